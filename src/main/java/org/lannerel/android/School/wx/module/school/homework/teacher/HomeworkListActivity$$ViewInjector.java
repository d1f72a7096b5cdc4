/*
 * Binds the views of a HomeworkListActivity to its fields and attaches their listeners, looking up
 * each view by id in the given source through the Finder and casting it to the field's type. The
 * clickable views forward to target.onClick, and the homework list forwards item taps to
 * target.onItemClick. reset clears every bound field. inject needs the layout to be in place
 * already, because findRequiredView fails when a view is missing.
 */
package org.lannerel.android.School.wx.module.school.homework.teacher;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class HomeworkListActivity$$ViewInjector<T extends HomeworkListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the handler method, so an error for a
    // missing view points at both bindings.
    view = finder.findRequiredView(source, 2131296487, "field 'ivHomeworkBack' and method 'onClick'");
    target.ivHomeworkBack = finder.castView(view, 2131296487, "field 'ivHomeworkBack'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // pending, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131296488, "field 'tvHomeworkTitle' and method 'onClick'");
    target.tvHomeworkTitle = finder.castView(view, 2131296488, "field 'tvHomeworkTitle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131296489, "field 'ivHomeworkEdit' and method 'onClick'");
    target.ivHomeworkEdit = finder.castView(view, 2131296489, "field 'ivHomeworkEdit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131296494, "field 'xlvHomework' and method 'onItemClick'");
    // Once the field is stored, the same view is cast to AdapterView, because item taps need
    // setOnItemClickListener instead of a click listener. Parent, row view, position and id are
    // passed unchanged to target.onItemClick.
    target.xlvHomework = finder.castView(view, 2131296494, "field 'xlvHomework'");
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
    // llHomeworkList and llHomeworkType are bound only as fields, with no listener attached.
    view = finder.findRequiredView(source, R.id.ll_homework_list, "field 'llHomeworkList'");
    target.llHomeworkList = finder.castView(view, R.id.ll_homework_list, "field 'llHomeworkList'");
    view = finder.findRequiredView(source, 2131296491, "field 'rbShowSelf' and method 'onClick'");
    target.rbShowSelf = finder.castView(view, 2131296491, "field 'rbShowSelf'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, 2131296492, "field 'rbShowTotal' and method 'onClick'");
    target.rbShowTotal = finder.castView(view, 2131296492, "field 'rbShowTotal'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_homework_type, "field 'llHomeworkType'");
    target.llHomeworkType = finder.castView(view, R.id.ll_homework_type, "field 'llHomeworkType'");
  }

  /**
   * Nulls the same eight fields that inject assigns. The listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.ivHomeworkBack = null;
    target.tvHomeworkTitle = null;
    target.ivHomeworkEdit = null;
    target.xlvHomework = null;
    target.llHomeworkList = null;
    target.rbShowSelf = null;
    target.rbShowTotal = null;
    target.llHomeworkType = null;
  }
}
