/*
 * Checked exception with no state of its own; each of the four constructors passes any message and
 * cause straight to Exception.
 */
package com.alvitia.android.core.file.exception;

public class NoSDCardException extends Exception {
    public NoSDCardException() {
    }

    public NoSDCardException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public NoSDCardException(String detailMessage) {
        super(detailMessage);
    }

    public NoSDCardException(Throwable throwable) {
        super(throwable);
    }
}
