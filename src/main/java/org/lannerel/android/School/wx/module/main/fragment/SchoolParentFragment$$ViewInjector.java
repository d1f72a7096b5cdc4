/*
 * Binds the parent area's views into a SchoolParentFragment: the unregistered-count label, the
 * register row, the list and the dash-line label. Only the register row gets a click listener, and
 * it passes the clicked view to the target's onClick. reset clears all four fields. Each id is
 * required, so a missing one stops injection with an error naming that field.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.zillacore.libzilla.ui.MyListView;

import org.lannerel.android.School.wx.R;

public class SchoolParentFragment$$ViewInjector<T extends SchoolParentFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.school_tv_register_number, "field 'schoolTvRegisterNumber'");
    target.schoolTvRegisterNumber = finder.castView(view, R.id.school_tv_register_number, "field 'schoolTvRegisterNumber'");
    view = finder.findRequiredView(source, R.id.school_sl_register, "field 'schoolSlRegister' and method 'onClick'");
    target.schoolSlRegister = finder.castView(view, R.id.school_sl_register, "field 'schoolSlRegister'");
    // Debounced, so a quick second tap on the register row does not open the registration screen
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.school_parent_listview, "field 'schoolParentListview'");
    target.schoolParentListview = finder.castView(view, R.id.school_parent_listview, "field 'schoolParentListview'");
    view = finder.findRequiredView(source, R.id.school_tv_dashline, "field 'schoolTvDashline'");
    target.schoolTvDashline = finder.castView(view, R.id.school_tv_dashline, "field 'schoolTvDashline'");
  }

  @Override public void reset(T target) {
    target.schoolTvRegisterNumber = null;
    target.schoolSlRegister = null;
    target.schoolParentListview = null;
    target.schoolTvDashline = null;
  }
}
