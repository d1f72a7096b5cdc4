/*
 * Binds FeedBackActivity's six view fields and wires its click handling. The title, the
 * feedback-type row, the submit button and the back icon all send clicks to pw_onclick through
 * debouncing listeners. The type label and the two edit texts are bound without listeners. Every
 * lookup uses findRequiredView, so a missing id stops injection with an exception whose message
 * names the field or method involved.
 */
package org.lannerel.android.School.wx.module.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class FeedBackActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.mine.FeedBackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'pw_onclick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pw_onclick(p0);
        }
      });
    // The row is both stored and clickable, and pw_onclick opens the type chooser when it is
    // tapped.
    view = finder.findRequiredView(source, R.id.Rey_feedback_type, "field 'Rey_feedback_type' and method 'pw_onclick'");
    target.Rey_feedback_type = finder.castView(view, R.id.Rey_feedback_type, "field 'Rey_feedback_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pw_onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_feedback_type, "field 'txt_feedback_type'");
    target.txt_feedback_type = finder.castView(view, R.id.txt_feedback_type, "field 'txt_feedback_type'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'et_feedback'");
    target.et_feedback = finder.castView(view, R.id.et_feedback, "field 'et_feedback'");
    // The submit button is stored and also routed to pw_onclick, which starts posting the
    // feedback.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'pw_onclick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pw_onclick(p0);
        }
      });
    // The back icon needs only a listener, so it is not stored and reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.iv_app_back, "method 'pw_onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.pw_onclick(p0);
        }
      });
  }
  /**
   * Nulls every stored view so the activity stops referencing them after reset.
   */
  @Override public void reset(T target) {
    target.tvAppTitle = null;
    target.Rey_feedback_type = null;
    target.txt_feedback_type = null;
    target.et_title = null;
    target.et_feedback = null;
    target.btn_ok = null;
  }
}
