package org.lannerel.android.School.wx.webservice;

import com.alvitia.android.core.api.API;
import com.alvitia.android.core.api.ApiCallBack;
import com.alvitia.android.core.api.ApiParams;
import com.alvitia.android.core.api.IAPIUICallback;
import com.alvitia.android.core.util.JsonUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;

import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.model.DescModel;

public class HttpHomeWorkService {


    private HttpHomeWorkService manager;
    public HttpHomeWorkService getInstance() {
        if (manager == null) {
            manager = new HttpHomeWorkService();
        }
        return manager;
    }

    /**
     * Both dialogLoading and uiCallback must be non-null. Every outcome closes the dialog, but
     * uiCallback hears only of success; a refusal by the server is shown as a toast of its desc.
     */
    public static void httpPostData(String url, ApiParams params, final DialogLoading dialogLoading, final IAPIUICallback uiCallback){
        // API reads the login only once; this request goes out with the one stored now.
        API.resetAuthorization();
        API.post(url, params, new ApiCallBack() {
            public void onStart() {
                super.onStart();
            }

            public void onCustomerSuccess(Object t) {
                super.onCustomerSuccess(t);
                // The callback runs before the dialog closes, so an exception thrown here leaves
                // the dialog showing.
                uiCallback.onDataGet(t);
                dialogLoading.stopLodingDialog();
            }

            public void onCustomerError(Object t) {
                super.onCustomerError(t);
                dialogLoading.stopLodingDialog();
                DescModel model = JsonUtils.fromJson((String) t, DescModel.class);
                Util.toastMsg(model.getDesc());
            }

            public void onNoNetError() {
                super.onNoNetError();

                dialogLoading.stopLodingDialog();
            }

            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                dialogLoading.stopLodingDialog();
            }
        });
    }

}
