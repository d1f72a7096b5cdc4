/*
 * Binds the five views of the parent chat screen into ParentChatActivity's fields, wires their
 * listeners, and clears those fields again. inject looks up each view by id in the source, casts
 * it into the matching field, and routes taps on the back icon and the title to target.onClick and
 * row taps on the list to target.onItemClick. findRequiredView fails if a view is missing, so the
 * layout must contain every id used here. reset nulls the same five fields that inject set.
 */
package org.lannerel.android.School.wx.module.school.chat.parent;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class ParentChatActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.chat.parent.ParentChatActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // ButterKnife's debouncing listener passes a click through doClick but swallows rapid repeat
    // clicks, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ivAppEdit is bound with no listener, so taps on it do nothing on this screen.
    view = finder.findRequiredView(source, R.id.iv_app_edit, "field 'ivAppEdit'");
    target.ivAppEdit = finder.castView(view, R.id.iv_app_edit, "field 'ivAppEdit'");
    // The list view is cast to AdapterView so it can take an item listener, and it is stored in
    // xlvChat.
    view = finder.findRequiredView(source, R.id.xlv_chat, "field 'xlvChat' and method 'onItemClick'");
    target.xlvChat = finder.castView(view, R.id.xlv_chat, "field 'xlvChat'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // The position is forwarded unchanged; the activity resolves it through
          // parent.getAdapter() and not through its own list.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_parent_chat_list, "field 'llParentChatList'");
    target.llParentChatList = finder.castView(view, R.id.ll_parent_chat_list, "field 'llParentChatList'");
  }

  /**
   * Nulls exactly the fields that inject set, so any code that uses these views must run between
   * inject and reset.
   */
  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.tvAppTitle = null;
    target.ivAppEdit = null;
    target.xlvChat = null;
    target.llParentChatList = null;
  }
}
