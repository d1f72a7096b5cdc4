/*
 * Binds the chat room screen's views to the activity's fields and sends their clicks to it. inject
 * looks up ten views by id and casts each into its matching field. Six of them get a listener that
 * forwards to the activity's single onClick. reset clears the same ten fields, so inject has to
 * run before the fields are used.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

/**
 * Typed on the activity so it can write the activity's package-private fields and call its
 * package-private onClick.
 */
public class TeacherChatRoomActivity$$ViewInjector<T extends TeacherChatRoomActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView makes ButterKnife fail when the layout lacks an id; the description string
   * names the field and method in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // The debouncing listener drops a second click that arrives before the first one's dispatch
    // has finished, then forwards to target.onClick, which switches on the view id.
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
    // ivAppEdit is only bound: it gets no click listener, so taps on it do not reach onClick.
    view = finder.findRequiredView(source, R.id.iv_app_edit, "field 'ivAppEdit'");
    target.ivAppEdit = finder.castView(view, R.id.iv_app_edit, "field 'ivAppEdit'");
    view = finder.findRequiredView(source, R.id.tv_chat_add_file, "field 'tvChatAddFile' and method 'onClick'");
    target.tvChatAddFile = finder.castView(view, R.id.tv_chat_add_file, "field 'tvChatAddFile'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The text box and the file panel are bound without a listener; the activity reads and toggles
    // them directly.
    view = finder.findRequiredView(source, R.id.et_chat_cotent, "field 'etChatCotent'");
    target.etChatCotent = finder.castView(view, R.id.et_chat_cotent, "field 'etChatCotent'");
    view = finder.findRequiredView(source, R.id.tv_chat_send, "field 'tvChatSend' and method 'onClick'");
    target.tvChatSend = finder.castView(view, R.id.tv_chat_send, "field 'tvChatSend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_chat_file, "field 'llChatFile'");
    target.llChatFile = finder.castView(view, R.id.ll_chat_file, "field 'llChatFile'");
    view = finder.findRequiredView(source, R.id.iv_chat_photo, "field 'ivChatPhoto' and method 'onClick'");
    target.ivChatPhoto = finder.castView(view, R.id.iv_chat_photo, "field 'ivChatPhoto'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_chat_picture, "field 'ivChatPicture' and method 'onClick'");
    target.ivChatPicture = finder.castView(view, R.id.iv_chat_picture, "field 'ivChatPicture'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xlv_chat_record, "field 'xlvChatRecord'");
    target.xlvChatRecord = finder.castView(view, R.id.xlv_chat_record, "field 'xlvChatRecord'");
  }

  /**
   * Nulls every bound field so the activity no longer holds views after they are released; after
   * this call, using a field gives a NullPointerException.
   */
  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.tvAppTitle = null;
    target.ivAppEdit = null;
    target.tvChatAddFile = null;
    target.etChatCotent = null;
    target.tvChatSend = null;
    target.llChatFile = null;
    target.ivChatPhoto = null;
    target.ivChatPicture = null;
    target.xlvChatRecord = null;
  }
}
