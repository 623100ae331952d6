// Stand-in for the sticker library's DrawableSticker, written for this app.
package com.xiaopo.flying.sticker;

import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {
    public DrawableSticker(Drawable drawable) {
        setBackground(drawable, 200, 200);
    }
}
