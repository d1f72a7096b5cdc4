/*
 * Binds the school compare activity's title, comparison list and result container from a layout
 * source onto the activity's fields, and routes clicks on the title and the back button to the
 * activity's onClick. inject has to run before any of those fields is used. reset only nulls the
 * three fields and leaves the click listeners attached to their views.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class PrimarySchoolCompareActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.primary_school.PrimarySchoolCompareActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, and the quoted description names the field
        // and method in that error message.
        view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
        target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
        // ButterKnife's debouncing listener ignores a click that arrives while a previous one is
        // still being handled, so a double tap cannot finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);

          }
        });
        view = finder.findRequiredView(source, R.id.mlv_school_compare, "field 'mlvSchoolCompare'");
        target.mlvSchoolCompare = finder.castView(view, R.id.mlv_school_compare, "field 'mlvSchoolCompare'");
        view = finder.findRequiredView(source, R.id.ll_school_compare_result, "field 'llSchoolCompareResult'");
        target.llSchoolCompareResult = finder.castView(view, R.id.ll_school_compare_result, "field 'llSchoolCompareResult'");
        // The back button gets only a click listener and no field, so reset has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);

          }
        });
    }

    @Override public void reset(T target) {
        target.tvAppTitle = null;
        target.mlvSchoolCompare = null;
        target.llSchoolCompareResult = null;
    }
}
