/*
 * Binds AboutSxlActivity's title, about and contact views into its fields and sends clicks on the
 * title and the back icon to more_onclick through debouncing listeners. reset clears only the
 * three stored fields, because the back icon gets a listener but is never kept in a field.
 */
package org.lannerel.android.School.wx.module.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class AboutSxlActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.mine.AboutSxlActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception that quotes this description when the id is absent, so
    // the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'more_onclick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.more_onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_about, "field 'txt_about'");
    target.txt_about = finder.castView(view, R.id.txt_about, "field 'txt_about'");
    view = finder.findRequiredView(source, R.id.txt_contact, "field 'txt_contact'");
    target.txt_contact = finder.castView(view, R.id.txt_contact, "field 'txt_contact'");
    view = finder.findRequiredView(source, R.id.iv_app_back, "method 'more_onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.more_onclick(p0);
        }
      });
  }
  @Override public void reset(T target) {
    target.tvAppTitle = null;
    target.txt_about = null;
    target.txt_contact = null;
  }
}
