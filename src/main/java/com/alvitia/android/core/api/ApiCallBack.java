package com.alvitia.android.core.api;

import com.alvitia.android.core.util.Log;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback of API requests: a JSON answer whose "code" is "1000" goes to onCustomerSuccess, any
 * other answer to onCustomerError, both with the raw JSON text; a download passes its File to
 * onCustomerSuccess.
 */
public class ApiCallBack<T> extends AjaxCallBack<T> {

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
        if (t instanceof String) {
            String code = null;
            try {
                code = new JSONObject((String) t).optString("code");
            } catch (JSONException e) {
                Log.error(e.getMessage());
            }
            if ("1000".equals(code)) {
                onCustomerSuccess(t);
            } else {
                onCustomerError(t);
            }
        } else {
            onCustomerSuccess(t);
        }
    }

    /** The request succeeded; t is the raw JSON String (or the downloaded File). */
    public void onCustomerSuccess(Object t) {
    }

    /** The server answered with a code other than "1000"; t is the raw answer String. */
    public void onCustomerError(Object t) {
        Log.error("api error: " + t);
    }

    /** No network: the request was not sent. */
    public void onNoNetError() {
        Log.error("no network");
    }

    @Override
    public void onFailure(Throwable t, int errorNo, String strMsg) {
        super.onFailure(t, errorNo, strMsg);
        Log.error("request failed (" + errorNo + "): " + strMsg);
    }
}
