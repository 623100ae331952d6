/*
 * Lists every file in the app's "Name Art" files folder as absolute paths in a horizontal
 * RecyclerView, and shows an empty-state text when there are none. Tapping an item opens
 * ViewImageActivity with that path in the "Image" extra. PreviewActivity writes both timestamped
 * saves and its IMG_SHARE.png share file to this folder, so a shared image also appears here. A
 * banner ad is shown with the same AdMob fallback as the other screens.
 */
package com.brarovio.nameart.textdesign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.brarovio.nameart.textdesign.View.MyTextView_Bold;

import java.io.File;
import java.util.ArrayList;

import permissions.PermissionActivity;

import adapters.SavedArtAdapter;

import listeners.ItemClickListener;

public class ViewSavedTextArt extends PermissionActivity implements View.OnClickListener {

    RecyclerView recyclerView;
    /**
     * Replaced by each call to loadSavedFiles; it is static, so every instance shares it.
     */
    static File[] savedFiles;
    MyTextView_Bold previewText;
    ImageView backButton;
    TextView emptyText;
    AdView adView;

    /**
     * Returns an empty list when the folder does not exist. Otherwise it returns one absolute path
     * per entry, in the order listFiles gives, which File does not guarantee to be sorted.
     */
    public ArrayList<String> loadSavedFiles(){

        ArrayList<String> galleryList = new ArrayList<>();
        File saveDir = new File(ViewSavedTextArt.this.getFilesDir(), "Name Art");
        if (saveDir.isDirectory()){
            savedFiles = saveDir.listFiles();
            int i = 0;
            while (i < savedFiles.length) {
                galleryList.add(savedFiles[i].getAbsolutePath());
                i++;
            }

        }
        return galleryList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_saved_art);


        adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);

        // A Facebook error swaps in an AdMob banner in the same container.
        AdListener adListener=new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                BaseAdView adView1 = new com.google.android.gms.ads.AdView(ViewSavedTextArt.this);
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

        recyclerView = (RecyclerView) findViewById(R.id.rv_RecyclerView);
        previewText = (MyTextView_Bold) findViewById(R.id.preview);
        backButton = (ImageView) findViewById(R.id.back);
        emptyText = (TextView) findViewById(R.id.tv_text);
        previewText.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager1);
        backButton.setOnClickListener(this);
        // The folder is read here to choose between the list and the empty text, and read again
        // below to fill the adapter.
        if (loadSavedFiles().size() > 0){
            emptyText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        SavedArtAdapter savedArtAdapter = new SavedArtAdapter(this,loadSavedFiles());
        recyclerView.setAdapter(savedArtAdapter);

        // The path is passed under "Image", the key ViewImageActivity reads.
        savedArtAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, String path, int position) {
                Intent intent = new Intent(getApplicationContext(),ViewImageActivity.class);
                intent.putExtra("Image",path);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook banner when the screen closes.
        adView.destroy();
        super.onDestroy();
    }
}
