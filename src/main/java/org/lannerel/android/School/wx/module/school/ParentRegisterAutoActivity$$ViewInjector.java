/*
 * Binds the parent-register screen's views to the activity's fields through ButterKnife's Finder,
 * and sends clicks on the back icon, the title and the manual-register text to the activity's
 * onClick. inject looks up each view by id, casts it to the field's type and stores it. reset
 * clears the same five fields. The quoted strings name the field and method in the exception
 * raised when a view is absent.
 */
package org.lannerel.android.School.wx.module.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.zillacore.libzilla.ui.MyListView;

import org.lannerel.android.School.wx.R;

public class ParentRegisterAutoActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.ParentRegisterAutoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // The debouncing listener drops a tap that arrives while the previous one is still being
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only the field is bound here; no method is bound to this view, so no click listener is
    // attached.
    view = finder.findRequiredView(source, R.id.ll_parent_register_top, "field 'llParentRegisterTop'");
    target.llParentRegisterTop = finder.castView(view, R.id.ll_parent_register_top, "field 'llParentRegisterTop'");
    view = finder.findRequiredView(source, R.id.tv_parent_register_hand, "field 'tvParentRegisterHand' and method 'onClick'");
    target.tvParentRegisterHand = finder.castView(view, R.id.tv_parent_register_hand, "field 'tvParentRegisterHand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_parent_register, "field 'lvParentRegister'");
    target.lvParentRegister = finder.castView(view, R.id.lv_parent_register, "field 'lvParentRegister'");
  }

  /**
   * Clears every field that inject set, so the activity holds no view references after unbinding.
   */
  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.tvAppTitle = null;
    target.llParentRegisterTop = null;
    target.tvParentRegisterHand = null;
    target.lvParentRegister = null;
  }
}
