// Stand-in for the Google Mobile Ads SDK banner view: no ad network here; it never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;

import e2.j_2;

public class AdView extends j_2 {
    public AdView(Context context) {
        super(context);
    }
}
