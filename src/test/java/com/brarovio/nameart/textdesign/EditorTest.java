/*
 * Robolectric tests of the NameArt editor's actions, each run against a freshly built activity.
 * open resets AppState's static selected sticker and makes AsyncTasks run inline, so no sticker
 * carries over from an earlier test and background loads finish during the click that starts them.
 * addText performs the text entry round trip: it starts ImageClass for a result, types text,
 * finishes it and feeds the result back, then adds the sticker that later actions need. tapMiddle
 * reselects that sticker by touch. The font and colour tests first check the toast shown while no
 * text is selected.
 */
package com.brarovio.nameart.textdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xiaopo.flying.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import com.xiaopo.flying.sticker.TextSticker;

import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import utils.AppState;

/** The editor's text, font, colour, sticker, background and tab actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    /**
     * The activity under test, rebuilt before every test.
     */
    private NameArt art;

    @Before
    public void open() {
        // AppState is static, so it is initialised against the test application and its selected
        // sticker cleared before the activity is built.
        AppState.initialize(RuntimeEnvironment.getApplication());
        AppState.selectedTextSticker = null;
        // Paused AsyncTasks run on the calling thread, so they complete before the click that
        // starts them returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        art = Robolectric.buildActivity(NameArt.class).setup().get();
    }

    /**
     * Generic so that callers get the view type they assign to without a cast.
     */
    private <T extends View> T v(int id) {
        return art.findViewById(id);
    }

    /**
     * Idles first so the list has laid out its children; position counts visible children.
     */
    private void click(int list, int position) {
        idleMainLooper();
        ((RecyclerView) v(list)).getChildAt(position).performClick();
    }

    /** Types the text in ImageClass, hands it back and adds it as a text sticker. */
    private TextSticker addText(String text) {
        // add_name starts ImageClass for a result, and the shadow records that intent so the test
        // can build the screen from it and later return its result.
        v(R.id.add_name).performClick();
        IntentForResult entry = shadowOf(art).getNextStartedActivityForResult();
        ImageClass screen = Robolectric.buildActivity(ImageClass.class, entry.intent).setup().get();
        ((EditText) screen.findViewById(R.id.text_input)).setText(text);
        screen.findViewById(R.id.done).performClick();
        // Returning the entry screen's result code and intent to NameArt stores the typed text;
        // add_text_onView then turns it into a sticker, and the idle lets posted work finish
        // before the static selected sticker is read.
        shadowOf(art).receiveResult(entry.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        v(R.id.add_text_onView).performClick();
        idleMainLooper();
        return AppState.selectedTextSticker;
    }

    /**
     * Taps the view's centre, where the new sticker is found; a down and an up at the same point
     * make a tap.
     */
    private void tapMiddle() {
        StickerView view = v(R.id.sticker_view);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void text() {
        // Before any text is entered, this button only shows a toast.
        v(R.id.add_text_onView).performClick();
        assertEquals("Add Text", getTextOfLatestToast());
        TextSticker sticker = addText("Ravi");
        assertEquals("Ravi", sticker.getText());
        // The sticker takes the add_name field's typeface and starts black.
        assertSame(((EditText) v(R.id.add_name)).getTypeface(), sticker.getTypeface());
        assertEquals(Color.BLACK, sticker.getTextColor());
        // The selection is cleared first, so the following assertion proves the tap, not addText,
        // reselected the sticker.
        AppState.selectedTextSticker = null;
        tapMiddle();
        assertSame(sticker, AppState.selectedTextSticker);
    }

    @Test
    public void font() {
        click(R.id.hsv_font_bar, 0);
        assertEquals("Please select text first", getTextOfLatestToast());
        TextSticker sticker = addText("Ravi");
        // Each of the first two font items is applied to the selected sticker, using the font name
        // at the same index in AppState.getFonts().
        for (int i = 0; i < 2; i++) {
            click(R.id.hsv_font_bar, i);
            assertSame(Typeface.createFromAsset(art.getAssets(), AppState.getFonts().get(i)), sticker.getTypeface());
        }
    }

    @Test
    public void colour() {
        v(R.id.img_color).performClick();
        assertEquals("Please select text first", getTextOfLatestToast());
        TextSticker sticker = addText("Ravi");
        // As with the brush picker, textColor seeds the dialog, and confirming without a change
        // applies red to the selected sticker.
        art.textColor = Color.RED;
        v(R.id.img_color).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleMainLooper();
        assertEquals(Color.RED, sticker.getTextColor());
    }

    @Test
    public void stickers() {
        // The same bitmap is drawn into on each pass, so the centre pixel reflects whichever
        // sticker was drawn last.
        v(R.id.lay_sticker).performClick();
        StickerView view = v(R.id.sticker_view);
        Bitmap shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 2; i++) {
            click(R.id.lay_sticker_bar, i);
            view.draw(new Canvas(shot));
            // sticker_1 is a red circle, sticker_2 a green triangle.
            assertEquals(new int[]{0xFFE53935, 0xFF43A047}[i], shot.getPixel(view.getWidth() / 2, view.getHeight() / 2));
        }
    }

    @Test
    public void backgrounds() throws Exception {
        v(R.id.lay_bg).performClick();
        // Item 3 is a listed background image; the later steps show that items 0 and 1 are camera
        // and gallery.
        click(R.id.lay_bg_bar, 3);
        ImageView bg = v(R.id.img_bg);
        // The image loads asynchronously, so the test polls up to 500 times at 10 ms each, about 5
        // s, and idles the main looper so that completion callbacks run.
        for (int n = 0; n < 500 && bg.getDrawable() == null; n++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        Drawable listed = bg.getDrawable();
        assertNotNull(listed);
        // img_bg1 stays hidden while a listed background is shown.
        assertEquals(View.GONE, v(R.id.img_bg1).getVisibility());

        // Camera: permission first, then a photo into a FileProvider file, then a square crop.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        // Registers an activity answering ACTION_IMAGE_CAPTURE, so the package manager reports a
        // camera app.
        shadowOf(art.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(R.id.lay_bg_bar, 0);
        // Tapping the camera item first requests permissions with request code 123.
        assertEquals(123, shadowOf(art).getLastRequestedPermission().requestCode);
        String[] all = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(art.getApplication()).grantPermissions(all);
        // new int[3] holds three zeros, each equal to PackageManager.PERMISSION_GRANTED, matching
        // the grants made just before.
        art.onRequestPermissionsResult(123, all, new int[3]);
        IntentForResult shot = shadowOf(art).getNextStartedActivityForResult();
        // The photo target is a content URI, served by a FileProvider, rather than a file URI.
        assertEquals("content", ((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        // Writes a 40×20 PNG into photoFile, the file behind the EXTRA_OUTPUT URI, then reports
        // RESULT_OK with no intent, so the app must read the photo from that file.
        try (FileOutputStream out = new FileOutputStream(art.photoFile)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(art).receiveResult(shot.intent, Activity.RESULT_OK, null);
        // The app then starts UCrop. Creating UCropActivity from that intent produces its result,
        // which the test passes to onActivityResult itself.
        IntentForResult crop = shadowOf(art).getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).create().get();
        Intent cropped = shadowOf(cropper).getResultIntent();
        art.onActivityResult(crop.requestCode, shadowOf(cropper).getResultCode(), cropped);
        assertNotSame(listed, bg.getDrawable());
        // A square crop of a 40×20 image keeps a height of 20, and the cropped image replaces the
        // listed drawable.
        assertEquals(20, BitmapFactory.decodeFile(UCrop.getOutput(cropped).getPath()).getHeight());

        // Gallery: a picker in a chooser.
        click(R.id.lay_bg_bar, 1);
        // The gallery choice wraps an ACTION_PICK intent in a chooser under EXTRA_INTENT.
        Intent chooser = shadowOf(art).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void tabs() {
        // The four arrays are parallel by tab: font, background, sticker, brush.
        int[] icons = {R.id.lay_in_font, R.id.lay_in_bg, R.id.lay_in_sticker, R.id.lay_in_brush};
        int[] lists = {R.id.hsv_font_bar, R.id.lay_bg_bar, R.id.lay_sticker_bar, R.id.hsv_brush_bar};
        int[] plain = {R.drawable.ic_font, R.drawable.ic_bg, R.drawable.ic_sticker, R.drawable.ic_brush};
        int[] chosen = {R.drawable.ic_font_selected, R.drawable.ic_bg_selected, R.drawable.ic_sticker_selected, R.drawable.ic_brush_selected};
        // Clicking tabs 1, 2, 3 and then 0 makes every click switch away from a different tab.
        for (int tab : new int[]{1, 2, 3, 0}) {
            ((View) v(icons[tab]).getParent()).performClick();
            for (int i = 0; i < 4; i++) {
                // After each click, only the clicked tab's icon is built from its selected
                // drawable and only its list is shown; getCreatedFromResId reports which resource
                // built a background.
                assertEquals(i == tab ? chosen[i] : plain[i], shadowOf(v(icons[i]).getBackground()).getCreatedFromResId());
                assertEquals(i == tab, v(lists[i]).isShown());
            }
        }
    }
}
