// Replacement of the afinal 0.5 library (net.tsz.afinal), written for this project: only the
// members the app uses.
package net.tsz.afinal;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.HttpHandler;

/**
 * HTTP client: GET, POST (form or multipart) and download to a file on worker threads, with the
 * callbacks on the main thread.
 */
public class FinalHttp {
    /** Connect and read timeout in milliseconds. */
    public static final int TIMEOUT = 30 * 1000;
    /** Charset of response bodies. */
    public static final String CHARSET = "UTF-8";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "FinalHttp");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public void configUserAgent(String userAgent) {
        headers.put("User-Agent", userAgent);
    }

    public void addHeader(String header, String value) {
        headers.put(header, value);
    }

    /** GET with the params in the query string; the callback gets the body as a String. */
    public void get(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        run(new HttpHandler<Object>("GET", withQuery(url, params), null, copyHeaders(), null, false,
                cast(callBack)));
    }

    /** POST with the params as body; the callback gets the body as a String. */
    public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
        run(new HttpHandler<Object>("POST", url, params != null ? params.getEntity() : null,
                copyHeaders(), null, false, cast(callBack)));
    }

    /**
     * GET into the file target (its folders are made); with isResume an existing file is
     * continued with a Range request.
     */
    public HttpHandler<File> download(String url, AjaxParams params, String target,
                                      boolean isResume, AjaxCallBack<File> callback) {
        HttpHandler<File> handler = new HttpHandler<File>("GET", withQuery(url, params), null,
                copyHeaders(), target, isResume, callback);
        run(handler);
        return handler;
    }

    private static String withQuery(String url, AjaxParams params) {
        if (params == null) {
            return url;
        }
        String query = params.getParamString();
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    private Map<String, String> copyHeaders() {
        return new LinkedHashMap<String, String>(headers);
    }

    @SuppressWarnings("unchecked")
    private static AjaxCallBack<Object> cast(AjaxCallBack<? extends Object> callBack) {
        return (AjaxCallBack<Object>) callBack;
    }

    private static void run(HttpHandler<?> handler) {
        handler.start();
        EXECUTOR.execute(handler);
    }
}
