/*
 * Stand-in for OnekeyShare's ShareContentCustomizeCallback, written for this project from the
 * app's calls; not ShareSDK's code.
 */
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/** Lets the app change what is sent once the user has picked a platform. */
public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
