/*
 * Binds AgreementActivity's title view into tvAppTitle and sends clicks on the title and the back
 * icon to help_onclick through debouncing listeners. findRequiredView throws if either id is
 * missing from the layout.
 */
package org.lannerel.android.School.wx.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class AgreementActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.mine.AgreementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'help_onclick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.help_onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_app_back, "method 'help_onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.help_onclick(p0);
        }
      });
  }
  /**
   * Only tvAppTitle is cleared, because the back icon is never stored in a field.
   */
  @Override public void reset(T target) {
    target.tvAppTitle = null;
  }
}
