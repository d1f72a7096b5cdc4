/*
 * Binds the name text, value text, divider line and row container of one region-choice list row to
 * `RegionAdapter.ViewHolder`, and clears them on reset. Each required lookup is followed by a cast
 * to the field's type.
 */
package org.lannerel.android.School.wx.module.discuss.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class RegionAdapter$ViewHolder$$ViewInjector<T extends org.lannerel.android.School.wx.module.discuss.adapter.RegionAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = (TextView) finder.castView(view, R.id.tv_value, "field 'tvValue'");
    view = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // No cast is needed because the `viewLine` field is a plain `View`.
    target.viewLine = view;
    view = (View) finder.findRequiredView(source, R.id.ll_discuss_choose_item, "field 'llDiscussChooseItem'");
    target.llDiscussChooseItem = (LinearLayout) finder.castView(view, R.id.ll_discuss_choose_item, "field 'llDiscussChooseItem'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvValue = null;
    target.viewLine = null;
    target.llDiscussChooseItem = null;
  }
}
