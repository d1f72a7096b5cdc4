/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, written for this project from the app's
 * calls; not Umeng's code. There is no analytics service here: events are written to the log.
 */
package com.umeng.analytics;

import android.util.Log;

/** Stand-in analytics agent: logs the events the app reports. */
public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** Reports that the given user signed in. */
    public static void onProfileSignIn(String userId) {
        Log.i(TAG, "profile sign-in: " + userId);
    }
}
