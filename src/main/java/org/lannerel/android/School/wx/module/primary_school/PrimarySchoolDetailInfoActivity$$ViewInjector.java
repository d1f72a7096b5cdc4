/*
 * Binds the info screen's title and body text views to the activity's fields. It routes clicks on
 * the title and on the back icon to the activity's onClick. It must run after the layout is
 * inflated, since every lookup is required.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class PrimarySchoolDetailInfoActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.primary_school.PrimarySchoolDetailInfoActivity>
        implements ButterKnife.Injector<T> {

    /**
     * The title is stored as a field and given a click listener. The body text is only stored.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
        target.tvAppTitle = (TextView) finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.tv_primary_school_detail_info, "field 'tvPrimarySchoolDetailInfo'");
        target.tvPrimarySchoolDetailInfo = (TextView) finder.castView(view, R.id.tv_primary_school_detail_info, "field 'tvPrimarySchoolDetailInfo'");
        // The back icon gets a click binding only, so no field is set or reset for it.
        view = (View) finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
    }

    /**
     * Nulls the two stored views. The listeners remain on the views.
     */
    public void reset(T target) {
        target.tvAppTitle = null;
        target.tvPrimarySchoolDetailInfo = null;
    }

}
