/*
 * Reports connectivity through the application context's ConnectivityManager, treating a missing
 * manager or a missing active network as not connected.
 */
package com.alvitia.android.zillacore.libzilla.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alvitia.android.zillacore.libzilla.Zilla;

/** Network state. */
public class NetUtil {

    /** Whether the device has a connected network. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) Zilla.APP.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
