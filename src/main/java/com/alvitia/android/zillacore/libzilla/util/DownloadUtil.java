/*
 * Renders HTML into a TextView in two passes. The text is set at once without pictures. A worker
 * thread then parses the HTML only to collect the img sources, downloading each through load. The
 * main thread then parses it again, this time with those drawables. The map of images is filled
 * completely before the post, so the main thread only reads it.
 */
package com.alvitia.android.zillacore.libzilla.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/** Shows HTML in a TextView, with its pictures downloaded in the background. */
public class DownloadUtil {

    /**
     * Sets the HTML text at once, then downloads the &lt;img&gt; pictures (relative sources on
     * the image host), fits each into maxWidth x maxHeight pixels and sets the text again with
     * them.
     */
    public static void setHtmlText(final Context context, final TextView textView, final String html,
                                   final int maxWidth, final int maxHeight) {
        // Runs on the calling thread and touches the view, so the caller must be on the main
        // thread.
        textView.setText(Html.fromHtml(html));
        if (!html.contains("<img")) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, Drawable> images = new HashMap<String, Drawable>();
                // This parse only serves to visit each img source. Returning null is enough
                // because the resulting text is thrown away.
                Html.fromHtml(html, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        // A picture used several times is downloaded once.
                        if (!images.containsKey(source)) {
                            images.put(source, load(context, source, maxWidth, maxHeight));
                        }
                        return null;
                    }
                }, null);
                // The view may only be changed on the main thread, hence the post to the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(Html.fromHtml(html, new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                // Sources that failed to load map to null here.
                                return images.get(source);
                            }
                        }, null));
                    }
                });
            }
        }).start();
    }

    private static Drawable load(Context context, String source, int maxWidth, int maxHeight) {
        try {
            // Sources not starting with "http" (which also covers https) are taken as relative to
            // the image host.
            String url = source.startsWith("http") ? source : AddressManager.getImgHost() + source;
            InputStream in = new URL(url).openStream();
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            if (bitmap == null) {
                return null;
            }
            // The scale never goes above 1, so small pictures keep their size. Example: 1200x800
            // into 600x600 gives min(0.5, 0.75) = 0.5, so the bounds are 600x400.
            float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(),
                    (float) maxHeight / bitmap.getHeight()));
            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(0, 0, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale));
            return drawable;
        } catch (Exception e) {
            // Any failure, whether a bad URL, a network error or an undecodable picture, yields
            // null for that source.
            return null;
        }
    }
}
