// Stand-in for the Google Mobile Ads SDK's ad request and its builder (names as the code uses
// them): no ad network here.
package e2;

public class f_2 {
    private f_2() {
    }

    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
