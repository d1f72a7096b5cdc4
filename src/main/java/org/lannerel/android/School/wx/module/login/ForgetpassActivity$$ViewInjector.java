/*
 * Binds the forgot-password screen's views to its activity and wires their clicks. inject looks up
 * each view by id in the source, casts it into the matching field, and attaches a debounced
 * listener to four of the views that forwards to the activity's single onClick. reset clears the
 * fields again.
 */
package org.lannerel.android.School.wx.module.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class ForgetpassActivity$$ViewInjector<T extends ForgetpassActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The text names the field and method the lookup serves, for the error that findRequiredView
    // raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_user_edt, "field 'forgetUserEdt'");
    target.forgetUserEdt = finder.castView(view, R.id.forget_user_edt, "field 'forgetUserEdt'");
    view = finder.findRequiredView(source, R.id.forget_code, "field 'forgetCode'");
    target.forgetCode = finder.castView(view, R.id.forget_code, "field 'forgetCode'");
    view = finder.findRequiredView(source, R.id.forget_user_pass, "field 'forgetUserPass'");
    target.forgetUserPass = finder.castView(view, R.id.forget_user_pass, "field 'forgetUserPass'");
    view = finder.findRequiredView(source, R.id.forget_user_repass, "field 'forgetUserrePass'");
    target.forgetUserrePass = finder.castView(view, R.id.forget_user_repass, "field 'forgetUserrePass'");
    view = finder.findRequiredView(source, R.id.forget_vercode, "field 'forget_vercode' and method 'onClick'");
    target.forget_vercode = finder.castView(view, R.id.forget_vercode, "field 'forget_vercode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit and back views have no field; they are bound only to forward clicks.
    view = finder.findRequiredView(source, R.id.forget_to, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the six fields are nulled; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tvAppTitle = null;
    target.forgetUserEdt = null;
    target.forgetCode = null;
    target.forgetUserPass = null;
    target.forgetUserrePass = null;
    target.forget_vercode = null;
  }
}
