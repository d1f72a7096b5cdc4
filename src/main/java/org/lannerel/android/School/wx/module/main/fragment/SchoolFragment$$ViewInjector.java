/*
 * Binds the teacher and parent container layouts of the school page into a SchoolFragment's two
 * fields and clears them on reset. Both ids are required, so a layout that lacks either stops
 * injection with an error naming the field.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class SchoolFragment$$ViewInjector<T extends SchoolFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.school_teacher_fragment, "field 'schoolTeacherFragment'");
    target.schoolTeacherFragment = finder.castView(view, R.id.school_teacher_fragment, "field 'schoolTeacherFragment'");
    view = finder.findRequiredView(source, R.id.school_parent_fragment, "field 'schoolParentFragment'");
    target.schoolParentFragment = finder.castView(view, R.id.school_parent_fragment, "field 'schoolParentFragment'");
  }

  @Override public void reset(T target) {
    target.schoolTeacherFragment = null;
    target.schoolParentFragment = null;
  }
}
