/*
 * Binds the five views of the teacher chat screen into TeacherChatActivity's fields, wires their
 * listeners, and clears those fields again. inject finds each view by id in the source, casts it
 * into its field, and routes taps on the back icon, the title and the add icon to target.onClick,
 * and row taps on the list to target.onItemClick. findRequiredView fails if an id is missing from
 * the layout. reset nulls the same five fields.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class TeacherChatActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_teacher_chat_back, "field 'ivTeacherChatBack' and method 'onClick'");
    target.ivTeacherChatBack = finder.castView(view, R.id.iv_teacher_chat_back, "field 'ivTeacherChatBack'");
    // Debouncing drops rapid repeat clicks, so a double tap on back runs finish once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_teacher_chat_title, "field 'tvTeacherChatTitle' and method 'onClick'");
    target.tvTeacherChatTitle = finder.castView(view, R.id.tv_teacher_chat_title, "field 'tvTeacherChatTitle'");
    // The title is clickable here because tapping it opens the school choice popup.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Unlike the edit icon on the parent screen, the add icon has a click handler; it opens the
    // contacts screen.
    view = finder.findRequiredView(source, R.id.iv_teacher_chat_add, "field 'ivTeacherChatAdd' and method 'onClick'");
    target.ivTeacherChatAdd = finder.castView(view, R.id.iv_teacher_chat_add, "field 'ivTeacherChatAdd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xlv_chat, "field 'xlvChat' and method 'onItemClick'");
    // The list is cast to AdapterView to attach the item listener; the position is passed through
    // as is.
    target.xlvChat = finder.castView(view, R.id.xlv_chat, "field 'xlvChat'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    // llTeacherChatList gets only a field binding and no listener.
    view = finder.findRequiredView(source, R.id.ll_teacher_chat_list, "field 'llTeacherChatList'");
    target.llTeacherChatList = finder.castView(view, R.id.ll_teacher_chat_list, "field 'llTeacherChatList'");
  }

  /**
   * After reset the view fields are null, so view access must happen between inject and reset.
   */
  @Override public void reset(T target) {
    target.ivTeacherChatBack = null;
    target.tvTeacherChatTitle = null;
    target.ivTeacherChatAdd = null;
    target.xlvChat = null;
    target.llTeacherChatList = null;
  }
}
