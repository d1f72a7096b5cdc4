/*
 * Binds the five views of the activity-list page to the activity's fields and routes clicks on the
 * back icon and the title to the activity's onClick. Each view is looked up with findRequiredView,
 * which fails with a message naming the field when the id is absent, then cast to its declared
 * type. reset nulls all five fields so the activity no longer holds the views.
 */
package org.lannerel.android.School.wx.module.commonweal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.lannerel.android.School.wx.R;

public class CommonWealAcMoreActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.commonweal.activity.CommonWealAcMoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = (ImageView) finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // Clicks go through a DebouncingOnClickListener, so a second tap in quick succession is
    // ignored before onClick runs; the title below uses the same wrapper.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = (TextView) finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_app_top, "field 'llAppTop'");
    target.llAppTop = (LinearLayout) finder.castView(view, R.id.ll_app_top, "field 'llAppTop'");
    // The pull-to-refresh grid must have the id mlv_commonweal_activity in the layout for the list
    // page to load.
    view = finder.findRequiredView(source, R.id.mlv_commonweal_activity, "field 'mlvCommonwealActivity'");
    target.mlvCommonwealActivity = (PullToRefreshGridView) finder.castView(view, R.id.mlv_commonweal_activity, "field 'mlvCommonwealActivity'");
    view = finder.findRequiredView(source, R.id.ll_commonweal_activity, "field 'llCommonwealActivity'");
    target.llCommonwealActivity = (LinearLayout) finder.castView(view, R.id.ll_commonweal_activity, "field 'llCommonwealActivity'");
  }

  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.tvAppTitle = null;
    target.llAppTop = null;
    target.mlvCommonwealActivity = null;
    target.llCommonwealActivity = null;
  }
}
