/*
 * Base FragmentActivity that holds a query string of key=value pairs joined by & and forwards
 * every lifecycle callback to a LifeCircleManager built in onCreate. onCreate and onResume set
 * ZillaFirst.ACTIVITY to this activity, while onCreate and onDestroy register it with and hand it
 * back to AppManager. The query comes from the intent extra "query", and getAllQuery parses it
 * again on every call.
 */
package com.alvitia.android.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alvitia.android.core.ZillaFirst;
import com.alvitia.android.core.lifecircle.ILifeCircle;
import com.alvitia.android.core.lifecircle.LifeCircleManager;
import com.alvitia.android.core.lifecircle.annotation.LifeCircleInject;
import com.alvitia.android.core.lifecircle.exit.LifeCicleExit;
import com.alvitia.android.core.module.IQueryContent;
import com.alvitia.android.core.util.AppManager;
import com.alvitia.android.core.util.Log;

import java.util.HashMap;

/**
 * 所有的Activity都要继承这个Activity，来实现query参数功能
 * query是一些参数xx=xx，多个参数用&amp;分隔，
 * 使用 getQuery() 或 getParameter() 获取
 */
public class ZillaActivity extends FragmentActivity implements IQueryContent, ILifeCircle {
    protected @LifeCircleInject
    LifeCicleExit lifeCircleExit;
    /**
     * Assigned only in onCreate; each later callback calls through it.
     */
    ILifeCircle lifeCircleManager;
    /**
     * onCreate overwrites this with the intent extra, which is null when the intent carries no
     * "query" extra.
     */
    private String query = "";

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return this.query;
    }

    @Override
    public void changeContent(IQueryContent fragment) {
        Log.error("you should implements this method");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so ZillaFirst.ACTIVITY already points here while the
        // superclass runs its own onCreate.
        ZillaFirst.ACTIVITY = this;
        super.onCreate(savedInstanceState);
        this.query = getIntent().getStringExtra("query");
        AppManager.getAppManager().addActivity(this);
        // A new manager is built on each onCreate and receives the saved state bundle unchanged.
        lifeCircleManager = new LifeCircleManager(this);
        lifeCircleManager.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        ZillaFirst.ACTIVITY = this;
        super.onResume();
        lifeCircleManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifeCircleManager.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.log("ddddddddddddddd", "dddddddddddddddddddddddd");
        lifeCircleManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifeCircleManager.onDestroy();
        // Passes this activity to AppManager.finishActivity, the counterpart of addActivity in
        // onCreate, after the manager's onDestroy.
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Splits on & and each part on =, so "a=1&b=2" gives {a=1, b=2} and a repeated key keeps its
     * last value. For a part without =, keyValue[1] throws; the catch logs it, and the map keeps
     * only the pairs before that part. An empty query gives [""], which throws at once and yields
     * an empty map, as does a null query.
     */
    public HashMap<String, String> getAllQuery() {
        HashMap<String, String> map = new HashMap<String, String>();
        try {
            String[] querys = query.split("&");
            int l = querys.length;
            for (int i = 0; i < l; i++) {
                String[] keyValue = querys[i].split("=");
                map.put(keyValue[0], keyValue[1]);
            }
        } catch (Exception e) {
            Log.error(e.getMessage());
        }
        return map;
    }

    /**
     * Reparses the whole query on each call and returns null if the key is absent or parsing
     * stopped before reaching it.
     */
    public String getParameter(String key) {
        HashMap<String, String> map = getAllQuery();
        return map.get(key);
    }

}
