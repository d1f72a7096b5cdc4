package com.alvitia.android.core.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

public abstract class AbsViewHolder {
    /**
     * ButterKnife binds the subclass's annotated views from this view during construction.
     */
    public AbsViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
