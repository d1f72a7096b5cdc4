/*
 * Fills the four view fields of SchoolParentAdapter.ViewHolder from one row view: the name, number
 * and dash-line TextViews and the row's LinearLayout. The ViewHolder constructor runs inject once
 * for each newly inflated row, and each lookup fails if its id is missing from item_school_parent.
 * reset nulls all four fields.
 */
package org.lannerel.android.School.wx.module.main.fragment.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class SchoolParentAdapter$ViewHolder$$ViewInjector<T extends SchoolParentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.school_tv_item_name, "field 'schoolTvItemName'");
    target.schoolTvItemName = (TextView) finder.castView(view, R.id.school_tv_item_name, "field 'schoolTvItemName'");
    view = finder.findRequiredView(source, R.id.school_tv_item_number, "field 'schoolTvItemNumber'");
    target.schoolTvItemNumber = (TextView) finder.castView(view, R.id.school_tv_item_number, "field 'schoolTvItemNumber'");
    view = finder.findRequiredView(source, R.id.school_tv_item_dashline, "field 'schoolTvItemDashline'");
    target.schoolTvItemDashline = (TextView) finder.castView(view, R.id.school_tv_item_dashline, "field 'schoolTvItemDashline'");
    view = finder.findRequiredView(source, R.id.school_ll_item, "field 'schoolLlItem'");
    target.schoolLlItem = (LinearLayout) finder.castView(view, R.id.school_ll_item, "field 'schoolLlItem'");
  }

  @Override public void reset(T target) {
    target.schoolTvItemName = null;
    target.schoolTvItemNumber = null;
    target.schoolTvItemDashline = null;
    target.schoolLlItem = null;
  }
}
