/*
 * Binds the WebView with id wv_teacher into TeacherFragment.wvTeacher, and fails if the layout
 * lacks it. On reset it nulls the field, so the fragment holds no view once its view is gone.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class TeacherFragment$$ViewInjector<T extends TeacherFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_teacher, "field 'wvTeacher'");
    target.wvTeacher = (WebView) finder.castView(view, R.id.wv_teacher, "field 'wvTeacher'");
  }

  @Override public void reset(T target) {
    target.wvTeacher = null;
  }
}
