// Stand-in for the sticker library's TextSticker, written for this app.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Text drawn over a background drawable, laid out inside the drawable's padding.
 */
public class TextSticker extends Sticker {
    private final DisplayMetrics metrics;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect padding = new Rect();
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextSticker(Context context) {
        metrics = context.getResources().getDisplayMetrics();
        paint.setTextSize(sp(20));
    }

    public void setDrawable(Drawable drawable) {
        // Sizes the sticker at a fixed 200 by 100 dp whatever the drawable, and returns nothing;
        // the library's TextSticker takes its bounds from the drawable's intrinsic size and
        // returns itself for chaining.
        setBackground(drawable, (int) (200 * metrics.density), (int) (100 * metrics.density));
        drawable.getPadding(padding);
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * The size is in sp.
     */
    public void setTextSize(float size) {
        paint.setTextSize(sp(size));
    }

    /**
     * Shrinks the text size until the text fits the box inside the padding.
     */
    public void resizeText() {
        float size = paint.getTextSize();
        float min = sp(6);
        while (size > min && makeLayout().getHeight() > textHeight()) {
            size--;
            paint.setTextSize(size);
        }
    }

    @Override
    void drawOver(Canvas canvas) {
        StaticLayout layout = makeLayout();
        canvas.save();
        canvas.translate(padding.left, padding.top + (textHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private StaticLayout makeLayout() {
        int textWidth = Math.max(1, width - padding.left - padding.right);
        return new StaticLayout(text, paint, textWidth, alignment, 1f, 0f, false);
    }

    private int textHeight() {
        return height - padding.top - padding.bottom;
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, metrics);
    }
}
