/*
 * Converts dp to pixels with the screen density, rounding to the nearest pixel.
 */
package com.alvitia.android.zillacore.libzilla.util;

import android.content.Context;

/** dp to pixels. */
public class DimenUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Example: 3dp at density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + 0.5f);
    }
}
