/*
 * Sets up the app's shared services from one Application: properties, logging, address and
 * preference stores, module properties, cache path, screen metrics and the database, then runs an
 * optional callback. The results sit in public static fields so any code can reach the app and
 * display metrics. setCallBack must be called before initSystem, because initSystem reads the
 * callback only after all other steps have run.
 */
package com.alvitia.android.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.alvitia.android.core.db.DBHelper;
import com.alvitia.android.core.file.AddressManager;
import com.alvitia.android.core.file.FileHelper;
import com.alvitia.android.core.file.PropertiesManager;
import com.alvitia.android.core.file.SharedPreferenceService;
import com.alvitia.android.core.module.ModulePropertiesManager;
import com.alvitia.android.core.util.Log;

import net.tsz.afinal.FinalDb;

public class ZillaFirst {

    public static boolean ISRunning = false;
    public static Application APP;
    public static FinalDb DB;
    public static Activity ACTIVITY;
    public static DisplayMetrics DM;
    private InitCallback callback;

    /**
     * 此方法是程序初始化入口，用于加载配置文件
     *
     * @param application 项目中自定义的Application
     */
    public ZillaFirst initSystem(Application application) {
        // APP is static, so this assignment is shared by every ZillaFirst instance.
        this.APP = application;

        // The properties are loaded first because the cache path and the database settings below
        // are read from them.
        PropertiesManager.getInstance(application);

        Log.init(application);

        AddressManager.getInstance(application);

        SharedPreferenceService.getInstance(application);

        ModulePropertiesManager.getInstance(application);

        FileHelper.initPath(PropertiesManager.get("cache"));

        DM = application.getResources().getDisplayMetrics();

        // dbversion falls back to "1" when absent; a non-numeric value makes parseInt throw, which
        // ends initSystem before the callback runs.
        DBHelper.init(application, PropertiesManager.get("dbname"), Integer.parseInt(PropertiesManager.get("dbversion", "1")));

        if (callback != null) {
            callback.onInit(application);
        }
        return this;
    }

    public ZillaFirst setCallBack(InitCallback callBack) {
        this.callback = callBack;
        return this;
    }

    public interface InitCallback {
        void onInit(Context context);
    }
}
