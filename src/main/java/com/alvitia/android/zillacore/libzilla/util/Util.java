package com.alvitia.android.zillacore.libzilla.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alvitia.android.zillacore.libzilla.Zilla;

/** General helpers: toasts, empty check, file name of a path. */
public class Util {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Shows msg in a short toast (from any thread). */
    public static void toastMsg(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Zilla.APP, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Zilla.APP, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** Whether str is null or "". */
    public static boolean isempty(String str) {
        return str == null || str.length() == 0;
    }

    /** The part of path after its last "/". */
    public static String getPathFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
