// Stand-in for the Google Mobile Ads SDK's banner view base (name as the code uses it): no ad
// network here, so the view stays empty.
package e2;

import android.content.Context;
import android.view.View;

public class j_2 extends View {
    private String adUnitId;
    private g_2 adSize;

    public j_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    // Loads an ad: there is no fill here.
    public void b(f_2 request) {
    }
}
