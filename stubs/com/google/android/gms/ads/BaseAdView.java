// Stand-in for the Google Mobile Ads SDK's banner view base: no ad network here, so the view
// stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class BaseAdView extends View {
    public BaseAdView(Context context) {
        super(context);
    }

    // With no ad network there is nothing to use the unit id or the size for.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    // Loads an ad: there is no fill here.
    public void loadAd(AdRequest request) {
    }
}
