package com.alvitia.android.zillacore.libzilla.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.alvitia.android.zillacore.libzilla.Zilla;

/** Screen size and view measuring. */
public class WindowsUtil {
    private final DisplayMetrics metrics;

    private WindowsUtil(Context context) {
        metrics = context.getResources().getDisplayMetrics();
    }

    /** context may be null (then the Application is used). */
    public static WindowsUtil getInstance(Context context) {
        return new WindowsUtil(context != null ? context : Zilla.APP);
    }

    /** Screen width in pixels. */
    public int getWindowX() {
        return metrics.widthPixels;
    }

    /** Screen height in pixels. */
    public int getWindowY() {
        return metrics.heightPixels;
    }

    /** The view's width, measured first if it is not laid out yet. */
    public int getViewWidth(View view) {
        if (view.getWidth() > 0) {
            return view.getWidth();
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredWidth();
    }

    /** Gives the view the focus so that its scroll view opens at the top. */
    public void setScrollTop(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }
}
