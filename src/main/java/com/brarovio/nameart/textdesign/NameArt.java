/*
 * Runs a name-art editor screen in which the user layers a background image, a free-hand paint
 * layer and movable text and image stickers on a square canvas, then captures the result for
 * preview. onCreate finds the views, fills the sticker, background, font and brush bars from
 * AppState and BrushRepository, and attaches every listener. onClick switches between tab panels
 * and brings either the sticker layer or the paint layer to the front, so that layer receives
 * touches. Text stickers are built by TextStickerTask from fields set just before it runs, and the
 * shared AppState.selectedTextSticker decides which sticker colour and font changes reach. Camera
 * and gallery backgrounds pass through permission checks and a square UCrop crop before
 * onActivityResult shows them, and openPreview hands a bitmap of the canvas to PreviewActivity
 * through AppState.sharedBitmap.
 */
package com.brarovio.nameart.textdesign;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import listeners.ItemClickListener;
import b4.OnBrushClickListener;
import b4.OnItemClickListener;

import app.util.holder.Counter;

import com.brarovio.nameart.textdesign.View.MyTextView_Bold;
import com.brarovio.nameart.textdesign.drawing.PaintView;
import com.brarovio.nameart.textdesign.widget.PopupSeekBar;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.yalantis.ucrop.UCrop;

import utils.AppState;

import e4.ValuePopupProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import permissions.PermissionActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import y3.BackgroundAdapter;
import y3.BrushAdapter;
import y3.FontAdapter;
import y3.StickerAdapter;

import yuku.ambilwarna.AmbilWarnaDialog;

import z3.Brush;
import z3.BrushRepository;

public class  NameArt extends PermissionActivity implements  View.OnClickListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    private static final String TAG = NameArt.class.getSimpleName();

    public static String folderName = "/FancyText/";
    public static File imageFile = null;

    /**
     * Holds the latest canvas snapshot from openPreview; the same object is also published as
     * AppState.sharedBitmap.
     */
    Bitmap drawingBitmap;
    /**
     * Replaced by the input text each time Add Text is tapped with a non-empty input, and read by
     * TextStickerTask when it builds the sticker.
     */
    private String defaultText = "hello";
    /**
     * Captured from nameInput's current typeface when Add Text is tapped, so a new sticker uses
     * the font the input shows.
     */
    private Typeface typeface;

    /**
     * Set in onCreate, so it refers to the most recently created instance of this screen.
     */
    static NameArt instance;
    ImageView imgColorButton;
    ImageView backButton;
    ImageView eraseButton;
    TextView addTextButton;
    ImageView bgImage;
    ImageView brushColorButton;
    ImageView bgPreview;
    LinearLayout bgTab,backgroundLayout;
    LinearLayout fontTab;
    LinearLayout fontPanel;
    LinearLayout stickerLayout;
    LinearLayout textLayout;
    LinearLayout drawLayout;
    LinearLayout stickerTab;
    LinearLayout brushTab;
    LinearLayout brushPanel;
    LinearLayout brushLayout;

    LinearLayout addTextPanel;
    EditText nameInput;

    RecyclerView fontList;
    RecyclerView stickerList;
    RecyclerView bgList;
    RecyclerView brushList;
    MyTextView_Bold previewButton;

    /**
     * Index into the BrushRepository.getBrushes array; it changes only when selectBrush accepts an
     * index and paintView exists.
     */
    public int selectedBrush = 0;
    String pendingText = "";
    private Uri photoUri;
    StickerView stickerView;
    PaintView paintView;
    /**
     * Starting colour for both colour pickers and the colour of each new text sticker; only an OK
     * in the text colour picker changes it.
     */
    int textColor = Color.parseColor("#000000");
    int outlineColor = Color.parseColor("#000000");

    @Override
    public void onRationaleAccepted(int i) {
    }



    /**
     * Request codes for the camera and gallery activities; onActivityResult also handles code 2
     * for ImageClass and UCrop.REQUEST_CROP.
     */
    private static int REQUEST_CAPTURE = 0, REQUEST_PICK = 1;
    File cameraFile;
    /**
     * Absolute path of the most recent temporary camera file, recorded by createTempImageFile.
     */
    String photoPath;
    /**
     * Both bars work in percent, 0 to 100, mapped to 0.0 to 1.0 for the paint view.
     */
    private PopupSeekBar sizeSeekBar,opacitySeekBar;


    /**
     * Camera plus storage write, requested under code 123 by cameraTask; GALLERY_PERMISSIONS is
     * requested under code 124 by galleryTask.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] GALLERY_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] SAVE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};


    /**
     * Target file for the camera capture, which onActivityResult reads back under REQUEST_CAPTURE.
     */
    File photoFile = null;

    /**
     * Creates a uniquely named temp*.png in the app-specific external Pictures directory and
     * records its path in photoPath before returning it.
     */
    private File createTempImageFile() throws IOException {
        File image = File.createTempFile("temp", ".png", getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        photoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Runs only when some activity can handle image capture, and passes a FileProvider URI under
     * the authority in R.string.provider_name so the camera writes the full image into photoFile.
     * An IOException is swallowed; photoFile then keeps its earlier value, and when that is null
     * no camera is launched.
     */
    private void startCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = createTempImageFile();
            } catch (IOException e) {
            }
            if (photoFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getResources().getString(R.string.provider_name), this.photoFile));
                startActivityForResult(intent, REQUEST_CAPTURE);
            }
        }
    }

    /**
     * True only when every permission in CAMERA_PERMISSIONS is granted.
     */
    private boolean hasCameraPermissions() {
        return EasyPermissions.hasPermissions(this, CAMERA_PERMISSIONS);
    }

    /**
     * True only when every permission in GALLERY_PERMISSIONS is granted.
     */
    private boolean hasStoragePermissions() {
        return EasyPermissions.hasPermissions(this, GALLERY_PERMISSIONS);
    }



    /**
     * Looks the brush up in BrushRepository.getBrushes and ignores an out-of-range index; with
     * five brushes, index 5 or -1 returns with nothing changed. Otherwise it applies the brush and
     * the brush's own colour to the paint view, so any colour picked earlier is replaced.
     */
    private void selectBrush(int index) {
        Brush[] brushes = BrushRepository.getBrushes(this.getApplicationContext());
        if (index < 0 || index >= brushes.length) {
            return;
        }
        if (paintView != null) {
            paintView.setBrush(brushes[index]);
            setDrawingColor(brushes[index].color);
            selectedBrush = index;
        }
    }

    private void setDrawingColor(int color) {
        paintView.setDrawingColor(color);
    }

    /**
     * Also moves the opacity bar to match, e.g. alpha 0.35 gives progress 35; the bar's listener
     * reacts only to user changes, so this call does not loop back into itself.
     */
    private void setDrawingOpacity(float alpha) {
        opacitySeekBar.setProgress((int) (100f * alpha));
        paintView.setDrawingAlpha(alpha);
    }

    /**
     * Also moves the size bar to match, e.g. 0.5 gives progress 50. The bar calls this with
     * progress/100 when the finger lifts, so the round trip writes the same progress back.
     */
    private void setDrawingSize(float size) {
        sizeSeekBar.setProgress((int) (100f * size));
        paintView.setDrawingScaledSize(size);
    }

    /**
     * Locks the sticker view before the capture; a touch on paintView unlocks it again. It renders
     * the whole drawLayout (background, paint and stickers) through the drawing cache, then
     * launches PreviewActivity through PaintBrushApp.launchWithAd.
     */
    public void openPreview() {
        stickerView.setLocked(true);
        drawLayout.setDrawingCacheEnabled(true);
        drawLayout.buildDrawingCache();
        drawingBitmap = null;
        // Copies the cache bitmap because destroyDrawingCache on the next line releases the cache,
        // and the copy must outlive it.
        drawingBitmap = Bitmap.createBitmap(drawLayout.getDrawingCache(true));
        drawLayout.destroyDrawingCache();
        drawLayout.setWillNotCacheDrawing(false);
        // The preview screen gets the image through this static field rather than through an
        // intent extra.
        AppState.sharedBitmap = drawingBitmap;
        Intent preview = new Intent(this.getApplicationContext(), PreviewActivity.class);
        ((PaintBrushApp) getApplication()).launchWithAd(NameArt.this, preview);
    }





    /**
     * On the first call without permission it asks for CAMERA_PERMISSIONS under code 123; once
     * everything is granted, EasyPermissions calls this method again and the camera starts.
     */
    @AfterPermissionGranted(123)
    public void cameraTask() {
        if (hasCameraPermissions()) {
            startCameraIntent();
        } else {
            EasyPermissions.requestPermissions(this,"Camera And Storage Permissions are needed to take photos.", 123, CAMERA_PERMISSIONS);
        }
    }

    /**
     * Opens the picker at textColor. OK stores the colour for future stickers and, when a text
     * sticker is selected, recolours it and calls replace so the sticker view redraws it; Cancel
     * changes nothing.
     */
    protected void showColorPicker() {
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this,textColor , new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override

            public void onCancel(AmbilWarnaDialog dialog) {
            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                textColor = color;
                if(AppState.selectedTextSticker !=null){
                    AppState.selectedTextSticker.setTextColor(color);
                    stickerView.replace(AppState.selectedTextSticker);
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks for GALLERY_PERMISSIONS under code 124 when they are missing, and EasyPermissions calls
     * back in once they are granted. With permission, it opens a chooser for images whose result
     * returns as REQUEST_PICK.
     */
    @AfterPermissionGranted(124)
    public void galleryTask() {
        if (hasStoragePermissions()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Choose a Photo"), REQUEST_PICK);
        } else {
            EasyPermissions.requestPermissions(this,"Storage Permission is need to Select image from Gallery",
                    124, GALLERY_PERMISSIONS);
        }
    }

    /**
     * Crop output is PNG at quality 90 and fixed to a 1:1 aspect ratio, matching the square canvas
     * set up in onCreate; the colour values are taken from the app theme resources.
     */
    public UCrop.Options createCropOptions() {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.b(getResources().getColor(R.color.colorPrimaryDark));
        options.h(getResources().getColor(R.color.colorPrimary));
        options.g(getResources().getColor(R.color.colorPrimaryDark));
        options.e(getResources().getColor(R.color.colorAccent));
        options.f(true);
        options.withAspectRatio(1, 1);
        return options;
    }

    /**
     * Request 2 fills the input with the text ImageClass returns. Camera and gallery results both
     * go on to UCrop, and the crop result becomes the background image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs before the result-code check, so a cancelled ImageClass also reaches setText; a
        // null data intent throws inside the try block and the exception is ignored.
        if(requestCode == 2) {
            try {
                String string = data.getStringExtra("TEXT");
                nameInput.setText(string);
            }catch (Exception e){

            }
        }
        // Every outcome but RESULT_OK stops here for the camera, gallery and crop requests.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_PICK) {
            final Uri imageUri = data.getData();

            // Each crop writes to the same croppedImage.png in the cache directory, so a new crop
            // replaces the previous file.
            final Uri fileUri = Uri.fromFile(new File(getCacheDir(), "croppedImage.png"));
            UCrop uCrop =   UCrop.of(imageUri, fileUri);
            uCrop.withOptions(createCropOptions());
            uCrop.start(this);
        } else if (requestCode == REQUEST_CAPTURE) {
            File file = this.photoFile;
            // Reads the temporary file that startCameraIntent handed to the camera; nothing
            // happens if the file is missing or unreadable.
            if (file != null && file.canRead()) {
                Log.e("ImgUri", "==" + photoUri);
                Uri fromFile = Uri.fromFile(this.photoFile);
                Uri fileUri = Uri.fromFile(new File(getCacheDir(), "croppedImage.png"));
                UCrop uCrop = UCrop.of(fromFile, fileUri);
                uCrop.withOptions(createCropOptions());
                uCrop.start(this);
            }
        }else if(requestCode == UCrop.REQUEST_CROP){
            Uri resultUri = UCrop.getOutput(data);
            // Only a file-scheme result is loaded, which matches the file URI given to UCrop as
            // its destination.
            if (resultUri != null && resultUri.getScheme().equals("file")) {
                try {
                    Bitmap bitMap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                    bgImage.setVisibility(View.VISIBLE);
                    bgPreview.setVisibility(View.GONE);
                    bgImage.setImageBitmap(bitMap);
                    // Set only on this cropped-photo path; choosing a built-in background does not
                    // change the flag.
                    AppState.customBackground=true;
                } catch (Exception e) {
                    Log.e("ERROS - uCrop", resultUri.toString(), e);
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. The four tab cases show one bar and hide the others,
     * swap the tab icons, and bring to the front the layer that should receive touches. The return
     * in some cases has the same effect as break, because nothing follows the switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_text_onView: {
                // Only a completely empty input is rejected; text made only of spaces still
                // creates a sticker.
                if (nameInput.getText().toString().equals("")) {
                    Toast.makeText(this, "Add Text", Toast.LENGTH_SHORT).show();
                } else {
                    defaultText = nameInput.getText().toString();
                    typeface = nameInput.getTypeface();
                    // Hides the soft keyboard before the sticker is built, so it does not cover
                    // the canvas.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
                    // The task reads defaultText, typeface and textColor from fields, which is why
                    // they are assigned above before execute.
                    new TextStickerTask().execute("");
                }
                break;
            }
            case R.id.back:{
                finish();
                break;
            }
            // Starts from textColor like the text picker; an OK only recolours the paint strokes.
            case R.id.brush_color:{
                // Recolours the brush strokes only, starting from textColor like the text picker.
                new AmbilWarnaDialog(this, textColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {
                    }

                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        setDrawingColor(color);
                    }
                }).show();
                break;
            }
            // Selects the brush at position 0 of BrushRepository list 0, the same brush onCreate
            // leaves out of the brush bar and selects at startup.
            case R.id.erase_paint: {
                Brush brush = BrushRepository.getBrushList(this, 0).get(0);
                selectBrush(brush.index);
                break;
            }

            case R.id.img_color:{
                if (AppState.selectedTextSticker != null) {
                    showColorPicker();
                } else {
                    Toast.makeText(this.getApplication(), "Please select text first", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Brings the sticker view to the front and shows the background bar.
            case R.id.lay_bg: {
                stickerView.bringToFront();
                brushPanel.setVisibility(View.GONE);
                bgTab.setBackgroundResource(R.drawable.ic_bg_selected);
                fontTab.setBackgroundResource(R.drawable.ic_font);
                brushTab.setBackgroundResource(R.drawable.ic_brush);
                stickerTab.setBackgroundResource(R.drawable.ic_sticker);
                fontList.setVisibility(View.GONE);
                bgList.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                fontPanel.setVisibility(View.GONE);
                addTextPanel.setVisibility(View.GONE);
                return;
            }
            // Brings the paint view to the front so finger strokes draw on it; every other tab
            // brings the sticker view to the front instead.
            case R.id.lay_brush: {
                paintView.bringToFront();
                brushPanel.setVisibility(View.VISIBLE);
                bgList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                fontList.setVisibility(View.GONE);
                bgTab.setBackgroundResource(R.drawable.ic_bg);
                fontTab.setBackgroundResource(R.drawable.ic_font);
                brushTab.setBackgroundResource(R.drawable.ic_brush_selected);
                stickerTab.setBackgroundResource(R.drawable.ic_sticker);
                fontPanel.setVisibility(View.GONE);
                addTextPanel.setVisibility(View.GONE);
                return;
            }
            // Shows the sticker bar and brings the sticker layer to the front.
            case R.id.lay_sticker:{
                stickerView.bringToFront();
                fontPanel.setVisibility(View.GONE);
                brushPanel.setVisibility(View.GONE);
                bgTab.setBackgroundResource(R.drawable.ic_bg);
                fontTab.setBackgroundResource(R.drawable.ic_font);
                brushTab.setBackgroundResource(R.drawable.ic_brush);
                stickerTab.setBackgroundResource(R.drawable.ic_sticker_selected);
                fontList.setVisibility(View.GONE);
                bgList.setVisibility(View.GONE);
                stickerList.setVisibility(View.VISIBLE);
                addTextPanel.setVisibility(View.GONE);
                break;
            }
            // Shows both the font bar and the add-text panel; no other tab shows addTextPanel.
            case R.id.lay_text:{
                stickerView.bringToFront();
                brushPanel.setVisibility(View.GONE);
                fontPanel.setVisibility(View.VISIBLE);

                bgTab.setBackgroundResource(R.drawable.ic_bg);
                fontTab.setBackgroundResource(R.drawable.ic_font_selected);
                brushTab.setBackgroundResource(R.drawable.ic_brush);
                stickerTab.setBackgroundResource(R.drawable.ic_sticker);
                fontList.setVisibility(View.VISIBLE);
                bgList.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                addTextPanel.setVisibility(View.VISIBLE);
                break;
            }
            // Goes through saveTask, which currently only calls openPreview.
            case R.id.preview: {
                saveTask();
                break;
            }
        }
    }

    /**
     * Builds the sticker in doInBackground and adds it to the sticker view in onPostExecute on the
     * UI thread. onPreExecute uses progressDialog unguarded, so the task may run only after
     * onCreate has created it. The new sticker becomes the selection before it is shown, so colour
     * and font changes apply to it at once.
     */
    public class TextStickerTask extends AsyncTask<String, Void, TextSticker> {
        @Override
        protected TextSticker doInBackground(String... strings) {
            AppState.textStickerCreated = true;
            TextSticker textSticker = new TextSticker(NameArt.this);
            textSticker.setDrawable(getResources().getDrawable(R.drawable.bg_text));
            textSticker.setText(defaultText);
            textSticker.setTypeface(typeface);
            textSticker.setTextColor(textColor);
            textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
            // Sets a base size of 20, then calls resizeText so the text fits the sticker drawable.
            textSticker.setTextSize(20.0f);
            textSticker.resizeText();
            AppState.selectedTextSticker = textSticker;
            return textSticker;
        }

        @Override
        protected void onPostExecute(TextSticker result) {
            super.onPostExecute(result);
            stickerView.addSticker(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage("Please Wait");
            progressDialog.show();
        }
    }

    /**
     * Created once in onCreate and reused by every TextStickerTask.
     */
    private ProgressDialog progressDialog;

    /**
     * The order matters: views are found first, then layout parameters, adapters and listeners are
     * set, and the starting brush is selected once paintView exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.save_photo_newd);
        // Empty VM policy, so file URIs may be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        instance = this;
        // Built from the app name, e.g. an app named Demo gives "/Demo/".
        AppState.folderPath = "/" + getString(R.string.app_name) + "/";
        cameraFile = new File(Environment.getExternalStorageDirectory(), "camera.jpg");
        progressDialog = new ProgressDialog(this);

        previewButton = findViewById(R.id.preview);
        backButton = findViewById(R.id.back);

        textLayout = findViewById(R.id.lay_text);
        backgroundLayout = findViewById(R.id.lay_bg);
        paintView = findViewById(R.id.paint_view);
        drawLayout = findViewById(R.id.lnr_draw);
        stickerLayout = findViewById(R.id.lay_sticker);
        fontTab = findViewById(R.id.lay_in_font);
        bgTab = findViewById(R.id.lay_in_bg);
        stickerTab = findViewById(R.id.lay_in_sticker);

        brushLayout = findViewById(R.id.lay_brush);

        fontPanel = findViewById(R.id.ll_font);
        brushPanel = findViewById(R.id.ll_brush);
        eraseButton = findViewById(R.id.erase_paint);
        brushList = findViewById(R.id.hsv_brush_bar);
        stickerList = findViewById(R.id.lay_sticker_bar);
        bgList = findViewById(R.id.lay_bg_bar);
        fontList = findViewById(R.id.hsv_font_bar);
        sizeSeekBar = findViewById(R.id.sizePopupSeekbar);
        opacitySeekBar = findViewById(R.id.opacityPopupSeekbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        stickerList.setLayoutManager(linearLayoutManager);
        bgList.setLayoutManager(linearLayoutManager1);
        fontList.setLayoutManager(linearLayoutManager2);
        brushList.setLayoutManager(linearLayoutManager3);

        brushTab = findViewById(R.id.lay_in_brush);
        imgColorButton = findViewById(R.id.img_color);
        brushColorButton = findViewById(R.id.brush_color);
        addTextPanel = findViewById(R.id.ll_add_text);
        addTextButton = findViewById(R.id.add_text_onView);
        nameInput = findViewById(R.id.add_name);

        // Tapping the input opens ImageClass for request code 2 instead of typing directly; the
        // returned TEXT extra is written into this field in onActivityResult.
        nameInput.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NameArt.this, ImageClass.class);
                startActivityForResult(i,2);
            }
        });

        stickerView = findViewById(R.id.sticker_view);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        textLayout.setOnClickListener(this);
        stickerLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        imgColorButton.setOnClickListener(this);
        brushColorButton.setOnClickListener(this);
        eraseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Only the opacity bar gets a value popup.
        opacitySeekBar.setValuePopupWindow(new ValuePopupProvider(this));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The height equals the screen width, so the canvas is square (1080 px wide gives 1080 px
        // tall). One params object with 10 px margins is shared by all four layered views.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, displayMetrics.widthPixels);
        layoutParams.setMargins(10, 10, 10, 10);
        stickerView.setLayoutParams(layoutParams);
        paintView.setLayoutParams(layoutParams);
        bgImage = findViewById(R.id.img_bg);
        bgImage.setLayoutParams(layoutParams);
        bgPreview = findViewById(R.id.img_bg1);
        bgPreview.setLayoutParams(layoutParams);

        // Marks the font tab as selected and puts the sticker layer on top, so the screen opens in
        // the text state.
        fontTab.setBackgroundResource(R.drawable.ic_font_selected);
        stickerView.bringToFront();

        brushLayout.setOnClickListener(this);
        StickerAdapter stickerAdapter = new StickerAdapter(this, AppState.getStickers());
        stickerList.setAdapter(stickerAdapter);
        BackgroundAdapter bgAdapter = new BackgroundAdapter(this, AppState.getBackgrounds());
        bgList.setAdapter(bgAdapter);
        FontAdapter fontAdapter = new FontAdapter(this, AppState.getFonts());
        fontList.setAdapter(fontAdapter);

        // Fills the bar with every brush except position 0, e.g. a list of six brushes gives a bar
        // of positions 1 to 5.
        List<Brush> brushList = new ArrayList<>();
        for(int i = 1; i < BrushRepository.getBrushList(this,0).size(); i++)
        {
            brushList.add(BrushRepository.getBrushList(this,0).get(i));
        }

        // Drawing starts with the position-0 brush, the same one the erase button selects.
        selectBrush(BrushRepository.getBrushList(this, 0).get(0).index);
        BrushAdapter brushAdapter=new BrushAdapter(this,brushList);
        this.brushList.setAdapter(brushAdapter);

        // Passes brush.index, the index into getBrushes that selectBrush checks, not the adapter
        // position, which is one lower because position 0 is left out.
        brushAdapter.setOnBrushClickListener(new OnBrushClickListener() {
            @Override
            public void onBrushClick(View view, Brush brush, int position) {
                selectBrush(brush.index);
            }
        });

        // The modulo value is only logged; the font path alone decides the typeface.
        fontAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, String font, int position) {

                Log.e("-------------------","modulo:----" + position % 4);

                if (AppState.selectedTextSticker != null) {
                    // font is an asset path; createFromAsset throws if no font exists there.
                    AppState.selectedTextSticker.setTypeface(Typeface.createFromAsset(getAssets(), font));
                    stickerView.replace(AppState.selectedTextSticker);
                } else {
                    Toast.makeText(NameArt.this.getApplication(), "Please select text first", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The item value is compared with the camera and gallery drawable ids to pick the action;
        // any other value is loaded as an image resource into bgImage, which is then shown instead
        // of bgPreview.
        bgAdapter.setOnItemClickListener( new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Counter itemModel, int position) {
                if (R.drawable.popup_camera == itemModel.getValue()) {
                    cameraTask();
                } else if (R.drawable.popup_gallery == itemModel.getValue()) {
                    galleryTask();
                } else {
                    Glide.with(NameArt.this)
                            .load(itemModel.getValue())
                            .into(bgImage);
                    bgImage.setVisibility(View.VISIBLE);
                    bgPreview.setVisibility(View.GONE);
                }
            }
        });
        stickerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Counter itemModel, int position) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 8;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), itemModel.getValue(), options);
                new BitmapDrawable(getResources(), bitmap);
                // The sticker is built from the drawable resource through ContextCompat and is
                // added on top of the existing stickers.
                DrawableSticker drawableSticker = new DrawableSticker(ContextCompat.getDrawable(NameArt.this, itemModel.getValue()));
                stickerView.addSticker(drawableSticker);
            }
        });

        // Every callback except onStickerDeleted makes the touched sticker the selection when it is a TextSticker
        // and clears the selection otherwise. Colour and font changes therefore only reach text
        // stickers.
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerFlipped(Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
                AppState.selectedTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.selectedTextSticker = (TextSticker) sticker;
                }
            }
            @Override
            public void onStickerDeleted(Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
                // Deleting any text sticker clears the selection, even when a different text
                // sticker was selected.
                if (sticker instanceof TextSticker) {
                    AppState.selectedTextSticker = null;
                }
            }
            @Override
            public void onStickerClicked(Sticker sticker) {
                AppState.selectedTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.selectedTextSticker = (TextSticker) sticker;
                }
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
                Log.d(TAG, "onStickerDragFinished");
                AppState.selectedTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.selectedTextSticker = (TextSticker) sticker;
                }
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
                AppState.selectedTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.selectedTextSticker = (TextSticker) sticker;
                }
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
                AppState.selectedTextSticker = null;
                if (sticker instanceof TextSticker) {
                    AppState.selectedTextSticker = (TextSticker) sticker;
                }
            }
        });

        previewButton.setOnClickListener(this);
        // Any touch on the paint layer undoes the lock set by openPreview; returning false lets
        // PaintView handle the event itself.
        paintView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stickerView.setLocked(false);
                return false;
            }
        });
        // Size is applied only when the finger lifts; dragging the bar alone does not change the
        // brush.
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setDrawingSize(seekBar.getProgress() / 100f);
            }
        });

        // Opacity is applied while dragging. The fromUser check ignores the setProgress call
        // inside setDrawingOpacity, which would otherwise call itself again.
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    setDrawingOpacity(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * EasyPermissions sees every result first; the branches below act on the same codes
     * afterwards.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        // For code 0, a grant of both permissions shows a Loading dialog for 1500 ms and then
        // builds a text sticker from the current defaultText, typeface and textColor.
        if (requestCode == 0) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            } else {
                final ProgressDialog loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("Loading...");
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        new TextStickerTask().execute();
                    }
                }, 1500);
            }
        } else if (requestCode == 123) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                int i2 = grantResults[1];
            }
        } else if (requestCode == 1) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "Permission Denied", Toast.LENGTH_SHORT).show();
            } else {
                final ProgressDialog loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("Loading...");
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 1500);
            }
        } else if (requestCode == 2) {
            ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = conn.getActiveNetworkInfo();
            if (network != null && network.isAvailable() && network.isConnected()) {
                final ProgressDialog loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("Loading...");
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                }, 1500);
                return;
            }
            Toast.makeText(getApplicationContext(), "Data-Connection unavailable..!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    @Override
    public void onRationaleDenied(int requestCode) {

    }

    /**
     * Only a permission the user has permanently denied opens the app settings dialog; an ordinary
     * denial does nothing.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> permissions) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, permissions)) {
            new AppSettingsDialog.Builder(this).build()
                    .show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> permissions) {
    }

    /**
     * Calls openPreview directly; the annotation also lets EasyPermissions run it when a request
     * under code 125 is fully granted.
     */
    @AfterPermissionGranted(125)
    public void saveTask() {
        openPreview();
    }

}
