/*
 * Binds the notice list screen's views into the target activity and wires their events back to it.
 * inject looks up each required view in source through the finder and casts it to its field's
 * type. For six of the views it also attaches a debounced click listener that forwards to
 * target.onClick, and for the list it attaches an item listener that forwards to
 * target.onItemClick. reset clears all nine fields again. inject must run after the layout is set,
 * because a required view that is missing fails the lookup.
 */
package org.lannerel.android.School.wx.module.school.notice.teacher;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.ui.xlistview.XListView;

import org.lannerel.android.School.wx.R;

public class TeacherNoticeListActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.notice.teacher.TeacherNoticeListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each description string names the field, and any bound method, so that a lookup failure
   * reports what was expected. castView performs the cast to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_teacher_notice_back, "field 'ivTeacherNoticeBack' and method 'onClick'");
    target.ivTeacherNoticeBack = finder.castView(view, R.id.iv_teacher_notice_back, "field 'ivTeacherNoticeBack'");
    // DebouncingOnClickListener comes from ButterKnife and suppresses rapid repeated clicks. Its
    // doClick is called in place of onClick, so a double tap reaches target.onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The title text is clickable as well; onClick opens the school chooser from it.
    view = finder.findRequiredView(source, R.id.tv_teacher_notice_title, "field 'tvTeacherNoticeTitle' and method 'onClick'");
    target.tvTeacherNoticeTitle = finder.castView(view, R.id.tv_teacher_notice_title, "field 'tvTeacherNoticeTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_teacher_notice_add, "field 'ivTeacherNoticeAdd' and method 'onClick'");
    target.ivTeacherNoticeAdd = finder.castView(view, R.id.iv_teacher_notice_add, "field 'ivTeacherNoticeAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_teacher_notice_edit, "field 'ivTeacherNoticeEdit' and method 'onClick'");
    target.ivTeacherNoticeEdit = finder.castView(view, R.id.iv_teacher_notice_edit, "field 'ivTeacherNoticeEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both radio buttons share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rb_show_self, "field 'rbShowSelf' and method 'onClick'");
    target.rbShowSelf = finder.castView(view, R.id.rb_show_self, "field 'rbShowSelf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_show_total, "field 'rbShowTotal' and method 'onClick'");
    target.rbShowTotal = finder.castView(view, R.id.rb_show_total, "field 'rbShowTotal'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The type panel and the list container are only bound, with no listener; the activity shows
    // and hides the type panel itself.
    view = finder.findRequiredView(source, R.id.ll_teacher_notice_type, "field 'llTeacherNoticeType'");
    target.llTeacherNoticeType = finder.castView(view, R.id.ll_teacher_notice_type, "field 'llTeacherNoticeType'");
    view = finder.findRequiredView(source, R.id.ll_teacher_notice_list, "field 'llTeacherNoticeList'");
    target.llTeacherNoticeList = finder.castView(view, R.id.ll_teacher_notice_list, "field 'llTeacherNoticeList'");
    // The view is cast to AdapterView for the item listener, so the layout must place an
    // AdapterView subclass at this id.
    view = finder.findRequiredView(source, R.id.xlv_teacher_notice, "field 'xlvTeacherNotice' and method 'onItemClick'");
    target.xlvTeacherNotice = finder.castView(view, R.id.xlv_teacher_notice, "field 'xlvTeacherNotice'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  /**
   * reset nulls every field that inject assigned, but leaves the listeners on the views, and they
   * still hold target.
   */
  @Override public void reset(T target) {
    target.ivTeacherNoticeBack = null;
    target.tvTeacherNoticeTitle = null;
    target.ivTeacherNoticeAdd = null;
    target.ivTeacherNoticeEdit = null;
    target.rbShowSelf = null;
    target.rbShowTotal = null;
    target.llTeacherNoticeType = null;
    target.llTeacherNoticeList = null;
    target.xlvTeacherNotice = null;
  }
}
