/*
 * Keeps a private bitmap the size of the view and draws touch strokes on it with one Paint whose
 * colour, alpha, width and blend mode follow the current Brush. A normal stroke is drawn live from
 * path in onDraw and written to the bitmap when the finger lifts. An eraser stroke is written on
 * every move with CLEAR, so pixels turn transparent as the finger goes. setBrush must be called
 * before any draw, touch or setDrawingScaledSize, since each of these reads brush.
 */
package com.brarovio.nameart.textdesign.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import z3.Brush;

/**
 * Paints touch strokes onto its own bitmap with the current brush. A stroke is committed to the
 * bitmap when the finger lifts; eraser strokes clear the bitmap as they go.
 */
public class PaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Brush brush;
    /**
     * Kept so setDrawingColor can put it back; 1 means fully opaque.
     */
    private float alpha = 1f;
    /**
     * Kept so setBrush can reapply the same slider position to the new brush's width range.
     */
    private float scaledSize = 0.5f;

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setBrush(Brush brush) {
        this.brush = brush;
        // CLEAR zeroes the pixels under the stroke; null restores normal drawing over existing
        // pixels.
        paint.setXfermode(brush.eraser ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
        setDrawingScaledSize(scaledSize);
    }

    /** The colour's own alpha is replaced by the drawing alpha. */
    public void setDrawingColor(int color) {
        paint.setColor(color);
        // setColor also sets the paint's alpha from the colour, so it is reset here: 0x80FF0000 at
        // alpha 1 paints opaque red.
        setDrawingAlpha(alpha);
    }

    public void setDrawingAlpha(float alpha) {
        this.alpha = alpha;
        // Maps 0..1 onto 0..255 by truncation: 0.5 gives 127.
        paint.setAlpha((int) (255 * alpha));
    }

    /** 0 gives the brush's smallest width, 1 its largest. */
    public void setDrawingScaledSize(float size) {
        scaledSize = size;
        // Linear in size: a brush ranging from 2 to 30 at 0.5 gets 2 + 28 * 0.5 = 16.
        paint.setStrokeWidth(brush.minSize + (brush.maxSize - brush.minSize) * size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each resize makes a fresh empty bitmap, so earlier strokes are dropped.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        // An eraser's effect is already on the bitmap, so its CLEAR path is not drawn onto the
        // screen canvas.
        if (!brush.eraser) {
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                if (brush.eraser) {
                    // Redraws the whole path so far on each move; clearing pixels that are already
                    // cleared changes nothing.
                    bitmapCanvas.drawPath(path, paint);
                }
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                bitmapCanvas.drawPath(path, paint);
                // Reset after committing so that onDraw does not draw the stroke a second time
                // over the bitmap.
                path.reset();
                break;
            default:
                // Other actions are not consumed and do not trigger a redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
