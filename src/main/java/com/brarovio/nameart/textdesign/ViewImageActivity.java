/*
 * Shows one saved image whose absolute path comes in the "Image" intent extra, loading it with
 * Glide, and lets the user share it or go back. imagePath is set only when that extra is
 * non-empty, and shareImage builds its FileProvider URI from it. A banner ad sits above, and a
 * failed Facebook banner is replaced by an AdMob one.
 */
package com.brarovio.nameart.textdesign;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.brarovio.nameart.textdesign.View.MyTextView_Bold;

import java.io.File;

import permissions.PermissionActivity;

public class ViewImageActivity extends PermissionActivity implements View.OnClickListener {

    ImageView backButton;
    MyTextView_Bold previewText;
    AdView adView;
    ImageView displayImage;
    ImageView shareButton;
    LinearLayout drawingLayout;
    String imagePath;
    int count = 0;
    final Handler handler = new Handler();

    /**
     * Needs imagePath from onCreate, and the file must lie in a folder the provider named by
     * R.string.provider_name exposes.
     */
    public void shareImage(){
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

      Uri photoURI =  FileProvider.getUriForFile(getApplicationContext(),
                getString(R.string.provider_name),
                new File(imagePath));
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(shareIntent, "Share image using"));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_share_image:
                shareImage();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageviewactivity);
        adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);

        // A Facebook error swaps in an AdMob banner, just as in PreviewActivity.
        AdListener adListener=new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                BaseAdView adView1 = new com.google.android.gms.ads.AdView(ViewImageActivity.this);
                adView1.setAdUnitId(getString(R.string.banner_id));
                try {
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        adContainer.addView(adView1);
                    }
                }catch (Exception e){

                }
                AdRequest adRequest = new AdRequest.Builder().build();
                adView1.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                adView1.loadAd(adRequest);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (adContainer != null)
                    adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adView.setAdListener(adListener);

        // Request an ad
        adView.loadAd();
        // ViewSavedTextArt puts the tapped file's absolute path under this key.
        String filePath = getIntent().getStringExtra("Image");
        /**  main views **/
         drawingLayout = (LinearLayout) findViewById(R.id.lnr_draw);
        displayImage = (ImageView) findViewById(R.id.img_display);
        shareButton = (ImageView) findViewById(R.id.iv_share_image);
        previewText = (MyTextView_Bold) findViewById(R.id.preview);
        shareButton.setOnClickListener(this);
        previewText.setVisibility(View.GONE);

        backButton = (ImageView) findViewById(R.id.back);
        if (filePath != null && !"".equals(filePath)){
            imagePath = getIntent().getStringExtra("Image");
          Log.e("File","==="+imagePath);
        }
        backButton.setOnClickListener(this);

        // With no path in the intent, nothing is loaded and the screen stays open with an empty
        // image view.
        if (filePath != null && !"".equals(filePath)){

            if (imagePath != null && !"".equals(imagePath)){
                Uri imgUri = Uri.parse("file://"+imagePath);
                Glide.with(this).load(imgUri).into(displayImage);
            }else {
                Toast.makeText(getApplicationContext(),"Please try again.\nSomething Wrong.",Toast.LENGTH_LONG).show();
                finish();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook banner when the screen closes.
        adView.destroy();
        super.onDestroy();
    }
}
