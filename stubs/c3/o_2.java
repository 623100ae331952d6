// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package c3;

public final class o_2 {
    public static <T> T h(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
