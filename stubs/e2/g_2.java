// Stand-in for the Google Mobile Ads SDK's ad size (name as the code uses it): o is the banner.
package e2;

public class g_2 {
    public static final g_2 o = new g_2();

    private g_2() {
    }
}
