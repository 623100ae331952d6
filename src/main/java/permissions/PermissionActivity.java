/*
 * Lets subclasses ask for a set of runtime permissions and hear one answer through a
 * PermissionCallback. checkPermissions requests only the permissions not yet granted, and answers
 * at once if none are missing. onRequestPermissionsResult then reports blocked, denied or granted
 * to the stored callback.
 */
package permissions;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

/**
 * Activity base that asks for runtime permissions and reports the answer to a PermissionCallback.
 */
public class PermissionActivity extends BaseActivity {
    private static final int REQUEST_PERMISSIONS = 7001;
    /**
     * One request at a time: a second checkPermissions before the answer replaces the first
     * callback.
     */
    private PermissionCallback pendingCallback;

    public void checkPermissions(String[] permissions, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Also taken for an empty permissions array, in which case no system dialog appears.
            callback.onPermissionGranted();
            return;
        }
        pendingCallback = callback;
        ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = pendingCallback;
        if (requestCode != REQUEST_PERMISSIONS || callback == null) {
            return;
        }
        // Cleared before reporting so that a repeated result cannot answer twice.
        pendingCallback = null;
        // An empty answer means the request was cancelled.
        boolean denied = grantResults.length == 0;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // A denial with no rationale to show means the system will not ask again, so it is
                // reported as blocked at once.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    callback.onPermissionBlocked();
                    return;
                }
                // Keeps looking, since a later permission may still be blocked, and blocked
                // outranks denied.
                denied = true;
            }
        }
        if (denied) {
            callback.onPermissionDenied();
        } else {
            callback.onPermissionGranted();
        }
    }
}
