/*
 * Binds the three widgets of one ParentPraiseGoodGiftAdapter.ViewHolder to views found by id in
 * the row layout. The reset method clears them again.
 */
package org.lannerel.android.School.wx.module.school.praise.parent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class ParentPraiseGoodGiftAdapter$ViewHolder$$ViewInjector<T extends ParentPraiseGoodGiftAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout without one of these ids fails here and the message
    // names the field.
    view = finder.findRequiredView(source, R.id.iv_imageview, "field 'ivImageview'");
    target.ivImageview = finder.castView(view, R.id.iv_imageview, "field 'ivImageview'");
    view = finder.findRequiredView(source, R.id.iv_imageview_new, "field 'ivImageviewNew'");
    target.ivImageviewNew = finder.castView(view, R.id.iv_imageview_new, "field 'ivImageviewNew'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
  }

  /**
   * Drops all three view references so the holder keeps no row views.
   */
  @Override public void reset(T target) {
    target.ivImageview = null;
    target.ivImageviewNew = null;
    target.tvTeacherName = null;
  }
}
