// Replacement of the afinal 0.5 library (net.tsz.afinal), written for this project: only the
// members the app uses.
package net.tsz.afinal.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

import net.tsz.afinal.FinalHttp;

import org.apache.http.HttpEntity;

/**
 * One running request of FinalHttp (run on a worker thread): sends it with HttpURLConnection and
 * hands the outcome to the callback on the main thread.
 */
public class HttpHandler<T> implements Runnable {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String method;
    private final String url;
    private final HttpEntity entity;
    private final Map<String, String> headers;
    private final String target;
    private final boolean isResume;
    private final AjaxCallBack<T> callBack;

    /** Used by FinalHttp: target is the file to download to, null to read the body as text. */
    public HttpHandler(String method, String url, HttpEntity entity, Map<String, String> headers,
                String target, boolean isResume, AjaxCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.entity = entity;
        this.headers = headers;
        this.target = target;
        this.isResume = isResume;
        this.callBack = callBack;
    }

    /** Tells the callback that the request starts; called before the worker runs. */
    public void start() {
        if (callBack != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        // Each request is sent once: a connect, read or write error, or a status outside 2xx, goes
        // straight to onFailure. afinal's FinalHttp instead retries failed requests through the
        // retry handler it sets on its HTTP client.
        try {
            // like afinal's HTTP client, characters outside ASCII go out percent-encoded in UTF-8
            conn = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
            conn.setConnectTimeout(FinalHttp.TIMEOUT);
            conn.setReadTimeout(FinalHttp.TIMEOUT);
            conn.setRequestMethod(method);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            File file = target != null ? new File(target) : null;
            long have = 0;
            if (file != null && isResume && file.exists()) {
                have = file.length();
                conn.setRequestProperty("Range", "bytes=" + have + "-");
            }
            if (entity != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
                long length = entity.getContentLength();
                if (length >= 0) {
                    conn.setFixedLengthStreamingMode(length);
                } else {
                    conn.setChunkedStreamingMode(0);
                }
                OutputStream out = conn.getOutputStream();
                entity.writeTo(out);
                out.close();
            }
            int status = conn.getResponseCode();
            if (status < 200 || status >= 300) {
                InputStream err = conn.getErrorStream();
                String body = err != null ? readString(err) : conn.getResponseMessage();
                fail(new IOException("HTTP " + status + " " + url), status, body);
                return;
            }
            InputStream in = conn.getInputStream();
            if (file == null) {
                succeed(readString(in));
            } else {
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                boolean append = have > 0 && status == HttpURLConnection.HTTP_PARTIAL;
                OutputStream out = new FileOutputStream(file, append);
                try {
                    copy(in, out);
                } finally {
                    out.close();
                    in.close();
                }
                succeed(file);
            }
        } catch (Throwable t) {
            fail(t, 0, String.valueOf(t.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void succeed(final Object result) {
        if (callBack != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onSuccess((T) result);
                }
            });
        }
    }

    private void fail(final Throwable t, final int errorNo, final String strMsg) {
        if (callBack != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onFailure(t, errorNo, strMsg);
                }
            });
        }
    }

    private static String readString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
        }
        return out.toString(FinalHttp.CHARSET);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
