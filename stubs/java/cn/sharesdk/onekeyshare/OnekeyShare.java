/*
 * Stand-in for ShareSDK's OnekeyShare, written for this project from the app's calls; not
 * ShareSDK's code. There are no share platforms here. show() records what is to be shared (readable
 * through getLastShown()) and opens a plain dialog listing platform names; picking one builds the
 * platform's share parameters, runs the customize callback on them and records the result
 * (getLastPlatform(), getLastShareParams()), which is where a real platform would send them.
 */
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.sharesdk.framework.Platform;

/** Stand-in one-click share: collects the share content and lets the user pick a platform. */
public class OnekeyShare {

    /** The platforms offered in the dialog, by their ShareSDK names. */
    static final String[] PLATFORMS = {"Wechat", "WechatMoments", "SinaWeibo", "QQ", "ShortMessage"};

    private static OnekeyShare lastShown;
    private static Platform lastPlatform;
    private static Platform.ShareParams lastShareParams;

    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String url;
    private String comment;
    private String site;
    private String siteUrl;
    private ShareContentCustomizeCallback customizeCallback;

    /** No platform authorises here, so there is no single sign-on to turn off. */
    public void disableSSOWhenAuthorize() {
    }

    /** The platform list is always shown as a dialog here. */
    public void setDialogMode() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    /** Read when a platform is picked, so it may be set after show(). */
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Records this share as the last one shown and opens the platform dialog. */
    public void show(Context context) {
        lastShown = this;
        new AlertDialog.Builder(context)
                .setTitle("分享到")
                .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shareTo(new Platform(PLATFORMS[which]));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Builds the parameters for the picked platform, lets the app customise them, records them. */
    private void shareTo(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setText(text);
        params.setImagePath(imagePath);
        params.setUrl(url);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        lastPlatform = platform;
        lastShareParams = params;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getUrl() {
        return url;
    }

    public String getComment() {
        return comment;
    }

    public String getSite() {
        return site;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    /** The last share whose show() was called, or null. */
    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    /** The platform picked last, or null. */
    public static Platform getLastPlatform() {
        return lastPlatform;
    }

    /** What was sent to the platform picked last, or null. */
    public static Platform.ShareParams getLastShareParams() {
        return lastShareParams;
    }
}
