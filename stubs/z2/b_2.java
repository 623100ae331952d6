// Stand-in for part of the Play services client, written from what c3.v0_2/w0_2/x0_2 call.
package z2;

/** A connection result: its code, 0 for success. */
public final class b_2 {
    public static final b_2 g = new b_2(0);
    public final int a;

    public b_2(int code) {
        a = code;
    }
}
