/*
 * Checked exception with the usual four constructors, each handing its message and cause directly
 * to Exception without storing anything extra in this class.
 */
package com.alvitia.android.core.file.exception;

public class SDCardNotAvailableException extends Exception {
    public SDCardNotAvailableException() {
    }

    public SDCardNotAvailableException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SDCardNotAvailableException(String detailMessage) {
        super(detailMessage);
    }

    public SDCardNotAvailableException(Throwable throwable) {
        super(throwable);
    }
}
