package e4;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small popup holding one TextView, shown above an anchor view to display a value. */
public class ValuePopupProvider {
    private final TextView text;
    private final PopupWindow window;

    public ValuePopupProvider(Context context) {
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xCC333333);
        text.setPadding(16, 8, 16, 8);
        window = new PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows value at x pixels from the anchor's left edge, one anchor height above it. */
    public void show(View anchor, int x, String value) {
        text.setText(value);
        int y = -2 * anchor.getHeight();
        if (window.isShowing()) {
            window.update(anchor, x, y, -1, -1);
        } else {
            window.showAsDropDown(anchor, x, y);
        }
    }

    public void dismiss() {
        window.dismiss();
    }
}
