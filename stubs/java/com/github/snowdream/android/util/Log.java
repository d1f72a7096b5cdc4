// Replacement of the snowdream android-log library, written for this project: only the members
// the app calls, passed on to android.util.Log.
package com.github.snowdream.android.util;

/** Stand-in for snowdream's Log: writes through android.util.Log. */
public class Log {

    public static void e(String msg, Throwable tr) {
        android.util.Log.e("Log", msg, tr);
    }
}
