/*
 * Stand-in for RongCloud's RongIM (IMKit), written for this project from the app's calls; not
 * RongCloud's code. There is no IM server here: connect() accepts any non-empty token, taking the
 * token itself as the connected user's id, and answers on the main thread as the SDK does; it
 * fails when init() has not run. The user info provider the app registers is kept for the
 * conversation screen.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/** Stand-in IM kit: init, connect and the app's user info provider. */
public class RongIM {

    private static boolean initialized;
    private static String currentUserId;
    private static UserInfoProvider userInfoProvider;

    public static void init(Context context) {
        initialized = true;
    }

    /** Connects with the given token; the callback is called later on the main thread. */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!initialized) {
                    callback.onError(RongIMClient.ErrorCode.NOT_INIT);
                } else if (token == null || token.trim().length() == 0) {
                    callback.onTokenIncorrect();
                } else {
                    currentUserId = token;
                    callback.onSuccess(currentUserId);
                }
            }
        });
    }

    /** The id of the connected user, or null before a successful connect. */
    public static String getCurrentUserId() {
        return currentUserId;
    }

    /** Registers where user names and portraits come from; this stand-in keeps no cache. */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    /** Gives the name and portrait of a user by id, or null when unknown. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}
