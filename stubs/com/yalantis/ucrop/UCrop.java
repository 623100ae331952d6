// Stand-in for the uCrop library: starts UCropActivity for result (REQUEST_CROP) and reads the
// cropped image's Uri from its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    /**
     * These plain keys differ from the library's package-prefixed extra names, so getOutput here
     * reads only results from this stub's UCropActivity.
     */
    static final String SOURCE = "source", OUTPUT = "output", FORMAT = "format",
            QUALITY = "quality", RATIO_X = "ratioX", RATIO_Y = "ratioY";

    private final Intent intent = new Intent();

    public static UCrop of(Uri source, Uri destination) {
        UCrop uCrop = new UCrop();
        uCrop.intent.putExtra(SOURCE, source).putExtra(OUTPUT, destination);
        return uCrop;
    }

    public UCrop withOptions(Options options) {
        intent.putExtras(options.bundle);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(intent.setClass(activity, UCropActivity.class), REQUEST_CROP);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(OUTPUT);
    }

    // With no crop screen, the colours and flag are only carried along.
    public static class Options {
        final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) {
            bundle.putString(FORMAT, format.name());
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(QUALITY, quality);
        }

        public void b(int colour) {
            bundle.putInt("colourB", colour);
        }

        public void h(int colour) {
            bundle.putInt("colourH", colour);
        }

        public void g(int colour) {
            bundle.putInt("colourG", colour);
        }

        public void e(int colour) {
            bundle.putInt("colourE", colour);
        }

        public void f(boolean flag) {
            bundle.putBoolean("flagF", flag);
        }

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(RATIO_X, x);
            bundle.putFloat(RATIO_Y, y);
        }
    }
}
