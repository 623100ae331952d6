/*
 * Called when a brush swatch is tapped, with the brush and its position.
 */
package b4;

import android.view.View;

import z3.Brush;

public interface OnBrushClickListener {
    void onBrushClick(View view, Brush brush, int position);
}
