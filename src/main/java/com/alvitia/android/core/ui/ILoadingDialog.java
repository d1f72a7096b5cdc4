/*
 * Show and dismiss contract for a loading indicator, nothing more.
 */
package com.alvitia.android.core.ui;

public interface ILoadingDialog {

    void show();

    void dismiss();
}
