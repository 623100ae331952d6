package y3;

import android.content.Context;

import app.util.holder.Counter;

import java.util.List;

/**
 * The editor's background list (camera, gallery, then the backgrounds): shown and handed on like
 * the stickers.
 */
public class BackgroundAdapter extends StickerAdapter {
    public BackgroundAdapter(Context context, List<Counter> items) {
        super(context, items);
    }
}
