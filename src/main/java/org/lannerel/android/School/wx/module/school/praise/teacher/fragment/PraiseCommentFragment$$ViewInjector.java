/*
 * Binds the comment tab's checkbox, remaining-count label and input box into a
 * PraiseCommentFragment, and nulls them in reset. Each lookup by id in the inflated fragment view
 * throws when the id is missing, and castView checks the view against the field's type.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class PraiseCommentFragment$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.praise.teacher.fragment.PraiseCommentFragment> implements ButterKnife.Injector<T> { 
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_show_in_class, "field 'cbShowInClass'");
    target.cbShowInClass = finder.castView(view, R.id.cb_show_in_class, "field 'cbShowInClass'");
    view = finder.findRequiredView(source, R.id.tv_praise_comment_num, "field 'tvPraiseCommentNum'");
    target.tvPraiseCommentNum = finder.castView(view, R.id.tv_praise_comment_num, "field 'tvPraiseCommentNum'");
    view = finder.findRequiredView(source, R.id.et_praise_comment, "field 'etPraiseComment'");
    target.etPraiseComment = finder.castView(view, R.id.et_praise_comment, "field 'etPraiseComment'");
  }

  @Override public void reset(T target) {
    target.cbShowInClass = null;
    target.tvPraiseCommentNum = null;
    target.etPraiseComment = null;
  }
}
