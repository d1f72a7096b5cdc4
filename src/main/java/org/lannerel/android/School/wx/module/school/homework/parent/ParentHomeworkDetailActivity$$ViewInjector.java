/*
 * Binds a ParentHomeworkDetailActivity's views to its fields by resource id and sends taps on the
 * title and the back arrow to its onClick. reset clears the same fields again. inject must run
 * once the activity's layout is inflated, because every lookup here is required. reset only drops
 * the field references and leaves the click listeners on the views.
 */
package org.lannerel.android.School.wx.module.school.homework.parent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class ParentHomeworkDetailActivity$$ViewInjector<T extends ParentHomeworkDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * Each findRequiredView fails with the quoted description if the id is missing from source, so
     * one absent id in the layout stops the whole binding. The single local view is reused for
     * each lookup in turn.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // tv_app_title is both stored in a field and made clickable, so the title text also works as
      // a back control through onClick.
      view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
      target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
      // DebouncingOnClickListener ignores a tap that follows too closely on an earlier one, so a
      // quick double tap on the title reaches onClick once.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.ll_homework_top, "field 'llhomeworkTop'");
      target.llhomeworkTop = finder.castView(view, R.id.ll_homework_top, "field 'llhomeworkTop'");
      view = finder.findRequiredView(source, R.id.tv_homework_date, "field 'tvHomeworkDate'");
      target.tvHomeworkDate = finder.castView(view, R.id.tv_homework_date, "field 'tvHomeworkDate'");
      view = finder.findRequiredView(source, R.id.iv_homework_type, "field 'ivHomeworkType'");
      target.ivHomeworkType = finder.castView(view, R.id.iv_homework_type, "field 'ivHomeworkType'");
      view = finder.findRequiredView(source, R.id.tv_homework_teacher, "field 'tvHomeworkTeacher'");
      target.tvHomeworkTeacher = finder.castView(view, R.id.tv_homework_teacher, "field 'tvHomeworkTeacher'");
      view = finder.findRequiredView(source, R.id.tv_homework_content, "field 'tvHomeworkContent'");
      target.tvHomeworkContent = finder.castView(view, R.id.tv_homework_content, "field 'tvHomeworkContent'");
      view = finder.findRequiredView(source, R.id.mlv_homework_unread, "field 'mlvHomeworkUnread'");
      target.mlvHomeworkUnread = finder.castView(view, R.id.mlv_homework_unread, "field 'mlvHomeworkUnread'");
      view = finder.findRequiredView(source, R.id.ll_homework_unread, "field 'llHomeworkUnread'");
      target.llHomeworkUnread = finder.castView(view, R.id.ll_homework_unread, "field 'llHomeworkUnread'");
      view = finder.findRequiredView(source, R.id.mlv_homework_read, "field 'mlvHomeworkRead'");
      target.mlvHomeworkRead = finder.castView(view, R.id.mlv_homework_read, "field 'mlvHomeworkRead'");
      view = finder.findRequiredView(source, R.id.ll_homework_read, "field 'llHomeworkRead'");
      target.llHomeworkRead = finder.castView(view, R.id.ll_homework_read, "field 'llHomeworkRead'");
      view = finder.findRequiredView(source, R.id.mgv_homework_detail_file, "field 'mgvHomeworkDetailFile'");
      target.mgvHomeworkDetailFile = finder.castView(view, R.id.mgv_homework_detail_file, "field 'mgvHomeworkDetailFile'");
      // The back arrow is looked up only to attach the listener. No field holds it, which is why
      // reset has nothing to clear for it.
      view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    }

    /**
     * Nulls each of the eleven fields that inject assigned, releasing the view references; the
     * activity must not use them after this.
     */
    @Override public void reset(T target) {
      target.tvAppTitle = null;
      target.llhomeworkTop = null;
      target.tvHomeworkDate = null;
      target.ivHomeworkType = null;
      target.tvHomeworkTeacher = null;
      target.tvHomeworkContent = null;
      target.mlvHomeworkUnread = null;
      target.llHomeworkUnread = null;
      target.mlvHomeworkRead = null;
      target.llHomeworkRead = null;
      target.mgvHomeworkDetailFile = null;
    }
  }
