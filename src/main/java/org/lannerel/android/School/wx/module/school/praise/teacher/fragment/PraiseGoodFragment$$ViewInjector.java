/*
 * Binds the single "show in class" checkbox of a PraiseGoodFragment and nulls it in reset.
 * findRequiredView throws if the inflated view lacks cb_show_in_class.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class PraiseGoodFragment$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.praise.teacher.fragment.PraiseGoodFragment> implements ButterKnife.Injector<T> { 
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_show_in_class, "field 'cbShowInClass'");
    target.cbShowInClass = finder.castView(view, R.id.cb_show_in_class, "field 'cbShowInClass'");
  }

  @Override public void reset(T target) {
    target.cbShowInClass = null;
  }
}
