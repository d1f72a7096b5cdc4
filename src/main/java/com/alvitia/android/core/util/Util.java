package com.alvitia.android.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

/** General helpers of the core framework. */
public class Util {

    /** Whether the device has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Base64 of the UTF-8 bytes of str (ends with a line break). */
    public static String base64_encode(String str) {
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
    }

    /** Closes the stream if it is not null, ignoring errors. */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Log.error(e.getMessage());
            }
        }
    }
}
