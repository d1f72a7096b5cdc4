/*
 * Binds the policy detail screen's views from the source onto the target activity's fields. It
 * also sends clicks on the title text and the back icon to target.onClick. inject must run after
 * the layout is set, because findRequiredView throws when an id is not in the view tree; the
 * quoted text only names the field or method in that error. reset nulls the six view fields so the
 * target stops referring to them.
 */
package org.lannerel.android.School.wx.module.policy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class PolicyDetailActivity$$ViewInjector<T extends PolicyDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    // A debouncing listener ignores a second click that arrives before the first has been handled,
    // so a quick double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_policy_detail_title, "field 'tvPolicyDetailTitle'");
    target.tvPolicyDetailTitle = finder.castView(view, R.id.tv_policy_detail_title, "field 'tvPolicyDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_policy_detail_subtitle, "field 'tvPolicyDetailSubtitle'");
    target.tvPolicyDetailSubtitle = finder.castView(view, R.id.tv_policy_detail_subtitle, "field 'tvPolicyDetailSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_policy_detail_date, "field 'tvPolicyDetailDate'");
    target.tvPolicyDetailDate = finder.castView(view, R.id.tv_policy_detail_date, "field 'tvPolicyDetailDate'");
    view = finder.findRequiredView(source, R.id.tv_policy_detail_content, "field 'tvPolicyDetailContent'");
    target.tvPolicyDetailContent = finder.castView(view, R.id.tv_policy_detail_content, "field 'tvPolicyDetailContent'");
    view = finder.findRequiredView(source, R.id.ll_policy_detail_top, "field 'llPolicyDetailTop'");
    target.llPolicyDetailTop = finder.castView(view, R.id.ll_policy_detail_top, "field 'llPolicyDetailTop'");
    // The back icon gets a listener but no field, which is why reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.tvAppTitle = null;
    target.tvPolicyDetailTitle = null;
    target.tvPolicyDetailSubtitle = null;
    target.tvPolicyDetailDate = null;
    target.tvPolicyDetailContent = null;
    target.llPolicyDetailTop = null;
  }
}
