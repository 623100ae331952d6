// Stand-in for the sticker library's Sticker, written for this app.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A drawable placed on the sticker view by a matrix, from its own 0,0..width,height box.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    Drawable drawable;
    int width;
    int height;

    /**
     * Uses the drawable's intrinsic size, or the given one where it has none.
     */
    void setBackground(Drawable drawable, int defaultWidth, int defaultHeight) {
        this.drawable = drawable;
        width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : defaultWidth;
        height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : defaultHeight;
        drawable.setBounds(0, 0, width, height);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.draw(canvas);
        }
        drawOver(canvas);
        canvas.restore();
    }

    /**
     * Draws over the drawable, in the sticker's own coordinates.
     */
    void drawOver(Canvas canvas) {
    }

    /**
     * The four corners in view coordinates, clockwise from the top left.
     */
    public float[] getCorners() {
        float[] corners = {0, 0, width, 0, width, height, 0, height};
        matrix.mapPoints(corners);
        return corners;
    }

    public RectF getMappedBounds() {
        RectF bounds = new RectF(0, 0, width, height);
        matrix.mapRect(bounds);
        return bounds;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= width && point[1] <= height;
    }
}
