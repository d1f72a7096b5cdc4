package org.lannerel.android.School.wx;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.alvitia.android.core.util.AppManager;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;

import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.webservice.IWebService;

/**
 * Base of the app's screens: gives each its server interface and loading dialog, and keeps it on
 * the activity stack of AppManager.
 */
public class BaseActivity extends FragmentActivity {
    protected IWebService service;
    protected DialogLoading dialogLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        dialogLoading = new DialogLoading(this);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }
}
