/*
 * One lazily created instance wraps a single private preferences file, opened through the
 * application context so the static reference holds no activity. Writes use apply, which updates
 * memory at once and saves to disk in the background, so a read right after a write sees the new
 * value.
 */
package com.prilavia.metapass.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide key-value settings (push token, push switch, first-run flags) in one preferences file.
 */
public class KeepinPreference {
    /** The FCM token the push server accepted. */
    public static final String TOKEN_SET = "token_set";
    private static final String PREF_NAME = "keepin_preference";
    private static KeepinPreference instance;
    private final SharedPreferences preferences;

    private KeepinPreference(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls build only one instance; later calls ignore their
     * context.
     */
    public static synchronized KeepinPreference getInstance(Context context) {
        if (instance == null) {
            instance = new KeepinPreference(context);
        }
        return instance;
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Drops every key in the file, TOKEN_SET included.
        preferences.edit().clear().apply();
    }
}
