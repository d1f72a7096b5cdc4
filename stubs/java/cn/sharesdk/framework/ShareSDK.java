/*
 * Stand-in for ShareSDK's ShareSDK class, written for this project from the app's calls; not
 * ShareSDK's code. There are no share platforms to set up here: init only records that it ran.
 */
package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in share SDK entry point. */
public class ShareSDK {

    private static boolean initialized;

    public static void initSDK(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
