/*
 * Reads assets/config.properties as UTF-8 into a static Properties table when getInstance first
 * runs, and the static get methods read that table. Because the table is static, calling get
 * before any getInstance returns null or the default instead of failing.
 */
package com.alvitia.android.core.file;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/** The app's settings, read from assets/config.properties. */
public class PropertiesManager {
    public static final String FILE = "config.properties";
    private static PropertiesManager instance;
    /**
     * Static, so callers can read the values loaded by the single instance without holding it.
     */
    private static final Properties PROPERTIES = new Properties();

    private PropertiesManager(Application application) {
        try {
            InputStream in = application.getAssets().open(FILE);
            try {
                // A UTF-8 reader keeps non-Latin values intact, where the stream overload would
                // read ISO-8859-1.
                PROPERTIES.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // On failure instance stays null, so a later getInstance call retries the read.
            throw new IllegalStateException("cannot read assets/" + FILE, e);
        }
    }

    public static synchronized PropertiesManager getInstance(Application application) {
        if (instance == null) {
            instance = new PropertiesManager(application);
        }
        return instance;
    }

    public static String get(String key) {
        return PROPERTIES.getProperty(key);
    }

    public static String get(String key, String defaultValue) {
        // defaultValue is returned only when the key is absent, not when its value is empty.
        return PROPERTIES.getProperty(key, defaultValue);
    }
}
