package b4;

import android.view.View;

import app.util.holder.Counter;

/**
 * Hands on the tapped sticker or background entry and its position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, Counter item, int position);
}
