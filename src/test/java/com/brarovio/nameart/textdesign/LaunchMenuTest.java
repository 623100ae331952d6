/*
 * Robolectric tests cover app start, the splash delay, the menu screen's buttons and ads, its
 * options menu, back handling, permission answers and the preference store. Each test gets a fresh
 * MenuScreen from the field initialiser. next pops the next activity start the shadow recorded and
 * returns its class name or null, so a test can check both that a screen opened and that none did.
 * Time-based behaviour such as the splash delay is driven by idling the main looper for a set
 * duration.
 */
package com.brarovio.nameart.textdesign;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

import permissions.PermissionCallback;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import utils.AppState;
import utils.PreferenceStore;
import z3.BrushRepository;

@RunWith(RobolectricTestRunner.class)
public class LaunchMenuTest {
    /**
     * JUnit creates a new instance for each test, so each test works on its own fully set-up menu.
     */
    private final MenuScreen menu = Robolectric.buildActivity(MenuScreen.class).setup().get();

    private String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when no start is pending; each call consumes one recorded start.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private void idle(long ms) {
        // Runs the main-looper tasks that fall due within the given time, advancing the paused
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void appStartThenSplashOpensMenu() {
        // Starting the test application has already created both ads and loaded the brush list.
        PaintBrushApp app = (PaintBrushApp) RuntimeEnvironment.getApplication();
        assertNotNull(app.startupAd);
        assertNotNull(app.fallbackAd);
        assertTrue(BrushRepository.getBrushes(app).length > 0);
        // Resetting fontNames to three empty arrays lets the test see the splash fill the first
        // one with two names.
        AppState.fontNames = new String[3][0];
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(2, AppState.fontNames[0].length);
        // Nothing has started at 3000 ms, and 100 ms later MenuScreen starts and the splash
        // finishes, so the delay lies between the two.
        idle(3000);
        assertNull(next(splash));
        idle(100);
        assertEquals(MenuScreen.class.getName(), next(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuButtonsOpenEditorAndGalleryOnly() {
        Button art = menu.findViewById(R.id.btn_fancy_art);
        // The button's face comes from the gurajada.ttf asset.
        assertEquals(Typeface.createFromAsset(menu.getAssets(), "gurajada.ttf"), art.getTypeface());
        art.performClick();
        assertEquals(NameArt.class.getName(), next(menu));
        menu.findViewById(R.id.btn_fancy_myart).performClick();
        assertEquals(ViewSavedTextArt.class.getName(), next(menu));
        // onClick is called directly with the ad container; the absence of any start shows that
        // only the two buttons navigate.
        menu.onClick(menu.findViewById(R.id.adContainer));
        assertNull(next(menu));
    }

    @Test
    public void failedNativeAdGivesWayToBanner() {
        // Running the tasks already due lets the native ad fail, and the container then holds one
        // child, a banner AdView.
        idle(0);
        LinearLayout ads = menu.findViewById(R.id.adContainer);
        assertEquals(1, ads.getChildCount());
        assertTrue(ads.getChildAt(0) instanceof AdView);
    }

    @Test
    public void privacyItemOpensPolicyThatUpCloses() {
        // RoboMenu lets the test create the options menu and select the privacy item without a
        // real action bar.
        RoboMenu options = new RoboMenu(menu);
        menu.onCreateOptionsMenu(options);
        menu.onOptionsItemSelected(options.findItem(R.id.privacy));
        // The policy screen is built from the intent the menu started.
        PivacyPolicy policy = Robolectric.buildActivity(PivacyPolicy.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        ActionBar bar = policy.getSupportActionBar();
        assertEquals("Privacy Policy", bar.getTitle());
        // Up navigation is enabled, and clicking home finishes the screen.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        WebView web = policy.findViewById(R.id.privacy);
        // Checks the URL the WebView loaded last.
        assertEquals("https://policy.example/2018/01/privacy-policy.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backOpensExitScreenWhoseButtonClosesApp() {
        // Back starts AppsClass instead of closing the menu directly; that screen's exit button
        // finishes it.
        menu.onBackPressed();
        AppsClass apps = Robolectric.buildActivity(AppsClass.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        apps.findViewById(R.id.btn_exit).performClick();
        assertTrue(apps.isFinishing());
    }

    @Test
    public void onlyPermanentDenialOpensAppSettings() {
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // In the first pass a rationale may still be shown, so a denial opens nothing, which the
        // assertNull at the next loop start checks. In the second pass no rationale after a denial
        // means a permanent denial, so the app-settings dialog holder starts.
        for (boolean mayAsk : new boolean[]{true, false}) {
            assertNull(next(menu));
            shadowOf(menu.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], mayAsk);
            menu.onRequestPermissionsResult(1, storage, new int[]{PERMISSION_DENIED});
        }
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), next(menu));
    }

    @Test
    public void checkPermissionsAnswersGrantedDeniedBlocked() {
        StringBuilder answers = new StringBuilder();
        PermissionCallback callback = new PermissionCallback() {
            public void onPermissionGranted() { answers.append('G'); }
            public void onPermissionDenied() { answers.append('D'); }
            public void onPermissionBlocked() { answers.append('B'); }
        };
        String[] camera = {Manifest.permission.CAMERA};
        // Prefix of the extras that carry permission names and results back to the activity.
        String extra = "android.content.pm.extra.REQUEST_PERMISSIONS_";
        // Three rounds give three answers: i = 0 is granted (G), i = 1 is denied with a rationale
        // (D), and i = 2 is denied without one (B).
        for (int i = 0; i < 3; i++) {
            shadowOf(menu.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], i == 1);
            menu.checkPermissions(camera, callback);
            ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
            // answered as the system does, ending the pending request
            shadowOf(menu).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode,
                    Activity.RESULT_OK, new Intent().putExtra(extra + "NAMES", asked.requestedPermissions)
                            .putExtra(extra + "RESULTS", new int[]{i == 0 ? PERMISSION_GRANTED : PERMISSION_DENIED}));
        }
        // Once the permission is granted, checkPermissions answers G with no request to reply to.
        shadowOf(menu.getApplication()).grantPermissions(camera);
        menu.checkPermissions(camera, callback);
        assertEquals("GDBG", answers.toString());
    }

    @Test
    public void preferenceStoreLoadRereadsRecordedValues() {
        // earlier is created before a second store writes the event, so its values stay stale
        // until load rereads the stored values.
        PreferenceStore earlier = new PreferenceStore(menu);
        new PreferenceStore(menu).recordEvent("1", "MenuScreen");
        earlier.load();
        assertEquals("MenuScreen", earlier.getValues().get("1"));
    }
}
