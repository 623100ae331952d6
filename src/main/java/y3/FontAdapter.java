/*
 * Binds font asset paths to TextView rows that each show "Abc" in their font, and passes a tapped
 * row's path and bound position to the listener. item_editor's root must be a TextView for the
 * cast in onBindViewHolder.
 */
package y3;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarovio.nameart.textdesign.R;

import listeners.ItemClickListener;

import java.util.List;

/**
 * The editor's font list: shows a sample word in each font (asset paths) and hands on the tapped
 * font's path.
 */
public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<String> fonts;
    private ItemClickListener listener;

    public FontAdapter(Context context, List<String> fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_editor, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String font = fonts.get(position);
        TextView sample = (TextView) holder.itemView;
        sample.setText("Abc");
        // A new Typeface is read from the asset on every bind; nothing is cached here.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), font));
        sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind, not the current adapter position.
                listener.onItemClick(v, font, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }
}
