/*
 * Binds the FrameLayout with id fl_content to the activity's flContent field, failing with a
 * message naming the field if the view is missing, and sets that field back to null on reset.
 */
package org.lannerel.android.School.wx.module.commonweal;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class CommonWealActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.commonweal.CommonWealActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = (FrameLayout) finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override public void reset(T target) {
    target.flContent = null;
  }
}
