package listeners;

import android.view.View;

/**
 * Hands on the tapped item's text (a font's asset path or a saved image's path) and its position.
 */
public interface ItemClickListener {
    void onItemClick(View view, String str, int position);
}
