package z3;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** The app's brush table, built once by init: the eraser first, then the colour brushes. */
public class BrushRepository {
    private static Brush[] brushes;

    public static void init(Context context) {
        brushes = new Brush[]{
                new Brush(0, 0, Color.WHITE, 10f, 60f, true),
                new Brush(1, 0, Color.RED, 2f, 30f, false),
                new Brush(2, 0, Color.BLUE, 4f, 40f, false),
                new Brush(3, 0, Color.GREEN, 6f, 50f, false),
                new Brush(4, 0, Color.BLACK, 1f, 20f, false)
        };
    }

    /** All brushes, indexed by Brush.index. */
    public static Brush[] getBrushes(Context context) {
        return brushes;
    }

    public static List<Brush> getBrushList(Context context, int type) {
        List<Brush> list = new ArrayList<>();
        for (Brush brush : brushes) {
            if (brush.type == type) {
                list.add(brush);
            }
        }
        return list;
    }
}
