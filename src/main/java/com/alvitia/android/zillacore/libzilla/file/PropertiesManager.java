/*
 * Loads the key/value settings from the app's assets once and serves them to the whole app. The
 * first call to getInstance or get reads the file, under the class lock. Later calls reuse the
 * same Properties object. If the read fails, no instance is kept, so the next call tries the read
 * again.
 */
package com.alvitia.android.zillacore.libzilla.file;

import com.alvitia.android.zillacore.libzilla.Zilla;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/** The app's settings, read from assets/config.properties on first use. */
public class PropertiesManager {
    public static final String FILE = "config.properties";
    private static PropertiesManager instance;
    private final Properties properties = new Properties();

    private PropertiesManager() {
        try {
            // Zilla.APP is used here as the Context for the assets, so it must be set before the
            // first call.
            InputStream in = Zilla.APP.getAssets().open(FILE);
            try {
                // Reading through a UTF-8 reader lets values hold non-Latin text;
                // Properties.load(InputStream) would read the bytes as ISO-8859-1.
                properties.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // The exception reaches the caller of getInstance or get, and instance stays null.
            throw new IllegalStateException("cannot read assets/" + FILE, e);
        }
    }

    public static synchronized PropertiesManager getInstance() {
        if (instance == null) {
            instance = new PropertiesManager();
        }
        return instance;
    }

    /** The setting, or null when it is not there. */
    public static String get(String key) {
        return getInstance().properties.getProperty(key);
    }
}
