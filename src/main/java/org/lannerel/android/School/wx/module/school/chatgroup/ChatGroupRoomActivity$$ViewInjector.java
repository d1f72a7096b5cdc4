/*
 * Binds the group chat activity's back icon, title and subtitle views to its fields, and routes
 * clicks on the back icon and the title to the activity's onClick. reset clears the three fields
 * again.
 */
package org.lannerel.android.School.wx.module.school.chatgroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class ChatGroupRoomActivity$$ViewInjector<T extends ChatGroupRoomActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when the id is absent from the inflated layout, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The subtitle is bound without a listener, so it does not react to taps.
    view = finder.findRequiredView(source, R.id.tv_app_subtitle, "field 'tvAppSubtitle'");
    target.tvAppSubtitle = finder.castView(view, R.id.tv_app_subtitle, "field 'tvAppSubtitle'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.tvAppTitle = null;
    target.tvAppSubtitle = null;
  }
}
