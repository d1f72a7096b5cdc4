/*
 * Binds the four fields of PrimarySchoolMemoryAdapter.ViewHolder to one row: the name text, the
 * tag grid, the add control and the divider. reset nulls them again.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;

public class PrimarySchoolMemoryAdapter$ViewHolder$$ViewInjector<T extends PrimarySchoolMemoryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so item_primary_school_tag_list must contain all four ids with
   * matching types, or the Finder throws, naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_primary_school_memory_school, "field 'tvPrimarySchoolMemorySchool'");
    target.tvPrimarySchoolMemorySchool = finder.castView(view, R.id.tv_primary_school_memory_school, "field 'tvPrimarySchoolMemorySchool'");
    view = finder.findRequiredView(source, R.id.mgv_memory_list, "field 'mgvMemoryList'");
    target.mgvMemoryList = finder.castView(view, R.id.mgv_memory_list, "field 'mgvMemoryList'");
    view = finder.findRequiredView(source, R.id.tv_primary_school_memory_add, "field 'tvPrimarySchoolMemoryAdd'");
    target.tvPrimarySchoolMemoryAdd = finder.castView(view, R.id.tv_primary_school_memory_add, "field 'tvPrimarySchoolMemoryAdd'");
    // Here viewLine is typed TextView, so it goes through castView, and the view under view_line
    // must be a TextView.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = finder.castView(view, R.id.view_line, "field 'viewLine'");
  }

  @Override public void reset(T target) {
    target.tvPrimarySchoolMemorySchool = null;
    target.mgvMemoryList = null;
    target.tvPrimarySchoolMemoryAdd = null;
    target.viewLine = null;
  }
}
