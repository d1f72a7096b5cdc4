package com.alvitia.android.zillacore.libzilla.api;

import android.util.Base64;

import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import java.nio.charset.Charset;

/** Builds the HTTP Basic "Authorization" header value. */
public class HeaderUtils {

    /** "Basic " + base64(username:password). */
    public static String getAuthorization(String username, String password) {
        return "Basic " + Base64.encodeToString((username + ":" + password).getBytes(Charset.forName("UTF-8")),
                Base64.NO_WRAP);
    }

    /** The value for the stored username and password. */
    public static String getAuthorization() {
        SharedPreferenceService preferences = SharedPreferenceService.getInstance();
        return getAuthorization(preferences.get("username", ""), preferences.get("password", ""));
    }
}
