/*
 * Binds the views of one praise list row into the fields of a PraiseAdapter.ViewHolder, and clears
 * them again. ButterKnife.inject on the holder reaches inject here. It looks up each view by id
 * inside source, the inflated row, casts it to the field's type and stores it. reset sets every
 * field back to null. The quoted field names are only used to build the error text when a lookup
 * or cast fails.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class PraiseAdapter$ViewHolder$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.praise.teacher.adapter.PraiseAdapter.ViewHolder> implements ButterKnife.Injector<T> { 
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the row layout lacks the id, so every
    // id listed here must exist in item_teacher_praise.
    view = finder.findRequiredView(source, R.id.tv_item_teacher_praise_date, "field 'tvItemTeacherPraiseDate'");
    target.tvItemTeacherPraiseDate = finder.castView(view, R.id.tv_item_teacher_praise_date, "field 'tvItemTeacherPraiseDate'");
    view = finder.findRequiredView(source, R.id.tv_item_teacher_praise_content, "field 'tvItemTeacherPraiseContent'");
    target.tvItemTeacherPraiseContent = finder.castView(view, R.id.tv_item_teacher_praise_content, "field 'tvItemTeacherPraiseContent'");
    view = finder.findRequiredView(source, R.id.iv_item_teacher_praise_type, "field 'ivItemTeacherPraiseType'");
    target.ivItemTeacherPraiseType = finder.castView(view, R.id.iv_item_teacher_praise_type, "field 'ivItemTeacherPraiseType'");
    view = finder.findRequiredView(source, R.id.iv_item_teacher_praise_mine, "field 'ivItemTeacherPraiseMine'");
    target.ivItemTeacherPraiseMine = finder.castView(view, R.id.iv_item_teacher_praise_mine, "field 'ivItemTeacherPraiseMine'");
    view = finder.findRequiredView(source, R.id.iv_item_teacher_praise_content, "field 'ivItemTeacherPraiseContent'");
    target.ivItemTeacherPraiseContent = finder.castView(view, R.id.iv_item_teacher_praise_content, "field 'ivItemTeacherPraiseContent'");
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // No castView is needed here because viewLine is declared as a plain View.
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.ll_item_teacher_praise, "field 'llItemTeacherPraise'");
    target.llItemTeacherPraise = finder.castView(view, R.id.ll_item_teacher_praise, "field 'llItemTeacherPraise'");
  }

  @Override public void reset(T target) {
    target.tvItemTeacherPraiseDate = null;
    target.tvItemTeacherPraiseContent = null;
    target.ivItemTeacherPraiseType = null;
    target.ivItemTeacherPraiseMine = null;
    target.ivItemTeacherPraiseContent = null;
    target.viewLine = null;
    target.llItemTeacherPraise = null;
  }
}
