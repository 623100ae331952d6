/*
 * Binds drawable entries to item_editor rows, setting each row's background to the entry's
 * drawable and handing a tapped entry and its bound position to the listener. BackgroundAdapter
 * reuses it unchanged for the background list.
 */
package y3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarovio.nameart.textdesign.R;

import app.util.holder.Counter;
import b4.OnItemClickListener;

import java.util.List;

/**
 * The editor's sticker list: shows each drawable and hands on the tapped one.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<Counter> items;
    private OnItemClickListener listener;

    public StickerAdapter(Context context, List<Counter> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_editor, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Counter item = items.get(position);
        // getValue is used here as a drawable resource id.
        holder.itemView.setBackgroundResource(item.getValue());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap; position is the value captured at bind.
                listener.onItemClick(v, item, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
