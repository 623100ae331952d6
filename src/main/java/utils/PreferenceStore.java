/*
 * Wraps the app's private SharedPreferences file, named after the package, and keeps a snapshot of
 * all its values that load refreshes.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's stored values (SharedPreferences), read when built and again on load().
 */
public class PreferenceStore {
    private final SharedPreferences preferences;
    /**
     * May be stale after outside writes until load runs again.
     */
    private Map<String, ?> values;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        load();
    }

    public void load() {
        values = preferences.getAll();
    }

    public Map<String, ?> getValues() {
        return values;
    }

    public void recordEvent(String key, String value) {
        preferences.edit().putString(key, value).apply();
        // apply updates memory at once and writes to disk later, so the reload already sees the
        // new value.
        load();
    }
}
