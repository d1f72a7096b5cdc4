/*
 * Fragment counterpart of ZillaActivity. It holds a query string set only through setQuery, parses
 * it the same way into a key/value map, and forwards onCreate, onResume, onPause, onDestroy and
 * onActivityResult to a LifeCircleManager created in onCreate. Unlike the activity, it does not
 * read the query from an intent or touch ZillaFirst or AppManager.
 */
package com.alvitia.android.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alvitia.android.core.lifecircle.ILifeCircle;
import com.alvitia.android.core.lifecircle.LifeCircleManager;
import com.alvitia.android.core.module.IQueryContent;
import com.alvitia.android.core.util.Log;

import java.util.HashMap;

public class ZillaFragment extends Fragment implements IQueryContent, ILifeCircle {
    ILifeCircle lifeCircleManager;
    /**
     * Starts empty, so until setQuery is called getAllQuery logs an error and returns an empty
     * map.
     */
    private String query = "";
    protected boolean isFirstResume = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager receives this fragment, and every later callback goes through it, so it must
        // exist before onResume or onPause run.
        lifeCircleManager = new LifeCircleManager(this);
        lifeCircleManager.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifeCircleManager.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();

        lifeCircleManager.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifeCircleManager.onDestroy();

    }

    public String getQuery() {
        return this.query;
    }

    @Override
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public void changeContent(IQueryContent fragment) {
        Log.error("doNothing");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lifeCircleManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Same parsing as in ZillaActivity: "k=v&x=y" becomes {k=v, x=y}, and parsing stops at the
     * first part that lacks =, keeping the pairs before it.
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

    public String getParameter(String key) {
        HashMap<String, String> map = getAllQuery();
        return map.get(key);
    }
}
