package com.alvitia.android.zillacore.libzilla.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/** PopupWindow that takes focus and closes on a touch outside it or on BACK. */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width) {
        this(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
