/*
 * Binds the four widgets of one ParentPraiseCommentAdapter.ViewHolder to views found by id in a
 * row layout, and clears them again. ButterKnife runs inject when the holder calls
 * ButterKnife.inject(this, view), and runs reset to drop the references.
 */
package org.lannerel.android.School.wx.module.school.praise.parent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class ParentPraiseCommentAdapter$ViewHolder$$ViewInjector<T extends ParentPraiseCommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id makes findRequiredView fail with the quoted field
    // name in its message instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_imageview, "field 'ivImageview'");
    target.ivImageview = finder.castView(view, R.id.iv_imageview, "field 'ivImageview'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.iv_imageview_new, "field 'ivImageviewNew'");
    target.ivImageviewNew = finder.castView(view, R.id.iv_imageview_new, "field 'ivImageviewNew'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  /**
   * Sets every bound field to null so the holder no longer keeps any row views.
   */
  @Override public void reset(T target) {
    target.ivImageview = null;
    target.tvTeacherName = null;
    target.ivImageviewNew = null;
    target.tvContent = null;
  }
}
