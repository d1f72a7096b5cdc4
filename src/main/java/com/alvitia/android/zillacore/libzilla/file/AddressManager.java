/*
 * Reads assets/address.properties through Zilla.APP the first time any getter runs, then caches
 * the table in a static field for the life of the process. getHost and getImgHost fall back to the
 * empty string when their key is missing.
 */
package com.alvitia.android.zillacore.libzilla.file;

import com.alvitia.android.zillacore.libzilla.Zilla;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The server addresses, read from assets/address.properties on first use: "host" (server root)
 * and "imghost" (prefix of relative file paths).
 */
public class AddressManager {
    public static final String FILE = "address.properties";
    private static Properties properties;

    /**
     * Synchronized so that concurrent first calls read the file only once.
     */
    private static synchronized Properties properties() {
        if (properties == null) {
            Properties p = new Properties();
            try {
                InputStream in = Zilla.APP.getAssets().open(FILE);
                try {
                    p.load(in);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                // Zilla.APP must already be set; after a failure properties stays null, so the
                // next call retries.
                throw new IllegalStateException("cannot read assets/" + FILE, e);
            }
            // Assigned only after a complete load, so a failed read never leaves a half-filled
            // table cached.
            properties = p;
        }
        return properties;
    }

    public static String get(String key, String defaultValue) {
        return properties().getProperty(key, defaultValue);
    }

    public static String getHost() {
        return get("host", "");
    }

    public static String getImgHost() {
        return get("imghost", "");
    }
}
