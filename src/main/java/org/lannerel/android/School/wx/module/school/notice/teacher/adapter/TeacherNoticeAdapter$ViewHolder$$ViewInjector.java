/*
 * Looks up each view of a notice row by resource id and stores it in the matching field of
 * TeacherNoticeAdapter.ViewHolder, then clears those fields on reset. The ViewHolder constructor
 * calls ButterKnife.inject, and ButterKnife reaches inject here, so the fields are filled before
 * getView first touches them. Reset is the reverse step and leaves the holder with no view
 * references.
 */
package org.lannerel.android.School.wx.module.school.notice.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

/**
 * Binds the views of TeacherNoticeAdapter.ViewHolder.
 */
public class  TeacherNoticeAdapter$ViewHolder$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.notice.teacher.adapter.TeacherNoticeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field is bound in two steps. findRequiredView fails with an error that names the field if
   * the id is absent from the source layout. castView then turns the view into the field's type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_teacher_notice_content_all, "field 'llItemTeacherNoticeContentAll'");
    target.llItemTeacherNoticeContentAll = finder.castView(view, R.id.ll_item_teacher_notice_content_all, "field 'llItemTeacherNoticeContentAll'");
    view = finder.findRequiredView(source, R.id.ll_item_teacher_notice_content, "field 'llItemTeacherNoticeContent'");
    target.llItemTeacherNoticeContent = finder.castView(view, R.id.ll_item_teacher_notice_content, "field 'llItemTeacherNoticeContent'");
    view = finder.findRequiredView(source, R.id.tv_item_teacher_notice_title, "field 'tvItemTeacherNoticeTitle'");
    target.tvItemTeacherNoticeTitle = finder.castView(view, R.id.tv_item_teacher_notice_title, "field 'tvItemTeacherNoticeTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_teacher_notice_time, "field 'tvItemTeacherNoticeTime'");
    target.tvItemTeacherNoticeTime = finder.castView(view, R.id.tv_item_teacher_notice_time, "field 'tvItemTeacherNoticeTime'");
    view = finder.findRequiredView(source, R.id.iv_item_teacher_notice_mine, "field 'ivItemTeacherNoticeMine'");
    target.ivItemTeacherNoticeMine = finder.castView(view, R.id.iv_item_teacher_notice_mine, "field 'ivItemTeacherNoticeMine'");
    view = finder.findRequiredView(source, R.id.tv_item_teacher_notice_read, "field 'tvItemTeacherNoticeRead'");
    target.tvItemTeacherNoticeRead = finder.castView(view, R.id.tv_item_teacher_notice_read, "field 'tvItemTeacherNoticeRead'");
    // The divider field is declared as a plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Nulls the same seven fields that inject fills, so no row view stays reachable through the
   * target.
   */
  @Override public void reset(T target) {
    target.llItemTeacherNoticeContentAll = null;
    target.llItemTeacherNoticeContent = null;
    target.tvItemTeacherNoticeTitle = null;
    target.tvItemTeacherNoticeTime = null;
    target.ivItemTeacherNoticeMine = null;
    target.tvItemTeacherNoticeRead = null;
    target.viewLine = null;
  }
}
