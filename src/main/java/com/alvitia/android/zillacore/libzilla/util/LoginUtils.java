package com.alvitia.android.zillacore.libzilla.util;

import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

/** Login state: a username and a password are stored. */
public class LoginUtils {

    public static boolean isLogined() {
        SharedPreferenceService preferences = SharedPreferenceService.getInstance();
        return !"".equals(preferences.get("username", "")) && !"".equals(preferences.get("password", ""));
    }
}
