/*
 * Plain checked exception whose four constructors each forward an optional message and cause to
 * Exception, adding no fields.
 */
package com.alvitia.android.core.module.exception;

public class ModuleTypeException extends Exception {
    public ModuleTypeException() {
    }

    public ModuleTypeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ModuleTypeException(String detailMessage) {
        super(detailMessage);
    }

    public ModuleTypeException(Throwable throwable) {
        super(throwable);
    }
}
