/*
 * Binds TeacherValidateActivity's back icon, title text and expandable list to views found in the
 * source, and clears those references on reset. The back icon also gets a debouncing click
 * listener that forwards to the activity's onClick, so a quick burst of taps counts as one.
 * findRequiredView fails when an id is absent, so inject must run after the layout is set.
 */
package org.lannerel.android.School.wx.module.school.validate;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class TeacherValidateActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.validate.TeacherValidateActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // The listener captures target and is attached to the view itself; reset clears the fields but
    // does not remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view = finder.findRequiredView(source, R.id.elv_validate, "field 'elvValidate'");
    target.elvValidate = finder.castView(view, R.id.elv_validate, "field 'elvValidate'");
  }

  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.tvAppTitle = null;
    target.elvValidate = null;
  }
}
