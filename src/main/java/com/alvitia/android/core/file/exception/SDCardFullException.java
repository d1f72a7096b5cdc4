/*
 * Checked exception type that adds nothing to Exception; its constructors forward message and
 * cause unchanged, and the no-argument one leaves both null.
 */
package com.alvitia.android.core.file.exception;

public class SDCardFullException extends Exception {
    public SDCardFullException() {
    }

    public SDCardFullException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public SDCardFullException(String detailMessage) {
        super(detailMessage);
    }

    public SDCardFullException(Throwable throwable) {
        super(throwable);
    }
}
