/*
 * Binds brushes to swatch rows, painting each swatch in its brush's colour and marking as selected
 * the brush whose index equals markedIndex. A tap calls the listener with the brush and its
 * current position. A change to markedIndex shows only when the rows are bound again.
 */
package y3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brarovio.nameart.textdesign.R;

import java.util.List;

import b4.OnBrushClickListener;
import z3.Brush;

/** Lists brushes as colour swatches; the brush whose index is markedIndex is shown selected. */
public class BrushAdapter extends RecyclerView.Adapter<BrushAdapter.Holder> {
    private final Context context;
    private final List<Brush> brushes;
    private OnBrushClickListener listener;
    /**
     * -1 matches no brush in the table, so nothing is marked.
     */
    public int markedIndex = -1;

    public BrushAdapter(Context context, List<Brush> brushes) {
        this.context = context;
        this.brushes = brushes;
    }

    public void setOnBrushClickListener(OnBrushClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.brush_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final Brush brush = brushes.get(position);
        holder.itemView.findViewById(R.id.brush_swatch).setBackgroundColor(brush.color);
        // Matches on Brush.index, because the positions in a filtered list need not equal the
        // indexes.
        holder.itemView.setSelected(brush.index == markedIndex);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time; the listener must be set before any tap.
                listener.onBrushClick(v, brush, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return brushes.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
