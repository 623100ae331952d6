/*
 * Robolectric tests follow the app's real navigation, from menu to editor to preview or from menu
 * to saved-art gallery to one image, by building each next activity from the intent its
 * predecessor started. The save, share and gallery tests work on files in a Name Art folder under
 * the app's files dir. Shares must go out as content URIs whose authority is provider_name.
 * FileProvider's static root cache is cleared before each test because each test gets a new files
 * dir.
 */
package com.brarovio.nameart.textdesign;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import utils.AppState;

/** Preview, save and share; the saved-art gallery; one saved image. */
@RunWith(RobolectricTestRunner.class)
public class PreviewGalleryTest {
    /**
     * A non-null tag under this id marks that a Glide load targeted the view.
     */
    private static final int GLIDE_TAG = com.bumptech.glide.R.id.glide_custom_view_target_tag;

    /** FileProvider caches each test's files dir in a static map; a later test has another. */
    @Before
    public void forgetProviderRoots() {
        // Reflection reaches the private static cache; without clearing it, a later test would
        // resolve roots against an earlier test's directory.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Builds the activity the last click started, from its own intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Fails if the started activity is of another type; the looper idle finishes work posted
        // during setup.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T fromMenu(int button, Class<T> type) {
        MenuScreen menu = Robolectric.setupActivity(MenuScreen.class);
        menu.findViewById(button).performClick();
        return follow(menu, type);
    }

    /**
     * Going from menu to editor to preview gives the preview the editor's snapshot through
     * AppState.
     */
    private static PreviewActivity preview() {
        NameArt editor = fromMenu(R.id.btn_fancy_art, NameArt.class);
        editor.findViewById(R.id.preview).performClick();
        return follow(editor, PreviewActivity.class);
    }

    private static File savedArt(Activity activity) throws Exception {
        // Creates an empty file named like the app's saved images; the gallery needs only its
        // presence.
        File art = new File(activity.getFilesDir(), "Name Art/IMG_20240101_120000.png");
        art.getParentFile().mkdirs();
        art.createNewFile();
        return art;
    }

    private static void assertSharedThroughProvider(Activity activity) {
        // The share must be wrapped in a chooser whose inner send intent carries the file as a
        // content URI from the app's provider.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals(activity.getString(R.string.provider_name), uri.getAuthority());
    }

    @Test
    public void previewShowsTheEditorSnapshotSquare() {
        PreviewActivity preview = preview();
        ImageView image = preview.findViewById(R.id.img_display);
        // The preview shows the very bitmap shared through AppState, and the image's height is set
        // to the screen width.
        assertSame(AppState.sharedBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
        assertEquals(preview.getResources().getDisplayMetrics().widthPixels, image.getLayoutParams().height);
    }

    @Test
    public void saveWritesTimestampedFilesTellsMediaStoreAndToasts() throws Exception {
        PreviewActivity preview = preview();
        // The paused executor keeps AsyncTask's background work queued until runAll, so the test
        // can check that the bitmap was captured during the click, before any file is written.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        for (int i = 0; i < 2; i++) {
            // The one-second wait before the second save makes its seconds-resolution timestamp
            // differ, so two distinct files result.
            Thread.sleep(i * 1000);
            preview.findViewById(R.id.iv_save).performClick();
            assertNotNull(preview.bitmap); // captured on the UI thread
            background.runAll();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Image saved Successfully", ShadowToast.getTextOfLatestToast());
        }
        File[] saved = new File(preview.getFilesDir(), "Name Art").listFiles();
        // Two files show that the second save did not overwrite the first.
        assertEquals(2, saved.length);
        for (File file : saved) {
            assertTrue(file.getName(), file.getName().matches("IMG_\\d{8}_\\d{6}\\.png"));
            assertTrue(file.length() > 0);
        }
        // Every broadcast is checked: none may be MEDIA_MOUNTED, and a scan-file broadcast must
        // name saved[1].
        boolean scanned = false;
        for (Intent sent : shadowOf(preview.getApplication()).getBroadcastIntents()) {
            assertNotEquals(Intent.ACTION_MEDIA_MOUNTED, sent.getAction()); // system-only
            scanned |= Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())
                    && Uri.fromFile(saved[1]).equals(sent.getData());
        }
        assertTrue(scanned);
    }

    @Test
    public void shareOffersImgShareThroughTheProvider() {
        PreviewActivity preview = preview();
        preview.findViewById(R.id.iv_share).performClick();
        // Sharing first writes the image to the fixed name IMG_SHARE.png.
        assertTrue(new File(preview.getFilesDir(), "Name Art/IMG_SHARE.png").length() > 0);
        assertSharedThroughProvider(preview);
    }

    @Test
    public void myArtShowsItsLineOrListsAndOpensTheTappedImage() throws Exception {
        // With no saved files the gallery shows tv_text; once a file exists, a fresh gallery hides
        // it and lists the files horizontally.
        ViewSavedTextArt empty = fromMenu(R.id.btn_fancy_myart, ViewSavedTextArt.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_text).getVisibility());

        File art = savedArt(empty);
        ViewSavedTextArt gallery = fromMenu(R.id.btn_fancy_myart, ViewSavedTextArt.class);
        assertEquals(View.GONE, gallery.findViewById(R.id.tv_text).getVisibility());
        RecyclerView list = gallery.findViewById(R.id.rv_RecyclerView);
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) list.getLayoutManager()).getOrientation());
        // Tapping the entry opens ViewImageActivity with the file's absolute path in the "Image"
        // extra.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(art.getAbsolutePath(), open.getStringExtra("Image"));
    }

    @Test
    public void oneSavedImageLoadsAndSharesWithoutExtraStays() throws Exception {
        // Without the extra, the screen stays open and no Glide load targets its image view.
        ViewImageActivity none = Robolectric.setupActivity(ViewImageActivity.class);
        assertNull(none.findViewById(R.id.img_display).getTag(GLIDE_TAG));
        assertFalse(none.isFinishing());

        File art = savedArt(none);
        ViewImageActivity view = Robolectric.buildActivity(ViewImageActivity.class,
                new Intent().putExtra("Image", art.getAbsolutePath())).setup().get();
        // With the extra, a Glide load targets the image view, and sharing sends the file through
        // the provider.
        assertNotNull(view.findViewById(R.id.img_display).getTag(GLIDE_TAG));
        view.findViewById(R.id.iv_share_image).performClick();
        assertSharedThroughProvider(view);
    }
}
