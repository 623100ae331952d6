/*
 * Sets up the brush repository and both ad SDKs at app start, then keeps two interstitials loading
 * so they can be shown between screens. launchWithAd stores the caller and the intent and shows
 * the first interstitial that is loaded. That ad's dismiss callback then reloads it and starts the
 * stored intent. When neither ad is ready, the intent starts at once. Both listeners share the
 * pending fields, which each launch overwrites.
 */
package com.brarovio.nameart.textdesign;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import z3.BrushRepository;

public class PaintBrushApp extends Application {
    PaintBrushApp instance;
    InterstitialAd startupAd, fallbackAd;
    /**
     * Reset to false by every launchWithAd call. The dismiss listeners start the pending intent
     * only while it is false.
     */
    boolean pendingStart;
    android.app.Activity pendingActivity;
    Intent pendingIntent;



    /**
     * Shows a loaded interstitial before starting the intent, or starts it right away
     * when no ad is ready.
     */
    void launchWithAd(final android.app.Activity sourceActivity, Intent intent) {
        pendingActivity = sourceActivity;
        pendingIntent = intent;
        pendingStart = false;
        // startupAd is tried before fallbackAd. Both use the same fb_inter_id placement.
        if (startupAd.isAdLoaded()) {
            startupAd.show();
        } else if (fallbackAd.isAdLoaded()) {
            fallbackAd.show();
        } else {
            sourceActivity.startActivity(intent);
        }
    }

    void loadFallbackAd() {
        fallbackAd = new InterstitialAd(this, getString(R.string.fb_inter_id));
        fallbackAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads right after dismissal so this ad can serve a later launch.
                fallbackAd.loadAd();
                if (!pendingStart) {
                    // Starts the intent from the activity passed to the latest launchWithAd call.
                    pendingActivity.startActivity(pendingIntent);
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
        });
        fallbackAd.loadAd();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        BrushRepository.init(getApplicationContext());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        AudienceNetworkAds.initialize(this);
        instance=this;
        // fallbackAd is created and loading before startupAd exists. launchWithAd dereferences
        // both fields, so it depends on onCreate having finished.
        loadFallbackAd();
        startupAd = new InterstitialAd(this, getString(R.string.fb_inter_id));
        startupAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                startupAd.loadAd();
                if (!pendingStart) {
                    pendingActivity.startActivity(pendingIntent);
                }
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
        });
        startupAd.loadAd();
    }
}
