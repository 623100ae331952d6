package z3;

/** One entry of the brush table: its colour, the stroke width range and whether it erases. */
public class Brush {
    public final int index;
    public final int type;
    public final int color;
    public final float minSize;
    public final float maxSize;
    public final boolean eraser;

    public Brush(int index, int type, int color, float minSize, float maxSize, boolean eraser) {
        this.index = index;
        this.type = type;
        this.color = color;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.eraser = eraser;
    }
}
