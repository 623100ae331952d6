/*
 * Runs the main menu. Two buttons set in the gurajada asset font open the name-art editor or the
 * saved-art list, and each launch goes through PaintBrushApp.launchWithAd, so an interstitial may
 * show first. An Audience Network native ad fills the ad container, and a Google Mobile Ads banner
 * replaces it if loading fails. Back opens AppsClass, and the options menu opens the privacy
 * policy screen. Permission results go through EasyPermissions, which shows the app settings
 * dialog when a permission is permanently denied.
 */
package com.brarovio.nameart.textdesign;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import helper.ActivityHelper;
import utils.PreferenceStore;

import java.util.List;

import permissions.PermissionActivity;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class MenuScreen extends PermissionActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    int unusedCount = 0;
    NativeAd nativeAd;
    private String tag = MenuScreen.class.getSimpleName();

    PreferenceStore adHelper;
    Button fancyArtButton,
            myArtButton;
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onBackPressed() {
       // Starts AppsClass instead of calling super, so the back key never finishes this screen by
       // itself.
       startActivity( new Intent(getApplicationContext(), AppsClass.class));
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Only the two art buttons produce an intent. Any other view id returns without launching
        // anything.
        switch (v.getId()) {
            case R.id.btn_fancy_art:
                intent = new Intent(this, com.brarovio.nameart.textdesign.NameArt.class);
                break;
            case R.id.btn_fancy_myart:
                intent = new Intent(this, com.brarovio.nameart.textdesign.ViewSavedTextArt.class);
                break;
            default:
                return;
        }
        ((PaintBrushApp) getApplication()).launchWithAd(this,intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        new ActivityHelper(this);
        setContentView(R.layout.menuactivity);
        // Declared final so the ad listener callbacks can reach it. They check it for null because
        // findViewById returns null when the layout has no such id.
        final LinearLayout adContainer=(LinearLayout)findViewById (R.id.adContainer);
        nativeAd = new NativeAd(this, getString(R.string.fb_native_ad));
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // fall back to a banner when the native ad fails
                final AdView adView = new AdView(MenuScreen.this);
                adView.setAdUnitId(getString(R.string.banner_id));
                // Any exception while swapping views is swallowed, so the banner still gets its
                // size and its request even if it was never attached.
                try {
                    if (adContainer != null) {
                        // Clears whatever the container held before the banner goes in.
                        adContainer.removeAllViews();
                        adContainer.addView(adView);
                    }
                } catch (Exception e) {
                }
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // The size is set before loadAd, since an AdView needs its size and unit id before
                // it loads.
                adView.setAdSize(AdSize.BANNER);
                adView.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adContainer != null) {
                    // render builds a template view from the loaded native ad. The view is added
                    // without clearing the container first.
                    View adView = NativeAdView.render(MenuScreen.this, nativeAd);
                    adContainer.addView(adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }


        });
        // Loading starts only after the listener is attached, so either onAdLoaded or onError
        // reports the outcome.
        nativeAd.loadAd();
        adHelper=new PreferenceStore(getApplicationContext());
        adHelper.load();



        // createFromAsset throws if gurajada.ttf is missing from the assets, which would stop
        // onCreate here.
        Typeface gurajada = Typeface.createFromAsset(getAssets(), "gurajada.ttf");
        fancyArtButton =  findViewById(R.id.btn_fancy_art);
        myArtButton =  findViewById(R.id.btn_fancy_myart);


        fancyArtButton.setTypeface(gurajada);
        myArtButton.setTypeface(gurajada);


        // Both buttons share this activity's onClick, which tells them apart by view id.
        fancyArtButton.setOnClickListener(this);
        myArtButton.setOnClickListener(this);



    }


@Override
public boolean onCreateOptionsMenu(final Menu menu) {
    // Inflates R.menu.main. Returning true lets the menu be shown.
    getMenuInflater().inflate(R.menu.main, menu);
    return true;
}

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Only the privacy item is handled here. Any other item goes to the superclass.
        switch (item.getItemId()) {
            case R.id.privacy:
                startActivity( new Intent(getApplicationContext(), PivacyPolicy.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are also forwarded to EasyPermissions with this activity as the callback target.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {

    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> deniedPerms) {
        // permanently denied permissions can only be granted from the app settings
        if (EasyPermissions.somePermissionPermanentlyDenied(this, deniedPerms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> deniedPerms) {

    }

}
