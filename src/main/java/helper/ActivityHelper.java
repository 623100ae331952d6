/*
 * Locks the passed activity to portrait when constructed; nothing is kept.
 */
package helper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Holds an activity to portrait.
 */
public class ActivityHelper {
    public ActivityHelper(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
