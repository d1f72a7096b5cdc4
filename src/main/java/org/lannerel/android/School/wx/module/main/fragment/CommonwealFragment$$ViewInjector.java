/*
 * Binds the fragment's views by resource id and wires their listeners. inject looks up each
 * required view in source through the Finder, casts it into the matching target field, and
 * attaches listeners that forward clicks and list item clicks to the target's own onClick and
 * onItemClick methods. reset clears the same seven fields, so the two methods must stay in step
 * whenever a binding is added or removed.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class CommonwealFragment$$ViewInjector<T extends CommonwealFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the id is absent from source, and the description
    // string names the field and method in that error.
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap on back finishes the activity only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Title and back share the same onClick target, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_app_top, "field 'llAppTop'");
    target.llAppTop = finder.castView(view, R.id.ll_app_top, "field 'llAppTop'");
    // The listener is attached through an AdapterView cast because view is typed as a plain View
    // here.
    view = finder.findRequiredView(source, R.id.mlv_commonweal_topic, "field 'mlvCommonwealTopic' and method 'onItemClick'");
    target.mlvCommonwealTopic = finder.castView(view, R.id.mlv_commonweal_topic, "field 'mlvCommonwealTopic'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    // No listener is attached to the grid here; the fragment sets its own item listener in
    // initViews.
    view = finder.findRequiredView(source, R.id.mgv_commonweal_activity, "field 'mgvCommonwealActivity'");
    target.mgvCommonwealActivity = finder.castView(view, R.id.mgv_commonweal_activity, "field 'mgvCommonwealActivity'");
    view = finder.findRequiredView(source, R.id.prl_commonweal_topic, "field 'prlCommonwealTopic'");
    target.prlCommonwealTopic = finder.castView(view, R.id.prl_commonweal_topic, "field 'prlCommonwealTopic'");
    view = finder.findRequiredView(source, R.id.tv_commonweal_more_activity, "field 'tvCommonwealMoreActivity'");
    target.tvCommonwealMoreActivity = finder.castView(view, R.id.tv_commonweal_more_activity, "field 'tvCommonwealMoreActivity'");
  }

  /**
   * Dropping the references lets the destroyed view hierarchy be collected; the fragment calls
   * this from onDestroyView.
   */
  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.tvAppTitle = null;
    target.llAppTop = null;
    target.mlvCommonwealTopic = null;
    target.mgvCommonwealActivity = null;
    target.prlCommonwealTopic = null;
    target.tvCommonwealMoreActivity = null;
  }
}
