// Replacement of the afinal 0.5 library (net.tsz.afinal), written for this project: only the
// members the app uses.
package net.tsz.afinal.http;

/**
 * Receives the outcome of a FinalHttp request; every method is called on the main thread.
 * get/post deliver the response body as a String, download delivers the File.
 */
public abstract class AjaxCallBack<T> {

    /** Called before the request is sent. */
    public void onStart() {
    }

    /** Called with the result of a request answered with a 2xx status. */
    public void onSuccess(T t) {
    }

    /**
     * Called when the request failed: errorNo is the HTTP status (0 when no answer came) and
     * strMsg the answer's body or the error text.
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
