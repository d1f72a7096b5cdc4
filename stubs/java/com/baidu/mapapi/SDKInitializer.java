/*
 * Stand-in for the Baidu Map SDK's SDKInitializer, written for this project from the app's calls;
 * not Baidu's code. There is no map service here: initialising only records that it happened.
 */
package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for Baidu's SDK initialiser: remembers that initialize was called. */
public class SDKInitializer {

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
