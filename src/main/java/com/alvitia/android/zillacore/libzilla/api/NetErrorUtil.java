/*
 * Turns a Retrofit failure into a short user-facing toast chosen by the error kind. Network causes
 * are split into timeout, no connectivity or unreachable server; HTTP 404 and 500 get fixed texts
 * and other statuses show their code. Conversion failures are both toasted and logged.
 */
package com.alvitia.android.zillacore.libzilla.api;

import com.github.snowdream.android.util.Log;
import com.alvitia.android.zillacore.libzilla.util.NetUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit.RetrofitError;

public class NetErrorUtil {
    public static void tostError(RetrofitError error) {
        switch (error.getKind()) {
            case NETWORK:
                Throwable t = error.getCause();
                // For an unknown host, device connectivity is checked so that offline users get a
                // settings hint instead of the server-unreachable text.
                if (t instanceof SocketTimeoutException)
                    Util.toastMsg("网络连接超时");
                else if (t instanceof UnknownHostException)
                    if (!NetUtil.isNetworkAvailable())
                        Util.toastMsg("当前网络不可用，请检查您的网络设置");
                    else
                        Util.toastMsg("无法连接到服务器");
                else
                    // 其他网络连接异常
                    Util.toastMsg("无法连接到服务器");
                break;
            case HTTP:
                int status = error.getResponse().getStatus();
                switch (status) {
                    case 404:
                        Util.toastMsg("接口无法找到");
                        break;
                    case 500:
                        Util.toastMsg("服务器内部错误");
                        break;
                    // For example, status 503 lands here and toasts the server-error text followed
                    // by 503.
                    default:
                        // 其他http错误
                        Util.toastMsg("服务器错误:" + status);
                        break;
                }
                break;
            case CONVERSION:
                // 应用反序列化错误
                Util.toastMsg("数据解析错误");
                Log.e("数据解析错误", error);
                break;
            case UNEXPECTED:
                // Unexpected errors are logged only; the user sees no toast.
                Log.e("未知错误", error);
                break;
        }
    }
}
