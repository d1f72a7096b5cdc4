/*
 * Callback that hands a result of type T to UI code.
 */
package com.alvitia.android.core.api;

public interface IAPIUICallback<T> {
    void onDataGet(T data);
}
