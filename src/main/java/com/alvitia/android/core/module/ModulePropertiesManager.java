/*
 * Lazily loads assets/module.properties into one instance. Unlike the other property readers, a
 * missing or unreadable file is not an error: the table simply stays empty.
 */
package com.alvitia.android.core.module;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The module settings, read from assets/module.properties when the app has that file. */
public class ModulePropertiesManager {
    public static final String FILE = "module.properties";
    private static ModulePropertiesManager instance;
    private final Properties properties = new Properties();

    private ModulePropertiesManager(Application application) {
        try {
            // If open or load throws, the error is dropped and any entries read before the failure
            // stay in the table.
            InputStream in = application.getAssets().open(FILE);
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // no module settings
        }
    }

    public static synchronized ModulePropertiesManager getInstance(Application application) {
        if (instance == null) {
            instance = new ModulePropertiesManager(application);
        }
        return instance;
    }
}
