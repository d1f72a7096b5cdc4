/*
 * Binds the twelve view fields of PrimarySchoolCompareResultAdapter.ViewHolder to the children of
 * one inflated row, and clears them again. inject looks up each id under source through the
 * ButterKnife Finder and casts it to the type of the field it fills. reset nulls the same fields.
 * The holder's constructor calls ButterKnife.inject, which is what leads to inject running for
 * each new row.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class PrimarySchoolCompareResultAdapter$ViewHolder$$ViewInjector<T extends PrimarySchoolCompareResultAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If an id is missing under source, findRequiredView throws with the
   * quoted field name in its message. If a view has the wrong type, castView throws in the same
   * way. So item_primary_school_compare must hold all twelve ids, each with a type that matches
   * its field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_school_type_name, "field 'tvItemSchoolTypeName'");
    target.tvItemSchoolTypeName = finder.castView(view, R.id.tv_item_school_type_name, "field 'tvItemSchoolTypeName'");
    view = finder.findRequiredView(source, R.id.tv_item_school_one_value, "field 'tvItemSchoolOneValue'");
    target.tvItemSchoolOneValue = finder.castView(view, R.id.tv_item_school_one_value, "field 'tvItemSchoolOneValue'");
    view = finder.findRequiredView(source, R.id.tv_item_school_two_value, "field 'tvItemSchoolTwoValue'");
    target.tvItemSchoolTwoValue = finder.castView(view, R.id.tv_item_school_two_value, "field 'tvItemSchoolTwoValue'");
    view = finder.findRequiredView(source, R.id.ll_item_school_value, "field 'llItemSchoolValue'");
    target.llItemSchoolValue = finder.castView(view, R.id.ll_item_school_value, "field 'llItemSchoolValue'");
    view = finder.findRequiredView(source, R.id.tv_primary_school_left_seek_num, "field 'tvPrimarySchoolLeftSeekNum'");
    target.tvPrimarySchoolLeftSeekNum = finder.castView(view, R.id.tv_primary_school_left_seek_num, "field 'tvPrimarySchoolLeftSeekNum'");
    view = finder.findRequiredView(source, R.id.tv_primary_school_left_seek, "field 'tvPrimarySchoolLeftSeek'");
    target.tvPrimarySchoolLeftSeek = finder.castView(view, R.id.tv_primary_school_left_seek, "field 'tvPrimarySchoolLeftSeek'");
    view = finder.findRequiredView(source, R.id.ll_primary_school_left_seek_value, "field 'llPrimarySchoolLeftSeekValue'");
    target.llPrimarySchoolLeftSeekValue = finder.castView(view, R.id.ll_primary_school_left_seek_value, "field 'llPrimarySchoolLeftSeekValue'");
    view = finder.findRequiredView(source, R.id.tv_primary_school_right_seek_num, "field 'tvPrimarySchoolRightSeekNum'");
    target.tvPrimarySchoolRightSeekNum = finder.castView(view, R.id.tv_primary_school_right_seek_num, "field 'tvPrimarySchoolRightSeekNum'");
    view = finder.findRequiredView(source, R.id.tv_primary_school_right_seek, "field 'tvPrimarySchoolRightSeek'");
    target.tvPrimarySchoolRightSeek = finder.castView(view, R.id.tv_primary_school_right_seek, "field 'tvPrimarySchoolRightSeek'");
    view = finder.findRequiredView(source, R.id.ll_primary_school_right_seek_value, "field 'llPrimarySchoolRightSeekValue'");
    target.llPrimarySchoolRightSeekValue = finder.castView(view, R.id.ll_primary_school_right_seek_value, "field 'llPrimarySchoolRightSeekValue'");
    view = finder.findRequiredView(source, R.id.ll_item_school_seek, "field 'llItemSchoolSeek'");
    target.llItemSchoolSeek = finder.castView(view, R.id.ll_item_school_seek, "field 'llItemSchoolSeek'");
    // viewLine is declared as a plain View, so the found view is stored without castView. Any view
    // type under view_line is therefore accepted.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Sets back to null every field that inject filled, in the same order, so the holder no longer
   * refers to the row's views. A field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.tvItemSchoolTypeName = null;
    target.tvItemSchoolOneValue = null;
    target.tvItemSchoolTwoValue = null;
    target.llItemSchoolValue = null;
    target.tvPrimarySchoolLeftSeekNum = null;
    target.tvPrimarySchoolLeftSeek = null;
    target.llPrimarySchoolLeftSeekValue = null;
    target.tvPrimarySchoolRightSeekNum = null;
    target.tvPrimarySchoolRightSeek = null;
    target.llPrimarySchoolRightSeekValue = null;
    target.llItemSchoolSeek = null;
    target.viewLine = null;
  }
}
