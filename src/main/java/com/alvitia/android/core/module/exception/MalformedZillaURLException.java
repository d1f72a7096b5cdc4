/*
 * Checked exception carrying only what Exception carries; the four constructors pass message and
 * cause through, and the no-argument form sets neither.
 */
package com.alvitia.android.core.module.exception;

public class MalformedZillaURLException extends Exception {

    public MalformedZillaURLException() {
    }

    public MalformedZillaURLException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public MalformedZillaURLException(String detailMessage) {
        super(detailMessage);
    }

    public MalformedZillaURLException(Throwable throwable) {
        super(throwable);
    }
}
