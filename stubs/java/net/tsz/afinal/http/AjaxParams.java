// Replacement of the afinal 0.5 library (net.tsz.afinal), written for this project: only the
// members the app uses.
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentProducer;
import org.apache.http.entity.EntityTemplate;
import org.apache.http.message.BasicNameValuePair;

/**
 * Request parameters: text values and files/streams. Without files the body is
 * application/x-www-form-urlencoded, with files it is multipart/form-data. Null keys or values
 * are not stored.
 */
public class AjaxParams {
    private static final String ENCODING = "UTF-8";

    protected final Map<String, String> urlParams = new LinkedHashMap<String, String>();
    protected final Map<String, FileWrapper> fileParams = new LinkedHashMap<String, FileWrapper>();

    public AjaxParams() {
    }

    public AjaxParams(Map<String, String> source) {
        for (Map.Entry<String, String> entry : source.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    public AjaxParams(String key, String value) {
        put(key, value);
    }

    /** Keys and values in turn: key1, value1, key2, value2 ... */
    public AjaxParams(Object... keysAndValues) {
        int len = keysAndValues.length;
        if (len % 2 != 0) {
            throw new IllegalArgumentException("Supplied arguments must be even");
        }
        for (int i = 0; i < len; i += 2) {
            put(String.valueOf(keysAndValues[i]), String.valueOf(keysAndValues[i + 1]));
        }
    }

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        put(key, new FileInputStream(file), file.getName());
    }

    public void put(String key, InputStream value) {
        put(key, value, "nofilename");
    }

    public void put(String key, InputStream value, String fileName) {
        put(key, value, fileName, null);
    }

    public void put(String key, InputStream value, String fileName, String contentType) {
        if (key != null && value != null) {
            fileParams.put(key, new FileWrapper(value, fileName, contentType));
        }
    }

    public void remove(String key) {
        urlParams.remove(key);
        fileParams.remove(key);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(entry.getKey()).append("=").append(entry.getValue());
        }
        for (String key : fileParams.keySet()) {
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(key).append("=FILE");
        }
        return result.toString();
    }

    /** The request body: url-encoded form, or multipart form when a file or stream was put. */
    public HttpEntity getEntity() {
        if (fileParams.isEmpty()) {
            ByteArrayEntity entity = new ByteArrayEntity(getParamString().getBytes(Charset.forName(ENCODING)));
            entity.setContentType("application/x-www-form-urlencoded; charset=" + ENCODING);
            return entity;
        }
        final String boundary = "----AjaxParams" + System.currentTimeMillis();
        EntityTemplate entity = new EntityTemplate(new ContentProducer() {
            @Override
            public void writeTo(OutputStream out) throws IOException {
                writeMultipart(out, boundary);
            }
        });
        entity.setContentType("multipart/form-data; boundary=" + boundary);
        return entity;
    }

    private void writeMultipart(OutputStream out, String boundary) throws IOException {
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
                    + "Content-Type: text/plain; charset=" + ENCODING + "\r\n\r\n"
                    + entry.getValue() + "\r\n");
        }
        for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
            FileWrapper file = entry.getValue();
            write(out, "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + entry.getKey()
                    + "\"; filename=\"" + file.fileName + "\"\r\n"
                    + "Content-Type: " + file.contentType + "\r\n\r\n");
            byte[] buffer = new byte[8192];
            int n;
            try {
                while ((n = file.inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                file.inputStream.close();
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        out.flush();
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(ENCODING));
    }

    /** The text values as name/value pairs. */
    protected List<BasicNameValuePair> getParamsList() {
        List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return list;
    }

    /** The text values url-encoded: k1=v1&k2=v2. */
    public String getParamString() {
        StringBuilder result = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                if (result.length() > 0) {
                    result.append("&");
                }
                result.append(URLEncoder.encode(entry.getKey(), ENCODING)).append("=")
                        .append(URLEncoder.encode(entry.getValue(), ENCODING));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return result.toString();
    }

    /** A stream to upload with its file name and content type. */
    private static class FileWrapper {
        final InputStream inputStream;
        final String fileName;
        final String contentType;

        FileWrapper(InputStream inputStream, String fileName, String contentType) {
            this.inputStream = inputStream;
            this.fileName = fileName;
            this.contentType = contentType != null ? contentType : "application/octet-stream";
        }
    }
}
