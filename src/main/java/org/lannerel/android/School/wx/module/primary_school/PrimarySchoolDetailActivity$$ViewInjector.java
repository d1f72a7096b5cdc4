/*
 * Binds the detail screen's views to the activity's fields and routes their events back into the
 * activity. inject looks up each view by id in source, casts it to the field's type and stores it
 * on target. Every click listener forwards to target.onClick, and list item taps go to
 * target.onItemClick. inject must run after the layout is inflated, because each lookup is
 * required. reset later clears the stored fields.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.zillacore.libzilla.ui.MyListView;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;

/**
 * Typed on the activity so the generated code can assign its package-private fields directly and
 * call its onClick and onItemClick.
 */
public class PrimarySchoolDetailActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.primary_school.PrimarySchoolDetailActivity>
        implements ButterKnife.Injector<T> {

    /**
     * The description strings feed ButterKnife's error message when a required view is missing or
     * has the wrong type, so a layout without one of these ids fails at injection time.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the field and the click binding, so the view is found once and
        // reused for the listener.
        view = (View) finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
        target.tvAppTitle = (TextView) finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
        // The debouncing listener drops repeated taps that arrive in quick succession, so a double
        // tap on the title runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.iv_app_edit, "field 'ivAppEdit' and method 'onClick'");
        target.ivAppEdit = (ImageView) finder.castView(view, R.id.iv_app_edit, "field 'ivAppEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.iv_primary_detail_header, "field 'ivPrimaryDetailHeader'");
        target.ivPrimaryDetailHeader = (ImageView) finder.castView(view, R.id.iv_primary_detail_header, "field 'ivPrimaryDetailHeader'");
        view = (View) finder.findRequiredView(source, R.id.tv_primary_school_detail_name, "field 'tvPrimarySchoolDetailName'");
        target.tvPrimarySchoolDetailName = (TextView) finder.castView(view, R.id.tv_primary_school_detail_name, "field 'tvPrimarySchoolDetailName'");
        view = (View) finder.findRequiredView(source, R.id.tv_primary_school_detail_num, "field 'tvPrimarySchoolDetailNum'");
        target.tvPrimarySchoolDetailNum = (TextView) finder.castView(view, R.id.tv_primary_school_detail_num, "field 'tvPrimarySchoolDetailNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_primary_detail_address, "field 'tvPrimaryDetailAddress'");
        target.tvPrimaryDetailAddress = (TextView) finder.castView(view, R.id.tv_primary_detail_address, "field 'tvPrimaryDetailAddress'");
        view = (View) finder.findRequiredView(source, R.id.mgv_primary_school, "field 'mgvPrimarySchool'");
        target.mgvPrimarySchool = (MyGridView) finder.castView(view, R.id.mgv_primary_school, "field 'mgvPrimarySchool'");
        // The list is both stored and given an item-click listener, matching the @OnItemClick
        // method on the activity.
        view = (View) finder.findRequiredView(source, R.id.mlv_primary_school_detail, "field 'mlvPrimarySchoolDetail' and method 'onItemClick'");
        target.mlvPrimarySchoolDetail = (MyListView) finder.castView(view, R.id.mlv_primary_school_detail, "field 'mlvPrimarySchoolDetail'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }

        });
        // The back icon has no field, only a click binding, so it is looked up but never stored or
        // reset.
        view = (View) finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
    }

    /**
     * Nulls every stored view field so the activity no longer holds them. The listeners stay
     * attached to the views themselves.
     */
    public void reset(T target) {
        target.tvAppTitle = null;
        target.ivAppEdit = null;
        target.ivPrimaryDetailHeader = null;
        target.tvPrimarySchoolDetailName = null;
        target.tvPrimarySchoolDetailNum = null;
        target.tvPrimaryDetailAddress = null;
        target.mgvPrimarySchool = null;
        target.mlvPrimarySchoolDetail = null;
    }

}
