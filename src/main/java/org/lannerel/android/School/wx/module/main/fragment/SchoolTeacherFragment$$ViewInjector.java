/*
 * Binds the two views that SchoolTeacherFragment needs from its inflated layout into the
 * fragment's package-private fields, and clears them again. ButterKnife.inject in the fragment
 * reaches inject, and ButterKnife.reset reaches reset.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.alvitia.android.zillacore.libzilla.ui.BounceScrollView;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;

import org.lannerel.android.School.wx.R;

public class SchoolTeacherFragment$$ViewInjector<T extends SchoolTeacherFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the string names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.school_teacher_listview, "field 'schoolTeacherListview'");
    target.schoolTeacherListview = (MyListView) finder.castView(view, R.id.school_teacher_listview, "field 'schoolTeacherListview'");
    view = finder.findRequiredView(source, R.id.teacger_scro, "field 'teacger_scro'");
    target.teacger_scro = (BounceScrollView) finder.castView(view, R.id.teacger_scro, "field 'teacger_scro'");
  }

  /**
   * Nulls both fields so the fragment keeps no views after its view hierarchy is destroyed.
   */
  @Override public void reset(T target) {
    target.schoolTeacherListview = null;
    target.teacger_scro = null;
  }
}
