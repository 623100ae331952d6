package com.brarovio.nameart.textdesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AppState;
import utils.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // legacy Typefaces compare by font path
public class TextArtTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private TextArt start() {
        AppState.initialize(app);
        return Robolectric.buildActivity(TextArt.class, new Intent(app, TextArt.class)).setup().get();
    }

    private void assertRows(TextArt a, int tab, String text) {
        ListView list = a.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        String[] fonts = AppState.fontNames[tab - 1];
        assertTrue(fonts.length > 1);
        assertEquals(fonts.length, list.getChildCount());
        for (int i = 0; i < fonts.length; i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.textView);
            assertEquals(text, row.getText().toString());
            assertEquals(Typeface.createFromAsset(app.getAssets(), fonts[i]), row.getTypeface());
            assertEquals(AppState.fontSizes[tab - 1][i], row.getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
        }
    }

    private Dialog tapRow(TextArt a) {
        ListView list = a.findViewById(R.id.listView);
        shadowOf(list).populateItems();
        list.performItemClick(list.getChildAt(1), 1, 1);
        return ShadowDialog.getLatestDialog();
    }

    private Dialog click(Dialog d, int id) {
        d.findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog copyRow(TextArt a) {
        return click(tapRow(a), R.id.btn_copy_dialog);
    }

    @Test
    public void rowsShowTypedTextInEachFont() {
        TextArt a = start();
        assertRows(a, 1, "font style");
        ((TextView) a.findViewById(R.id.textView)).setText("Ann");
        assertRows(a, 1, "Ann");
        a.findViewById(R.id.clear).performClick();
        assertRows(a, 1, "font style");
    }

    @Test
    public void tabsPickTheirSetAndUnderline() {
        TextArt a = start();
        int[] tabs = {R.id.ll_tab_one, R.id.ll_tab_two, R.id.ll_tab_three};
        int[] lines = {R.id.view_line_first, R.id.view_line_second, R.id.view_line_third};
        for (int t : new int[]{1, 2, 0}) {
            a.findViewById(tabs[t]).performClick();
            assertRows(a, t + 1, "font style");
            for (int l = 0; l < 3; l++) assertEquals(l == t, a.findViewById(lines[l]).isShown());
        }
    }

    @Test
    public void copyPutsRowTextOnClipboardAndOffersRating() {
        TextArt a = start();
        Dialog share = tapRow(a);
        assertEquals("font style", ((TextView) share.findViewById(R.id.txt_msg)).getText().toString());
        Dialog rate = click(share, R.id.btn_copy_dialog);
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("font style", clip.getPrimaryClip().getItemAt(0).getText());
        assertEquals("Coppied to clipboard", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
        assertTrue(rate.isShowing() && rate.findViewById(R.id.iv_rate) != null);
    }

    @Test
    public void shareSendsRowTextAndOffersRating() {
        TextArt a = start();
        Dialog rate = click(tapRow(a), R.id.btn_share_dialog);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("font style", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(rate.isShowing() && rate.findViewById(R.id.iv_rate) != null);
    }

    @Test
    public void rateDialogOpensStoreUntilKeyZeroIsSet() {
        TextArt a = start();
        String id = "details?id=" + a.getPackageName();
        click(copyRow(a), R.id.iv_rate);
        assertEquals("MenuScreen", new PreferenceStore(app).getValues().get("1"));
        assertEquals(Uri.parse("market://" + id), shadowOf(a).getNextStartedActivity().getData());

        // No store app: the web address is opened instead.
        Uri web = Uri.parse("http://play.google.com/store/apps/" + id);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(app).checkActivities(true);
        click(copyRow(a), R.id.iv_rate);
        assertEquals(web, shadowOf(a).getNextStartedActivity().getData());

        Dialog rate = copyRow(a);
        click(rate, R.id.btn_later);
        assertFalse(rate.isShowing());

        new PreferenceStore(app).recordEvent("0", "rated");
        assertNull(copyRow(a).findViewById(R.id.iv_rate));
    }
}
