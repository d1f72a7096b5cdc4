/*
 * Loads assets/address.properties into a lazily created singleton. The first getInstance call
 * reads the file, and later calls return that same object whatever Application they pass.
 */
package com.alvitia.android.core.file;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The server addresses, read from assets/address.properties. */
public class AddressManager {
    public static final String FILE = "address.properties";
    private static AddressManager instance;
    private final Properties properties = new Properties();

    private AddressManager(Application application) {
        try {
            InputStream in = application.getAssets().open(FILE);
            try {
                // load(InputStream) reads the file as ISO-8859-1, so non-Latin characters need
                // unicode escapes in it.
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // A missing or unreadable file aborts the constructor, so instance stays null and the
            // next getInstance call tries again.
            throw new IllegalStateException("cannot read assets/" + FILE, e);
        }
    }

    public static synchronized AddressManager getInstance(Application application) {
        if (instance == null) {
            instance = new AddressManager(application);
        }
        return instance;
    }
}
