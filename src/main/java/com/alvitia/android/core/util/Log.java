/*
 * Wrapper over android.util.Log that does nothing unless DEBUG is true and prefixes each message
 * with the file, method and line of its caller. The caller is the first frame of a fresh
 * exception's stack whose class starts with PACKAGENAME and is not Log itself. An empty tag is
 * replaced by that frame's file name without extension. init reads the DEBUG switch from
 * PropertiesManager and sets PACKAGENAME from the context.
 */
package com.alvitia.android.core.util;

import android.content.Context;

import com.alvitia.android.core.file.PropertiesManager;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Log {

    public static boolean DEBUG = true;
    /**
     * Default prefix until init replaces it with the app's package name; callers outside the
     * prefix get no trace and no derived tag.
     */
    private static String PACKAGENAME = "com.alvitia.android";

    public static void log(String tag, String msg, int level) {
        if (!DEBUG) {
            return;
        }
        try {
            String msgs = msg;
            if (msg == null) {
                // A null message is logged as this text instead of null.
                msgs = "java.lang.NullPointerException";
            }
            String tags = tag;
            Exception e = new Exception();
            StackTraceElement[] els = e.getStackTrace();
            for (int i = 0, l = els.length; i < l; i++) {
                // For example, a call from ZillaActivity.onCreate puts
                // "ZillaActivity.java->onCreate:N " ahead of the message and, when the tag is "",
                // makes the tag ZillaActivity.
                if (els[i].getClassName().startsWith(PACKAGENAME)
                        && !els[i].getClassName().equals(Log.class.getName())) {
                    String trace = els[i].getFileName() + "->"
                            + els[i].getMethodName() + ":"
                            + els[i].getLineNumber() + " ";
                    msgs = trace + msgs;
                    if ("".equals(tags)) {
                        // Cuts the file name at its first dot.
                        tags = els[i].getFileName().substring(0, els[i].getFileName().indexOf("."));
                    }
                    break;
                }
            }
            switch (level) {
                case android.util.Log.INFO: {
                    android.util.Log.i(tags, msgs);
                    break;
                }
                case android.util.Log.ERROR: {
                    android.util.Log.e(tags, msgs);
                    break;
                }
                case android.util.Log.WARN: {
                    android.util.Log.w(tags, msgs);
                    break;
                }
                case android.util.Log.DEBUG: {
                    android.util.Log.d(tags, msgs);
                    break;
                }
                // Other levels go out at debug priority with the tag as passed, not the derived
                // one.
                default: {
                    android.util.Log.d(tag, msgs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void log(String tag, String msg) {
        // The two-argument form uses WARN, so log(msg) and log(tag, msg) both appear as warnings.
        log(tag, msg, android.util.Log.WARN);

    }

    public static void log(String msg) {
        log("", msg);
    }

    public static void info(String msg) {
        log("", msg, android.util.Log.INFO);
    }

    public static void error(String msg) {
        log("", msg, android.util.Log.ERROR);
    }

    public static void debug(String msg) {
        log("", msg, android.util.Log.DEBUG);
    }

    public static void error(String tag, String msg) {
        log(tag, msg, android.util.Log.ERROR);
    }

    /**
     * Renders the full stack trace as text and logs it at ERROR; checking DEBUG here skips
     * building that string when logging is off.
     */
    public static void error(Throwable tr) {
        if (DEBUG) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            error("", sw.toString());
        }
    }

    public static void init(Context context) {
        // Boolean.parseBoolean is true only for "true" in any case, so any other returned value,
        // null included, turns logging off.
        Log.DEBUG = Boolean.parseBoolean(PropertiesManager.get("log", "true"));
        PACKAGENAME = context.getPackageName();
    }

}
