package permissions;

/**
 * The answer to PermissionActivity.checkPermissions.
 */
public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();

    /**
     * A permission was denied and may no longer be asked for.
     */
    void onPermissionBlocked();
}
