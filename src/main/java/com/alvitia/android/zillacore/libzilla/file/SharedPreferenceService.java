/*
 * Typed get and put calls on the app's default SharedPreferences, through one shared, lazily made
 * instance. Each call fetches the preferences object again from Zilla.APP. Each put writes a
 * single key and commits it at once.
 */
package com.alvitia.android.zillacore.libzilla.file;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alvitia.android.zillacore.libzilla.Zilla;

/** Reads and writes the app's default SharedPreferences. */
public class SharedPreferenceService {
    private static SharedPreferenceService instance;

    public static synchronized SharedPreferenceService getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceService();
        }
        return instance;
    }

    public String get(String key, String defaultValue) {
        // The framework throws ClassCastException when the key holds a value of a different type.
        // The same holds for the int and boolean getters.
        return preferences().getString(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        // commit() writes to storage before it returns, on the calling thread. Each put is a
        // separate edit and write.
        preferences().edit().putString(key, value).commit();
    }

    public void put(String key, int value) {
        preferences().edit().putInt(key, value).commit();
    }

    public void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).commit();
    }

    /** The preferences of the running application. */
    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(Zilla.APP);
    }
}
