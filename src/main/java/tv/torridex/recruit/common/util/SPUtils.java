/*
 * Reads and writes the app's default shared preferences through one shared instance. Each call
 * fetches the preferences again from the application context. Writes go through apply, so they are
 * stored asynchronously. A null value removes the key instead of storing it.
 */
package tv.torridex.recruit.common.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import tv.torridex.recruit.AppApplication;

/**
 * 偏好设置: the app's default SharedPreferences (the file the settings screens write too).
 */
public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call rather than kept in a field.
     */
    private SharedPreferences sp() {
        return PreferenceManager.getDefaultSharedPreferences(AppApplication.getAppContext());
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /**
     * A null value removes the key, so a later read gets the default.
     */
    public void putString(String key, String value) {
        if (value == null) {
            sp().edit().remove(key).apply();
        } else {
            sp().edit().putString(key, value).apply();
        }
    }

    public boolean getBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    /**
     * Reads a value of the default's type (String, Boolean, Integer, Long or Float).
     */
    public Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // The default's runtime type picks the getter, so the key must have been stored with that
        // same type. get(key, 0) reads an int; reading a key stored as an int with a 0L default
        // makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, for example a StringBuilder, reads a string with the default's
        // toString; a null default reads a string with a null default.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * Mirrors get: each boxed type uses its typed setter, null removes the key and any other
     * object is stored as its toString, so reading it back needs a String default.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    /**
     * Removes every key in the default file, including those the settings screens write.
     */
    public void clear() {
        sp().edit().clear().apply();
    }
}
