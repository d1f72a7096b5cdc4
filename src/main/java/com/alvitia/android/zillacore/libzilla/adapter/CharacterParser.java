package com.alvitia.android.zillacore.libzilla.adapter;

import java.nio.charset.Charset;

/**
 * Pinyin initials of Chinese text for A-Z sorting: each common Chinese character (GB2312 level 1,
 * ordered by pinyin) becomes the lower-case first letter of its pinyin; other characters stay.
 */
public class CharacterParser {
    private static final Charset GB2312 = Charset.forName("GB2312");
    /** GB2312 area/position codes where each initial letter starts (the last one ends "z"). */
    private static final int[] STARTS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l',
            'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};
    private static CharacterParser instance;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The text with each Chinese character replaced by its pinyin initial. */
    public String getSelling(String chs) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            result.append(initial(chs.charAt(i)));
        }
        return result.toString();
    }

    private static char initial(char ch) {
        if (ch < 0x80) {
            return ch;
        }
        byte[] bytes = String.valueOf(ch).getBytes(GB2312);
        if (bytes.length != 2) {
            return ch;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= STARTS[i] && code < STARTS[i + 1]) {
                return LETTERS[i];
            }
        }
        return ch;
    }
}
