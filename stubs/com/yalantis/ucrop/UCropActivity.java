// Stand-in for the uCrop library's crop screen, with no crop UI: crops the source image to the
// asked ratio and writes it to the output Uri; RESULT_CANCELED when that fails.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.OUTPUT);
        Bitmap image = null;
        try (InputStream in = getContentResolver().openInputStream(
                intent.getParcelableExtra(UCrop.SOURCE))) {
            image = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
        }
        if (image != null && write(crop(image, intent.getFloatExtra(UCrop.RATIO_X, 0),
                intent.getFloatExtra(UCrop.RATIO_Y, 0)), intent, output)) {
            setResult(RESULT_OK, new Intent().putExtra(UCrop.OUTPUT, output));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    // The largest centred area of ratio rx:ry; the whole image when no ratio was asked.
    private static Bitmap crop(Bitmap image, float rx, float ry) {
        int w = image.getWidth();
        int h = image.getHeight();
        if (rx > 0 && ry > 0) {
            if (w * ry > h * rx) {
                w = Math.max(1, Math.round(h * rx / ry));
            } else {
                h = Math.max(1, Math.round(w * ry / rx));
            }
        }
        return Bitmap.createBitmap(image, (image.getWidth() - w) / 2, (image.getHeight() - h) / 2, w, h);
    }

    private boolean write(Bitmap bitmap, Intent intent, Uri output) {
        String format = intent.getStringExtra(UCrop.FORMAT);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            return bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG
                    : Bitmap.CompressFormat.valueOf(format), intent.getIntExtra(UCrop.QUALITY, 90), out);
        } catch (Exception e) {
            return false;
        }
    }
}
