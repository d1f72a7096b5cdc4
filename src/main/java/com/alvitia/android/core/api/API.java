/*
 * Sends GET, POST and download requests through afinal's FinalHttp, checking for a network
 * connection before each one. The static initializer builds a User-Agent string and a Basic
 * Authorization value once and keeps them in two static fields. getHttp creates a new client for
 * each request and adds both values plus an appkey from the properties. Zilla.APP must be set
 * before this class is first used, because the static block reads it.
 */
package com.alvitia.android.core.api;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alvitia.android.core.util.Log;
import com.alvitia.android.core.util.Util;
import com.alvitia.android.zillacore.libzilla.Zilla;
import com.alvitia.android.zillacore.libzilla.file.PropertiesManager;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

import org.apache.http.message.BasicNameValuePair;

/**
 * 请求API接口
 */
public class API {
    private static String UA = "";
    private static String Authorization = "";

    static {
        resetUA();
        resetAuthorization();
    }

    /**
     * Logs the URL and each parameter, then sends only if isValid passes; when offline the
     * callback gets onNoNetError and nothing is sent.
     */
    public static void get(String url, ApiParams params, ApiCallBack callBack) {
        Log.info("url-->" + url);
        if (isValid(url, params, callBack)) {
            if (params != null)
                for (BasicNameValuePair param : params.getParamsList()) {
                    Log.info(param.getName() + "=" + param.getValue());
                }
            getHttp().get(url, params, callBack);
        }
    }

    public static void post(String url, ApiParams params, ApiCallBack callBack) {
        Log.info("url-->" + url);

        if (isValid(url, params, callBack)) {
            if (params != null)
                for (BasicNameValuePair param : params.getParamsList()) {
                    Log.info(param.getName() + "=" + param.getValue());
                }
            getHttp().post(url, params, callBack);
        }
    }

    /**
     * Returns null when offline; otherwise it returns the handler that download gives back.
     */
    public static HttpHandler<File> download(String url, AjaxParams params, String target,
                                             ApiCallBack<File> callBack) {
        if (!isValid(url, params, callBack))
            return null;

        return getHttp().download(url, params, target, false, callBack);
    }

    /**
     * A fresh client per call means a changed UA or Authorization applies to the next request
     * without any other reset.
     */
    private static FinalHttp getHttp() {
        FinalHttp fh = new FinalHttp();
        fh.configUserAgent(UA);
        if (!TextUtils.isEmpty(Authorization)) {
            fh.addHeader("Authorization", Authorization);
        }
        fh.addHeader("appkey", PropertiesManager.getInstance().get("appkey"));
        // the credentials themselves are not written to the log
        Log.info("UA:" + UA + "--" + "Authorization:" + (TextUtils.isEmpty(Authorization) ? "" : "***") + "--" + "appkey:" + PropertiesManager.getInstance().get("appkey"));
        return fh;
    }

    private static void resetUA() {
        PackageManager pm = Zilla.APP.getPackageManager();
        PackageInfo pi;
        String version = "1.0";
        String app = "zilla";
        try {
            // If this lookup throws, version stays "1.0" and app stays "zilla"; appname is read
            // only after the lookup succeeds. The result looks like "zilla/1.0(device:<model>;
            // os:Android <release>)".
            pi = pm.getPackageInfo(Zilla.APP.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            version = pi.versionName;
            app = PropertiesManager.get("appname");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        UA = app + "/" + version + "(" + "device:" + android.os.Build.MODEL + "; os:Android " + android.os.Build.VERSION.RELEASE + ")";

    }

    /**
     * Both stored values must be non-empty, otherwise the header is cleared; for username "u" and
     * password "p" the value becomes "Basic dTpw".
     */
    public static void resetAuthorization() {
        String username = SharedPreferenceService.getInstance().get("username", "");
        String password = SharedPreferenceService.getInstance().get("password", "");
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            Authorization = "Basic " + Util.base64_encode(username + ":" + password).trim();
        } else {
            Authorization = "";
        }
    }

    /**
     * Only connectivity is checked; url and params are ignored, and callBack must be non-null
     * whenever the device is offline.
     */
    private static boolean isValid(String url, AjaxParams params, ApiCallBack callBack) {
        /**
         * 网络
         */
        if (!Util.isConnected(Zilla.APP)) {
            callBack.onNoNetError();
            return false;
        }

        return true;

    }

    /**
     * Unlike resetAuthorization, this sets the header even for empty values and stores nothing in
     * preferences.
     */
    public static void setAuthorization(String username, String password) {
        Authorization = "Basic " + Util.base64_encode(username + ":" + password).trim();
    }

}
