package com.alvitia.android.zillacore.libzilla;

import android.app.Application;

/** The running Application, set by the app's Application class before anything else. */
public class Zilla {
    public static Application APP;
}
