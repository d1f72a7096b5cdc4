/*
 * Binds the gift tab's checkbox, gift grid (a MyGridView) and top layout into a
 * PraiseGiftFragment, and nulls them in reset. Each id must exist in the inflated view, since
 * findRequiredView throws when it is missing, and castView checks the type.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;

public class PraiseGiftFragment$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.praise.teacher.fragment.PraiseGiftFragment> implements ButterKnife.Injector<T> { 
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_show_in_class, "field 'cbShowInClass'");
    target.cbShowInClass = finder.castView(view, R.id.cb_show_in_class, "field 'cbShowInClass'");
    view = finder.findRequiredView(source, R.id.mgv_praise_gift, "field 'mgvPraiseGift'");
    target.mgvPraiseGift = finder.castView(view, R.id.mgv_praise_gift, "field 'mgvPraiseGift'");
    view = finder.findRequiredView(source, R.id.ll_praise_gift_top, "field 'llPraiseGiftTop'");
    target.llPraiseGiftTop = finder.castView(view, R.id.ll_praise_gift_top, "field 'llPraiseGiftTop'");
  }

  @Override public void reset(T target) {
    target.cbShowInClass = null;
    target.mgvPraiseGift = null;
    target.llPraiseGiftTop = null;
  }
}
