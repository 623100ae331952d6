// Stand-in for the Facebook Audience Network SDK: no ad network here; every load reports this
// error to its listener on the main looper.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {

    static void reportNoFill(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(ad, new AdError());
            }
        });
    }
}
