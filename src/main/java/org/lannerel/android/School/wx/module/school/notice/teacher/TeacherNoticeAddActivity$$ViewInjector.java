/*
 * Binds the add-notice screen's views to the activity's fields and connects its clickable views.
 * inject finds each view by id in the source and casts it to the field's type. For the back icon,
 * the title and the send button it also installs a listener that passes the click to the
 * activity's onClick. reset nulls the same fields.
 */
package org.lannerel.android.School.wx.module.school.notice.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class TeacherNoticeAddActivity$$ViewInjector<T extends TeacherNoticeAddActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // DebouncingOnClickListener ignores further clicks on bound views until the click being
    // handled is done and the main thread re-enables them, so a fast double tap reaches onClick
    // once; target is final so this anonymous listener can use it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_teacher_notice_title, "field 'etTeacherNoticeTitle'");
    target.etTeacherNoticeTitle = finder.castView(view, R.id.et_teacher_notice_title, "field 'etTeacherNoticeTitle'");
    view = finder.findRequiredView(source, R.id.et_teacher_notice_content, "field 'etTeacherNoticeContent'");
    target.etTeacherNoticeContent = finder.castView(view, R.id.et_teacher_notice_content, "field 'etTeacherNoticeContent'");
    view = finder.findRequiredView(source, R.id.tv_teacher_notice_send, "field 'tvTeacherNoticeSend' and method 'onClick'");
    target.tvTeacherNoticeSend = finder.castView(view, R.id.tv_teacher_notice_send, "field 'tvTeacherNoticeSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_notice_dashline, "field 'tvTeacherNoticeDashline'");
    target.tvTeacherNoticeDashline = finder.castView(view, R.id.tv_teacher_notice_dashline, "field 'tvTeacherNoticeDashline'");
  }

  /**
   * Only the fields are cleared; the click listeners set by inject stay on the views.
   */
  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.tvAppTitle = null;
    target.etTeacherNoticeTitle = null;
    target.etTeacherNoticeContent = null;
    target.tvTeacherNoticeSend = null;
    target.tvTeacherNoticeDashline = null;
  }
}
