/*
 * Shows the brushes of one type in a four-column grid with the current brush marked, and returns a
 * tap to the hosting activity as a result. newInstance packs brushId and brushType into the
 * arguments, and onCreateView reads them back to filter the table and set the mark. A tap sets
 * RESULT_OK with the brush's index and type under those same keys, then finishes the host
 * activity.
 */
package brush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b4.OnBrushClickListener;
import y3.BrushAdapter;
import z3.Brush;
import z3.BrushRepository;

/** The brushes of one type, brushId marked; a tap returns the chosen brush to the caller. */
public class BrushFragment extends Fragment {

    public static BrushFragment newInstance(int brushId, int brushType) {
        // Arguments survive recreation of the fragment, unlike constructor fields.
        Bundle args = new Bundle();
        args.putInt("brushId", brushId);
        args.putInt("brushType", brushType);
        BrushFragment fragment = new BrushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        BrushAdapter adapter = new BrushAdapter(requireContext(),
                BrushRepository.getBrushList(requireContext(), requireArguments().getInt("brushType")));
        // Compared against Brush.index, not against the list position.
        adapter.markedIndex = requireArguments().getInt("brushId");
        adapter.setOnBrushClickListener(new OnBrushClickListener() {
            @Override
            public void onBrushClick(View view, Brush brush, int position) {
                Intent data = new Intent();
                data.putExtra("brushId", brush.index);
                data.putExtra("brushType", brush.type);
                requireActivity().setResult(Activity.RESULT_OK, data);
                requireActivity().finish();
            }
        });
        list.setAdapter(adapter);
        return list;
    }
}
