/*
 * Shows the bitmap in AppState.sharedBitmap as a square preview under a banner ad, and lets the
 * user save it, share it or go back. Saving runs SaveImageTask. Its onPreExecute captures the
 * lnr_draw layout into the bitmap field, and saveToExternalStorage2 writes that bitmap as a
 * timestamped PNG in the app's "Name Art" files folder, records the path in savedFile and
 * AppState.savedImagePath, then asks for permissions and notifies the gallery. Sharing compresses
 * AppState.sharedBitmap directly, not the captured layout, to a fixed file and offers it through a
 * FileProvider URI. A failed Facebook banner is replaced by an AdMob banner in the same container.
 */
package com.brarovio.nameart.textdesign;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.brarovio.nameart.textdesign.View.MyTextView_Bold;

import utils.AppState;
import utils.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import permissions.PermissionActivity;
import permissions.PermissionCallback;

public class PreviewActivity extends PermissionActivity implements View.OnClickListener {

    ImageView backButton;
    AdView adView;
    MyTextView_Bold previewText;
    ImageView displayImage;
    Bitmap bitmap;
    /**
     * Holds the last file written by saveToExternalStorage2; notifyGallery reads it, so it must be
     * assigned before any gallery notification. It is static, so every instance shares the same
     * value.
     */
    public static File savedFile;
    public ProgressDialog progressDialog;
    ImageView shareButton;
    PreferenceStore preferenceStore;
    LinearLayout drawingLayout;
    ImageView saveButton;
    int count = 0;
    /**
     * The drawing is captured on the UI thread; file writing runs off it, and onPostExecute shows
     * the toast back on the UI thread.
     */
    public class SaveImageTask extends AsyncTask<String, Void, String> {
        
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground, so the bitmap field is
            // filled before saveToExternalStorage2 compresses it.
            captureDrawing();
        }
        
        @Override
        protected String doInBackground(String... strings) {

            // The boolean result is turned into the message that onPostExecute shows.
            return saveToExternalStorage2() ? "Image saved Successfully" : "Please try again.\nSomething Wrong.";
        }

        @Override
        protected void onPostExecute(String result) {
            Toast.makeText(getApplicationContext(),result,Toast.LENGTH_SHORT).show();
        }
    }
    final Handler handler = new Handler();


    /**
     * Asks the media scanner to index savedFile and, before Android 10, inserts a MediaStore row
     * pointing at its absolute path.
     */
    private void notifyGallery() {
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(savedFile);
        mediaScanIntent.setData(uri);
        this.sendBroadcast(mediaScanIntent);
        // From Android 10 on, MediaStore refuses rows that name a file path, so only the scan
        // broadcast above is sent there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DATA, savedFile.getAbsolutePath());
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        }
    }
    /**
     * Builds the layout's drawing cache, passes it through Bitmap.createBitmap into the bitmap
     * field, and then destroys the cache. The result reflects what lnr_draw shows at the moment of
     * the call, so the call needs the layout to be measured and drawn already.
     */
    public Bitmap captureDrawing() {
        drawingLayout.setDrawingCacheEnabled(true);
        drawingLayout.buildDrawingCache();
         bitmap = null;
        bitmap = Bitmap.createBitmap(drawingLayout.getDrawingCache(true));
        drawingLayout.destroyDrawingCache();
        drawingLayout.setWillNotCacheDrawing(false);
        return bitmap;
    }
    /**
     * Requests the three permissions through PermissionActivity.checkPermissions. The gallery is
     * notified again only on grant; denial or blocking does nothing.
     */
    public void requestStoragePermissions() {
        checkPermissions(new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                notifyGallery();
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionBlocked() {
            }
        });
    }
   /**
    * A new task is created on every click because an AsyncTask instance can be executed only once.
    */
   public void saveImageAsync(){
       PreviewActivity.SaveImageTask saveImage = new PreviewActivity.SaveImageTask();
       saveImage.execute();
   }
    /**
     * Returns true only when the PNG was written and both follow-up calls returned without
     * throwing. Any exception is logged and gives false. Files are named IMG_yyyyMMdd_HHmmss.png,
     * so two saves within the same second target the same name.
     */
    public boolean saveToExternalStorage2() {

        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "IMG_" + timeStamp + ".png";
            // getFilesDir is app-private storage; ViewSavedTextArt lists this same "Name Art"
            // folder.
            String filePath = getFilesDir().toString()+"/Name Art/";
            try {
                File dir = new File(filePath);
                // The result of mkdirs is not checked; if the folder cannot be made, the file
                // creation below throws and the method returns false.
                if (!dir.exists())
                    dir.mkdirs();

                savedFile = new File(filePath, imageFileName);
                // createNewFile returns false when the name already exists; FileOutputStream then
                // overwrites that file.
                savedFile.createNewFile();

                String absoluteFilePath = savedFile.getAbsolutePath();
                AppState.savedImagePath=absoluteFilePath;
                OutputStream fOut = new FileOutputStream(savedFile);
                // PNG is lossless, so the quality value 100 is ignored by the compressor.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
                fOut.close();
                // If permission is granted, notifyGallery runs from the callback as well as on the
                // next line.
                requestStoragePermissions();
                notifyGallery();
                return true;
            }catch(Exception e){
                Log.e("saveToExternalStorage()", e.getMessage());
                return false;
            }
        } catch (Exception e) {
            Log.e("saveToExternalStorage()", e.getMessage());
            return false;
        }
    }

    /**
     * Always writes to the fixed name IMG_SHARE.png, replacing the previous share. A failure is
     * shown to the user in a toast.
     */
    public void shareImage(){
        try {
            String filePath = getFilesDir().toString()+"/Name Art/";
            File dir = new File(filePath);
            dir.mkdirs();
            File fileopen = new File(dir, "IMG_SHARE" + ".png");
            FileOutputStream out = new FileOutputStream(fileopen);
            // Writes AppState.sharedBitmap itself rather than a capture of lnr_draw, so it does
            // not depend on a save having run first.
            AppState.sharedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The authority string must match a FileProvider declared for this app, and that
            // provider must expose this folder. Otherwise getUriForFile throws and the toast in
            // the catch is shown.
            Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),getString(R.string.provider_name),fileopen);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
            startActivity(Intent.createChooser(shareIntent, "Share image using"));
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),"Please try again.\nSomething Wrong.",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_save:
                saveImageAsync();
                break;
            case R.id.iv_share:
                shareImage();
                break;
            case R.id.back:
                finish();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageactivity);
        // The Facebook banner is added to the container only after it loads; until then the
        // container stays empty.
        adView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.adContainer);

        // On a Facebook error, the container is cleared and an AdMob banner with
        // R.string.banner_id is loaded in its place.
        AdListener adListener=new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                BaseAdView adView1 = new com.google.android.gms.ads.AdView(PreviewActivity.this);
                adView1.setAdUnitId(getString(R.string.banner_id));
                try {
                    // Any exception while swapping the views is ignored, so the AdMob request
                    // below is still made.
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
        preferenceStore = new PreferenceStore(getApplicationContext());

        getIntent().getStringExtra("Image");
        /**  main views **/
         drawingLayout = (LinearLayout) findViewById(R.id.lnr_draw);
        displayImage = (ImageView) findViewById(R.id.img_display);
        previewText = (MyTextView_Bold) findViewById(R.id.preview);
        previewText.setVisibility(View.GONE);
        backButton = (ImageView) findViewById(R.id.back);
        saveButton = (ImageView) findViewById(R.id.iv_save);
        shareButton = (ImageView) findViewById(R.id.iv_share);


        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The screen width in pixels becomes the image height, which makes the preview square. For
        // example, a 1080-pixel-wide screen gives a 1080-pixel-high view with 10-pixel margins.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
        params.setMargins(10, 10, 10, 10);

        displayImage.setLayoutParams(params);
        displayImage.setImageBitmap(AppState.sharedBitmap);

    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook banner whether or not it ever loaded.
        adView.destroy();
        super.onDestroy();
    }
}
