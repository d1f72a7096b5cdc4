/*
 * Wraps a FinalDb opened with the dbname and dbversion settings read through PropertiesManager,
 * keeping one instance per Application object. Zilla.APP and the settings must be in place before
 * the first getInstance call.
 */
package com.alvitia.android.zillacore.libzilla.db;

import com.alvitia.android.zillacore.libzilla.Zilla;
import com.alvitia.android.zillacore.libzilla.file.PropertiesManager;

import net.tsz.afinal.FinalDb;

import android.content.Context;

import java.util.List;

/** The app's database (settings dbname, dbversion): save, delete and read objects. */
public class DBOperator {
    private static DBOperator instance;
    private final FinalDb db;
    private final Context app;

    private DBOperator(FinalDb db) {
        this.db = db;
        this.app = Zilla.APP;
    }

    public static synchronized DBOperator getInstance() {
        // If Zilla.APP now holds a different Application, the instance is rebuilt for it.
        if (instance == null || instance.app != Zilla.APP) {
            // A missing dbversion means version 1, while a non-numeric one throws
            // NumberFormatException.
            String version = PropertiesManager.get("dbversion");
            instance = new DBOperator(FinalDb.create(Zilla.APP, PropertiesManager.get("dbname"), false,
                    version == null ? 1 : Integer.parseInt(version)));
        }
        return instance;
    }

    public void save(Object entity) {
        db.save(entity);
    }

    public void deleteAll(Class<?> clazz) {
        db.deleteAll(clazz);
    }

    public <T> List<T> queryAll(Class<T> clazz) {
        return db.findAll(clazz);
    }
}
