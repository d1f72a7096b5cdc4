/*
 * Wraps a context to read the app's own versionName from the PackageManager, returning "" when the
 * package is not found or has no versionName; getInstance builds a new wrapper on every call.
 */
package com.alvitia.android.zillacore.libzilla.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The app's version. */
public class VersionUtils {
    private final Context context;

    private VersionUtils(Context context) {
        this.context = context;
    }

    public static VersionUtils getInstance(Context context) {
        return new VersionUtils(context);
    }

    /** versionName of the app's package ("" when unknown). */
    public String getVersionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
