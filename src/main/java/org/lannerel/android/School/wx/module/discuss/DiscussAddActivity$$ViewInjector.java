/*
 * Binds the activity's views and its click handling. inject looks up each view by resource id
 * through the Finder, casts it into the matching target field, and for four of the views attaches
 * a listener that forwards the click to target.onClick. reset clears only the five view fields and
 * leaves the listeners attached to the views. inject must run before the target uses any of those
 * fields, or they stay null.
 */
package org.lannerel.android.School.wx.module.discuss;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class DiscussAddActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.discuss.DiscussAddActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once instead of twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_discuss_add_school, "field 'tvDiscussAddSchool' and method 'onClick'");
    target.tvDiscussAddSchool = finder.castView(view, R.id.tv_discuss_add_school, "field 'tvDiscussAddSchool'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_discuss_add_input_num, "field 'tvDiscussAddInputNum'");
    target.tvDiscussAddInputNum = finder.castView(view, R.id.tv_discuss_add_input_num, "field 'tvDiscussAddInputNum'");
    view = finder.findRequiredView(source, R.id.et_discuss_add_input, "field 'etDiscussAddInput'");
    target.etDiscussAddInput = finder.castView(view, R.id.et_discuss_add_input, "field 'etDiscussAddInput'");
    view = finder.findRequiredView(source, R.id.tv_discuss_add_send, "field 'tvDiscussAddSend' and method 'onClick'");
    target.tvDiscussAddSend = finder.castView(view, R.id.tv_discuss_add_send, "field 'tvDiscussAddSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The back icon is looked up only to attach the click forwarder and has no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.tvAppTitle = null;
    target.tvDiscussAddSchool = null;
    target.tvDiscussAddInputNum = null;
    target.etDiscussAddInput = null;
    target.tvDiscussAddSend = null;
  }
}
