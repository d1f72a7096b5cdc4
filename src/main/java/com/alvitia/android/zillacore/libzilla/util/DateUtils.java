package com.alvitia.android.zillacore.libzilla.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server: milliseconds since 1970 or "yyyy-MM-dd[ HH:mm[:ss]]" text, shown as
 * "yyyy-MM-dd HH:mm".
 */
public class DateUtils {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    /** The date as "yyyy-MM-dd HH:mm"; "" for null or "", the text itself when not a date. */
    public static String dateFormat(String date) {
        if (date == null || date.length() == 0) {
            return "";
        }
        try {
            return new SimpleDateFormat(FORMAT, Locale.CHINA).format(parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** Whether the time (as dateFormat gives it) has already passed. */
    public static boolean dateCompare(String date) throws ParseException {
        return new Date().after(parse(date));
    }

    private static Date parse(String date) throws ParseException {
        String text = date.trim();
        if (text.matches("\\d{9,}")) {
            return new Date(Long.parseLong(text));
        }
        String pattern = text.length() > 16 ? "yyyy-MM-dd HH:mm:ss" : text.length() > 10 ? FORMAT : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
    }
}
