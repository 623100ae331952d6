// Stand-in for the Google Mobile Ads SDK's banner view base (name as the code uses it): no ad
// network here, so the view stays empty.
package e2;

import android.content.Context;
import android.view.View;

public class j_2 extends View {
    public j_2(Context context) {
        super(context);
    }

    // With no ad network there is nothing to use the unit id or the size for.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
    }

    // Loads an ad: there is no fill here.
    public void b(f_2 request) {
    }
}
