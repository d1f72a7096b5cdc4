package com.alvitia.android.core.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The stack of open activities, to finish some or all of them. */
public class AppManager {
    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    /** Removes the activity from the stack and finishes it if it is not finishing yet. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open activity of that class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /** Finishes all activities and ends the process. */
    public void AppExit(Activity activity) {
        for (Activity a : new ArrayList<Activity>(activities)) {
            finishActivity(a);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
