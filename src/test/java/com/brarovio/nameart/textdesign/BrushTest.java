/*
 * Robolectric tests drive the editor's brush tab with synthetic touches and check the result by
 * rendering paint_view into a bitmap and reading pixels. brushTab opens the activity and switches
 * to the tab. brushBar, drag and stroke then act in the order a user would: pick a brush, set
 * opacity and size, paint a horizontal line, and inspect it. The brush selection screen is
 * launched on its own, with and without brushId/brushType extras, and the tests read the result it
 * sets before it finishes.
 */
package com.brarovio.nameart.textdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import z3.Brush;
import z3.BrushRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushTest {

    /**
     * Builds and fully sets up a fresh activity, taps the brush tab, then idles the main looper so
     * that posted layout and adapter work is done before any view is read.
     */
    private static NameArt brushTab() {
        NameArt a = Robolectric.buildActivity(NameArt.class).setup().get();
        a.findViewById(R.id.lay_brush).performClick();
        // Without this idle the RecyclerView may not have laid out its children yet, and
        // getChildAt would return null.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static RecyclerView brushBar(NameArt a) {
        return a.findViewById(R.id.hsv_brush_bar);
    }

    /**
     * Sends the event through the view's full dispatch path, so touch listeners set by the app
     * receive it as a user touch; the event is recycled after dispatch, as obtain requires.
     */
    private static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Drags from the bar's start to fraction f of its track. */
    private static void drag(SeekBar bar, float f, boolean lift) {
        // For width 300 and paddings 20 and 20, fraction 0.5 gives x = 20 + 0.5 * 260 = 150, the
        // middle of the track; the down event at paddingLeft puts the thumb at progress zero
        // first.
        float y = bar.getHeight() / 2f;
        float x = bar.getPaddingLeft() + f * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y);
        touch(bar, MotionEvent.ACTION_MOVE, x, y);
        // With lift false the finger stays down, which lets the popup test inspect the popup
        // mid-drag.
        if (lift) {
            touch(bar, MotionEvent.ACTION_UP, x, y);
        }
    }

    /** Strokes (20,100)-(200,100) on paint_view; returns what it shows. */
    private static Bitmap stroke(NameArt a) {
        // The line runs from x 20 to 200 at y 100, so the sample at (110,100) lies on it and
        // (110,112) lies 12 px off it, which only a wide enough brush covers.
        View p = a.findViewById(R.id.paint_view);
        touch(p, MotionEvent.ACTION_DOWN, 20, 100);
        touch(p, MotionEvent.ACTION_MOVE, 100, 100);
        touch(p, MotionEvent.ACTION_UP, 200, 100);
        // The bitmap matches the view's laid-out size, and draw renders the strokes the view
        // currently holds.
        Bitmap b = Bitmap.createBitmap(p.getWidth(), p.getHeight(), Bitmap.Config.ARGB_8888);
        p.draw(new Canvas(b));
        return b;
    }

    @Test
    public void strokeUsesBrushColourDraggedOpacityAndSize() {
        NameArt a = brushTab();
        brushBar(a).getChildAt(0).performClick(); // red, 2..30 px
        SeekBar opacity = a.findViewById(R.id.opacityPopupSeekbar);
        drag(opacity, 0.5f, true);
        // Fraction 1 moves the size thumb to the end of its track, the largest size.
        drag(a.findViewById(R.id.sizePopupSeekbar), 1f, true);
        // A progress change made from code is not a user drag, so the expected alpha stays at the
        // dragged half rather than progress 10.
        opacity.setProgress(10); // not a user drag: ignored
        Bitmap b = stroke(a);
        int px = b.getPixel(110, 100);
        // Only the RGB bits are compared because alpha carries the opacity; half of 255 is about
        // 127, and the tolerance of 4 absorbs rounding in progress and blending.
        assertEquals(Color.RED & 0xFFFFFF, px & 0xFFFFFF);
        assertTrue(Math.abs(Color.alpha(px) - 127) < 4);
        assertNotEquals(0, Color.alpha(b.getPixel(110, 112))); // only the widest size reaches here
    }

    @Test
    public void brushColourPickerRecoloursStrokes() {
        NameArt a = brushTab();
        brushBar(a).getChildAt(0).performClick(); // red
        // textColor seeds the picker, so confirming with the positive button and no change commits
        // blue to the brush.
        a.textColor = Color.BLUE; // the picker's starting colour
        a.findViewById(R.id.brush_color).performClick();
        // Robolectric keeps the last shown AlertDialog; the idle runs any work posted by the
        // click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE & 0xFFFFFF, stroke(a).getPixel(110, 100) & 0xFFFFFF);
    }

    @Test
    public void brushBarListsTypeZeroAfterEraserAndTapSelects() {
        NameArt a = brushTab();
        // The type 0 list holds the eraser at index 0 and the bar shows only the rest, so the
        // bar's count is one less and child n shows list entry n + 1; for example, child 1 shows
        // entry 2.
        List<Brush> type0 = BrushRepository.getBrushList(a, 0);
        RecyclerView bar = brushBar(a);
        assertEquals(type0.size() - 1, bar.getAdapter().getItemCount());
        assertEquals(type0.get(1).color,
                ((ColorDrawable) bar.getChildAt(0).findViewById(R.id.brush_swatch).getBackground()).getColor());
        bar.getChildAt(1).performClick();
        // selectedBrush holds the brush's index field, not its position in the bar.
        assertEquals(type0.get(2).index, a.selectedBrush);
        assertEquals(type0.get(2).color & 0xFFFFFF, stroke(a).getPixel(110, 100) & 0xFFFFFF);
    }

    @Test
    public void erasePaintSelectsEraserWhoseStrokesClear() {
        NameArt a = brushTab();
        // A coloured stroke comes first so that a non-zero alpha proves paint exists before the
        // eraser is chosen.
        brushBar(a).getChildAt(0).performClick();
        assertNotEquals(0, Color.alpha(stroke(a).getPixel(110, 100)));
        a.findViewById(R.id.erase_paint).performClick();
        assertEquals(BrushRepository.getBrushList(a, 0).get(0).index, a.selectedBrush);
        // The eraser's stroke over the same line leaves alpha 0 at the sample, so it clears paint
        // rather than painting.
        assertEquals(0, Color.alpha(stroke(a).getPixel(110, 100)));
    }

    @Test
    public void opacityPopupShowsValueWhileDraggedAndNameArtStillListens() {
        NameArt a = brushTab();
        brushBar(a).getChildAt(0).performClick();
        SeekBar bar = a.findViewById(R.id.opacityPopupSeekbar);
        // No ACTION_UP is sent, so the popup stays open; the shadow returns the most recently
        // created popup window.
        drag(bar, 0.25f, false);
        PopupWindow popup = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's content is a TextView that shows the progress as a plain integer.
        assertEquals(String.valueOf(bar.getProgress()), ((TextView) popup.getContentView()).getText().toString());
        // Lifting the finger ends the drag and hides the popup.
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 4f, bar.getHeight() / 2f);
        assertFalse(popup.isShowing());
        // The expected alpha uses integer maths on the final progress; for example, progress 25
        // gives 255 * 25 / 100 = 63. This shows NameArt still receives the opacity change
        // alongside the popup.
        assertTrue(Math.abs(Color.alpha(stroke(a).getPixel(110, 100)) - 255 * bar.getProgress() / 100) < 4);
    }

    /**
     * The list is taken to be the first child of the container view.
     */
    private static RecyclerView brushScreenList(Intent intent) {
        Activity a = Robolectric.buildActivity(BrushSelectActivity.class, intent).setup().get();
        return (RecyclerView) ((ViewGroup) a.findViewById(R.id.container)).getChildAt(0);
    }

    @Test
    public void brushScreenMarksBrushIdAndReturnsTappedBrush() {
        // A null intent falls back to brush 0 of type 0.
        RecyclerView list = brushScreenList(null); // no extras: brush 0 of type 0 marked
        assertTrue(list.getChildAt(0).isSelected());

        // Here the adapter shows the full type 0 list, the eraser included, unlike the editor's
        // bar.
        list = brushScreenList(new Intent().putExtra("brushId", 2).putExtra("brushType", 0));
        assertEquals(BrushRepository.getBrushList(list.getContext(), 0).size(), list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(2).isSelected());
        assertFalse(list.getChildAt(0).isSelected());
        // Tapping position 3 sets RESULT_OK with brushId 3 and brushType 0, then finishes the
        // screen.
        list.getChildAt(3).performClick();
        Activity a = (Activity) list.getContext();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("brushId", -1));
        assertEquals(0, shadowOf(a).getResultIntent().getIntExtra("brushType", -1));
        assertTrue(a.isFinishing());
    }
}
