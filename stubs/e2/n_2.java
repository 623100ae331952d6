// Stand-in for the Google Mobile Ads SDK's entry point (name as the code uses it): no ad network
// here, so a() hands the listener its status at once.
package e2;

import android.content.Context;

import j2.b_2;
import j2.c_2;

public class n_2 {
    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
