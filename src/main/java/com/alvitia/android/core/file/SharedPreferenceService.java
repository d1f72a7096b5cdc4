/*
 * Lazily creates one holder of the default SharedPreferences for the Application passed to the
 * first getInstance call; later calls return it whatever their argument.
 */
package com.alvitia.android.core.file;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** Holds the app's default SharedPreferences. */
public class SharedPreferenceService {
    private static SharedPreferenceService instance;
    private final SharedPreferences preferences;

    private SharedPreferenceService(Application application) {
        // This is the package's default preferences file, the same one PreferenceManager gives
        // other code.
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
    }

    public static synchronized SharedPreferenceService getInstance(Application application) {
        if (instance == null) {
            instance = new SharedPreferenceService(application);
        }
        return instance;
    }
}
