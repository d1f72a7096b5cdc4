/*
 * Wires the six menu buttons of the menu screen to its single onClick handler, which tells them
 * apart by view id. Each button gets its own debouncing listener, so clicks that arrive too close
 * together are dropped instead of each opening a screen. Every id must be in the inflated layout,
 * or injection fails with an exception naming the onClick method.
 */
package org.lannerel.android.School.wx.module.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class MenuActivity$$ViewInjector<T extends MenuActivity>    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view variable is reused for each button. Only the listener keeps a reference to the
    // target.
    view = finder.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_homework, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_notice, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_praise, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_chat, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.btn_chat_group, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
              android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
  }

  /**
   * There is nothing to clear: only listeners were set, and no fields of the target were assigned.
   */
  @Override public void reset(T target) {
  }
}
