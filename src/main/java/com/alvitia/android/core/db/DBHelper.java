/*
 * Creates the app's FinalDb for the given name and version and stores it in the static field
 * ZillaFirst.DB, where other code reads it; each call to init replaces that field.
 */
package com.alvitia.android.core.db;

import android.app.Application;

import com.alvitia.android.core.ZillaFirst;
import com.alvitia.android.core.util.Log;

import net.tsz.afinal.FinalDb;

/** Opens the app's database as ZillaFirst.DB. */
public class DBHelper {

    public static void init(Application application, String dbName, int version) {
        ZillaFirst.DB = FinalDb.create(application, dbName, Log.DEBUG, version);
    }
}
