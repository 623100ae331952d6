/*
 * Fills a ListView-style list with one TextView row per font path in the set picked by tab,
 * drawing the current text in that font at that set's size. tab is one-based, so every lookup uses
 * tab - 1: tab 1 reads fontNames[0] and fontSizes[0]. update swaps text and tab and asks the list
 * to redraw, and getView loads each font only once into the typeface map.
 */
package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brarovio.nameart.textdesign.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The fancy-text list: one row per font of the selected tab's set, the text drawn in that font.
 */
public class FontAdapter2 extends BaseAdapter {
    private final Context context;
    private final String[][] fontNames;
    private final int[][] fontSizes;
    /**
     * Keyed by asset path, so scrolling back to a row reuses its Typeface instead of reading the
     * asset again.
     */
    private final Map<String, Typeface> typefaces = new HashMap<>();
    private String text;
    /**
     * One-based; a value of 0 would index -1 and throw.
     */
    private int tab;

    public FontAdapter2(Context context, String[][] fontNames, int[][] fontSizes, String text, int tab) {
        this.context = context;
        this.fontNames = fontNames;
        this.fontSizes = fontSizes;
        this.text = text;
        this.tab = tab;
    }

    public void update(String text, int tab) {
        this.text = text;
        this.tab = tab;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fontNames[tab - 1].length;
    }

    @Override
    public Object getItem(int position) {
        return fontNames[tab - 1][position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; row_font's root must be a TextView for this
        // cast.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.row_font, parent, false));
        String path = fontNames[tab - 1][position];
        Typeface typeface = typefaces.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
            typefaces.put(path, typeface);
        }
        row.setTypeface(typeface);
        // setTextSize takes scaled pixels, so a size of 24 follows the user's font scale.
        row.setTextSize(fontSizes[tab - 1][position]);
        row.setText(text);
        return row;
    }
}
