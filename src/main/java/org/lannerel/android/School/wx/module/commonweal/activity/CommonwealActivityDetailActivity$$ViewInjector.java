/*
 * Binds the detail screen's layout views to the activity's fields and routes their clicks to its
 * onClick. inject looks up each view by id from the source, casts it into the matching field and,
 * for clickable views, attaches a listener that forwards to target.onClick. reset clears the view
 * fields so the activity no longer holds them.
 */
package org.lannerel.android.School.wx.module.commonweal.activity;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class CommonwealActivityDetailActivity$$ViewInjector<T extends CommonwealActivityDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap runs onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mlv_activity_comment, "field 'mlvActivityComment'");
    target.mlvActivityComment = finder.castView(view, R.id.mlv_activity_comment, "field 'mlvActivityComment'");
    view = finder.findRequiredView(source, R.id.et_activity_comment, "field 'etActivityComment'");
    target.etActivityComment = finder.castView(view, R.id.et_activity_comment, "field 'etActivityComment'");
    view = finder.findRequiredView(source, R.id.tv_activity_send, "field 'tvActivitySend' and method 'onClick'");
    target.tvActivitySend = finder.castView(view, R.id.tv_activity_send, "field 'tvActivitySend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_app_edit, "field 'ivAppEdit' and method 'onClick'");
    target.ivAppEdit = finder.castView(view, R.id.iv_app_edit, "field 'ivAppEdit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back button has only a click binding and no field, which is why reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only fields are nulled; listeners stay on the views, which go away with the activity.
   */
  @Override public void reset(T target) {
    target.tvAppTitle = null;
    target.mlvActivityComment = null;
    target.etActivityComment = null;
    target.tvActivitySend = null;
    target.ivAppEdit = null;
  }
}
