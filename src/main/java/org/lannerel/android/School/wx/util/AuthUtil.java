/*
 * Builds an authorization value from the username and password saved in shared preferences. If
 * either is missing, an empty string is used in its place.
 */
package org.lannerel.android.School.wx.util;

import com.alvitia.android.zillacore.libzilla.api.HeaderUtils;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

public class AuthUtil {
    public static String getAuth(){
        String account = SharedPreferenceService.getInstance().get("username","");
        String passWord = SharedPreferenceService.getInstance().get("password","");
        String auth  = HeaderUtils.getAuthorization(account,passWord);

        return auth;
    }

}
