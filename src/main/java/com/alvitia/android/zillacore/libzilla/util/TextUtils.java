package com.alvitia.android.zillacore.libzilla.util;

/** Text helpers. */
public class TextUtils {

    /** Turns full-width characters (and the ideographic space) into their half-width forms. */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
