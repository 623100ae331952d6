/*
 * Holds static data shared by the screens: the editor's current sticker and flags, the snapshot to
 * preview, and the font sets. initialize lists assets/fonts, sorts the names and deals them in
 * turn into three sets, each with one text size. It must run before the font getters or arrays are
 * read, or they stay empty. The sticker and background lists are built fresh from drawable ids on
 * each call, and two helpers copy or share plain text.
 */
package utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brarovio.nameart.textdesign.R;

import app.util.holder.Counter;

import com.xiaopo.flying.sticker.TextSticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * State shared between the screens: the fonts read from the assets, the editor's selection and
 * the last snapshot.
 */
public class AppState {
    public static TextSticker selectedTextSticker;
    public static boolean customBackground;
    public static boolean textStickerCreated;
    public static String folderPath;
    public static String savedImagePath;
    /**
     * The editor's snapshot, shown and shared by PreviewActivity.
     */
    public static Bitmap sharedBitmap;
    /**
     * The fancy-text screen's three font sets (asset paths) and their text sizes, by tab - 1.
     */
    public static String[][] fontNames = new String[3][0];
    /**
     * Parallel to fontNames: fontSizes[s][i] is the size for fontNames[s][i].
     */
    public static int[][] fontSizes = new int[3][0];
    /**
     * The text size used for every font of set 0, set 1 and set 2.
     */
    private static final int[] SET_SIZES = {24, 22, 20};
    /**
     * Every font path in sorted order, which is the order the editor's font list shows them in.
     */
    private static List<String> fonts = new ArrayList<>();

    /**
     * Reads the fonts under assets/fonts and deals them round the three sets.
     */
    public static void initialize(Context context) {
        String[] files;
        try {
            files = context.getAssets().list("fonts");
        } catch (IOException e) {
            // An unreadable folder leaves all three sets empty.
            files = new String[0];
        }
        // Sorting puts each font in the same set on every run.
        Arrays.sort(files);
        fonts = new ArrayList<>();
        for (String file : files) {
            fonts.add("fonts/" + file);
        }
        for (int set = 0; set < 3; set++) {
            // A set takes the fonts at set, set+3, set+6 and so on, which gives a ceiling of (n -
            // set) / 3: with 7 files, set 0 gets 3 fonts and sets 1 and 2 get 2 each.
            int count = (files.length - set + 2) / 3;
            // The outer arrays are filled in place, so anything holding fontNames sees the new
            // sets.
            fontNames[set] = new String[count];
            fontSizes[set] = new int[count];
            for (int i = 0; i < count; i++) {
                // With 7 files, set 1 takes files 1 and 4.
                fontNames[set][i] = fonts.get(i * 3 + set);
                fontSizes[set][i] = SET_SIZES[set];
            }
        }
    }

    public static List<String> getFonts() {
        return fonts;
    }

    public static List<Counter> getStickers() {
        return counters(R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3);
    }

    public static List<Counter> getBackgrounds() {
        // Camera and gallery come first, at positions 0 and 1, ahead of the backgrounds.
        return counters(R.drawable.popup_camera, R.drawable.popup_gallery, R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3);
    }

    private static List<Counter> counters(int... ids) {
        List<Counter> list = new ArrayList<>();
        for (int id : ids) {
            list.add(new Counter(id));
        }
        return list;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A chooser lets the user pick the receiving app each time.
        context.startActivity(Intent.createChooser(intent, "Share text using"));
    }
}
