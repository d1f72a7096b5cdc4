/*
 * Binds the contact screen's views to TeacherChatContactsActivity's fields and wires its clicks.
 * inject looks up each required view by id in source and casts it into the target field. The back
 * icon and the title also get a debouncing listener that forwards to target.onClick. reset nulls
 * the same five fields, and the activity may only touch them after inject has run.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class TeacherChatContactsActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatContactsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method bound to this id, and the finder uses
    // it in its error when the view is missing from source.
    view = finder.findRequiredView(source, R.id.iv_teacher_chat_back, "field 'ivTeacherChatBack' and method 'onClick'");
    target.ivTeacherChatBack = finder.castView(view, R.id.iv_teacher_chat_back, "field 'ivTeacherChatBack'");
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher_chat_title, "field 'tvTeacherChatTitle' and method 'onClick'");
    target.tvTeacherChatTitle = finder.castView(view, R.id.tv_teacher_chat_title, "field 'tvTeacherChatTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_parent, "field 'lvParent'");
    target.lvParent = finder.castView(view, R.id.lv_parent, "field 'lvParent'");
    view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
    target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
    view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
  }

  /**
   * Clears every reference that inject set, so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.ivTeacherChatBack = null;
    target.tvTeacherChatTitle = null;
    target.lvParent = null;
    target.dialog = null;
    target.sideBar = null;
  }
}
