/*
 * Binds PublishHomeWorkActivity's view fields to views found by id and sends taps on five of those
 * views to the activity's one onClick(View) method. inject must run after the activity's layout is
 * set, because each lookup expects its view to exist. reset clears the nine bound fields
 * afterwards. The back button gets a click listener but no field.
 */
package org.lannerel.android.School.wx.module.school.homework.teacher;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;

public class PublishHomeWorkActivity$$ViewInjector<T extends PublishHomeWorkActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Looks up each view in source through finder, casts it to the field's declared type and stores
   * it on target. The string passed with each lookup names the field or method, and it appears in
   * the error ButterKnife raises when a required view is missing or has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    // The debouncing listener drops a click that arrives too soon after one just handled, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_publish_input, "field 'etPublishInput'");
    target.etPublishInput = finder.castView(view, R.id.et_publish_input, "field 'etPublishInput'");
    view = finder.findRequiredView(source, R.id.gv_publish_file, "field 'gvPublishFile'");
    target.gvPublishFile = finder.castView(view, R.id.gv_publish_file, "field 'gvPublishFile'");
    view = finder.findRequiredView(source, R.id.tv_dashline, "field 'tvDashline'");
    target.tvDashline = finder.castView(view, R.id.tv_dashline, "field 'tvDashline'");
    view = finder.findRequiredView(source, R.id.iv_publish_voice, "field 'ivPublishVoice'");
    target.ivPublishVoice = finder.castView(view, R.id.iv_publish_voice, "field 'ivPublishVoice'");
    view = finder.findRequiredView(source, R.id.iv_publish_file, "field 'ivPublishFile' and method 'onClick'");
    target.ivPublishFile = finder.castView(view, R.id.iv_publish_file, "field 'ivPublishFile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_publish_img, "field 'ivPublishImg' and method 'onClick'");
    target.ivPublishImg = finder.castView(view, R.id.iv_publish_img, "field 'ivPublishImg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The send view goes into the field tvHandSend, whose name does not follow its id. The
    // activity also hands this view to RecordUtils.
    view = finder.findRequiredView(source, R.id.tv_publish_send, "field 'tvHandSend' and method 'onClick'");
    target.tvHandSend = finder.castView(view, R.id.tv_publish_send, "field 'tvHandSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_parent_register_top, "field 'llParentRegisterTop'");
    target.llParentRegisterTop = finder.castView(view, R.id.ll_parent_register_top, "field 'llParentRegisterTop'");
    // The back button only gets a click handler. It has no field, so reset leaves it alone.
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
   * Nulls the same nine fields that inject set. The click listeners already attached to the views
   * stay in place.
   */
  @Override public void reset(T target) {
    target.tvAppTitle = null;
    target.etPublishInput = null;
    target.gvPublishFile = null;
    target.tvDashline = null;
    target.ivPublishVoice = null;
    target.ivPublishFile = null;
    target.ivPublishImg = null;
    target.tvHandSend = null;
    target.llParentRegisterTop = null;
  }
}
