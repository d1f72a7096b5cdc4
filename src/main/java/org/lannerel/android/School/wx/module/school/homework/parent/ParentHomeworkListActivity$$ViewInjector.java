/*
 * Binds the back arrow, title, homework list and list container of a ParentHomeworkListActivity by
 * id. Taps on the arrow and the title go to its onClick, row taps go to its onItemClick, and reset
 * clears the four fields.
 */
package org.lannerel.android.School.wx.module.school.homework.parent;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class ParentHomeworkListActivity$$ViewInjector<T extends ParentHomeworkListActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Every lookup is required, so a missing id fails with the quoted description.
      view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
      target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
      target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
      // The list view is cast to AdapterView so that a row tap passes parent, view, position and
      // id straight to the activity. Unlike the two button clicks, this listener is not debounced.
      view = finder.findRequiredView(source, R.id.xlv_parent_homework, "field 'xlvParentHomework' and method 'onItemClick'");
      target.xlvParentHomework = finder.castView(view, R.id.xlv_parent_homework, "field 'xlvParentHomework'");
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
      view = finder.findRequiredView(source, R.id.ll_parent_homework_list, "field 'llParentHomeworkList'");
      target.llParentHomeworkList = finder.castView(view, R.id.ll_parent_homework_list, "field 'llParentHomeworkList'");
    }

    /**
     * Clears only the fields; the listeners stay attached to the views.
     */
    @Override public void reset(T target) {
      target.ivAppBack = null;
      target.tvAppTitle = null;
      target.xlvParentHomework = null;
      target.llParentHomeworkList = null;
    }
  }
