/*
 * Binds a list of image file paths to a RecyclerView: each row's root ImageView gets its file
 * loaded by Glide, and a tap calls the listener with that path and the row's current position. The
 * list is stored by reference here, so changes made to it show only after the caller notifies the
 * adapter.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brarovio.nameart.textdesign.R;

import java.io.File;
import java.util.ArrayList;

import listeners.ItemClickListener;

/**
 * Shows each saved image (by absolute path) as a thumbnail; a tap hands on its path.
 */
public class SavedArtAdapter extends RecyclerView.Adapter<SavedArtAdapter.ViewHolder> {
    Context context;
    ArrayList<String> paths;
    ItemClickListener itemClickListener;

    public SavedArtAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    /**
     * Must be set before the first tap, since onClick calls it without a null check.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_saved_art, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String path = paths.get(position);
        // Glide loads and decodes the file off the main thread and places the image when ready;
        // the row's root view must be an ImageView.
        Glide.with(context).load(new File(path)).into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time and can be RecyclerView.NO_POSITION (-1) if the
                // row was removed in the meantime.
                itemClickListener.onItemClick(view, path, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
