/*
 * Binds the views of PrimarySchoolMemoryActivity's layout to its fields and routes their events to
 * its handlers. inject looks up each required id in source and casts it into the matching target
 * field. It also attaches listeners that forward clicks on the title, send button and back icon to
 * target.onClick, and grid item taps to target.onItemClick. reset later clears the seven field
 * references.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;

public class PrimarySchoolMemoryActivity$$ViewInjector<T extends PrimarySchoolMemoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and handler, so a missing tv_app_title id gives a
    // readable failure. The same view object then gets both the field assignment and a click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so one tap
    // on the title reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_primary_school_memory_school, "field 'tvPrimarySchoolMemorySchool'");
    target.tvPrimarySchoolMemorySchool = finder.castView(view, R.id.tv_primary_school_memory_school, "field 'tvPrimarySchoolMemorySchool'");
    // The grid is stored as a field and also cast to AdapterView to take the item listener. The
    // view behind mgv_memory_list must therefore be an AdapterView subclass, or that cast throws.
    view = finder.findRequiredView(source, R.id.mgv_memory_list, "field 'mgvMemoryList' and method 'onItemClick'");
    target.mgvMemoryList = finder.castView(view, R.id.mgv_memory_list, "field 'mgvMemoryList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_memory_list, "field 'llMemoryList'");
    target.llMemoryList = finder.castView(view, R.id.ll_memory_list, "field 'llMemoryList'");
    view = finder.findRequiredView(source, R.id.tv_primary_school_memory_input_num, "field 'tvPrimarySchoolMemoryInputNum'");
    target.tvPrimarySchoolMemoryInputNum = finder.castView(view, R.id.tv_primary_school_memory_input_num, "field 'tvPrimarySchoolMemoryInputNum'");
    view = finder.findRequiredView(source, R.id.et_primary_school_memory_input, "field 'etPrimarySchoolMemoryInput'");
    target.etPrimarySchoolMemoryInput = finder.castView(view, R.id.et_primary_school_memory_input, "field 'etPrimarySchoolMemoryInput'");
    view = finder.findRequiredView(source, R.id.tv_primary_school_memory_send, "field 'tvPrimarySchoolMemorySend' and method 'onClick'");
    target.tvPrimarySchoolMemorySend = finder.castView(view, R.id.tv_primary_school_memory_send, "field 'tvPrimarySchoolMemorySend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back icon has no field in the activity; it is looked up only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the view fields; the listeners set during inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.tvAppTitle = null;
    target.tvPrimarySchoolMemorySchool = null;
    target.mgvMemoryList = null;
    target.llMemoryList = null;
    target.tvPrimarySchoolMemoryInputNum = null;
    target.etPrimarySchoolMemoryInput = null;
    target.tvPrimarySchoolMemorySend = null;
  }
}
