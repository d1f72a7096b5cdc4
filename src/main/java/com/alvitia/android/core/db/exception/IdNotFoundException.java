/*
 * Checked exception for a model without an @Id field; the no-argument form carries a fixed message
 * asking for the annotation.
 */
package com.alvitia.android.core.db.exception;

public class IdNotFoundException extends Exception {
    public IdNotFoundException() {
        super("Id 主键没有找到，请确认模型是否加入了@Id注解");
    }

    public IdNotFoundException(String detailMessage) {
        super(detailMessage);
    }

    public IdNotFoundException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public IdNotFoundException(Throwable throwable) {
        super(throwable);
    }
}
