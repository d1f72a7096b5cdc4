/*
 * Binds the praise detail screen's header, count, grid and container views to the activity's
 * fields by resource id, and makes the back icon and the title forward clicks to the activity's
 * onClick. inject must run after the activity's layout is set, because every lookup is required
 * and fails when the id is not found in source. reset nulls the same twelve fields that inject
 * fills.
 */
package org.lannerel.android.School.wx.module.school.praise.parent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class ParentPraiseDetailActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.praise.parent.ParentPraiseDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * The single local view is reused for each lookup, and each found view is cast to the field's
   * declared type before assignment.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field and method in the failure message when the id
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // The debouncing wrapper filters rapid repeated clicks before forwarding the click to
    // target.onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on so that onClick can tell the back icon from the title by
          // its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on, views are bound to fields only, with no click listener attached.
    view = finder.findRequiredView(source, R.id.tv_app_subtitle, "field 'tvAppSubitle'");
    target.tvAppSubitle = finder.castView(view, R.id.tv_app_subtitle, "field 'tvAppSubitle'");
    view = finder.findRequiredView(source, R.id.praise_parent_good_num, "field 'praiseParentGoodNum'");
    target.praiseParentGoodNum = finder.castView(view, R.id.praise_parent_good_num, "field 'praiseParentGoodNum'");
    view = finder.findRequiredView(source, R.id.mlv_praise_good, "field 'mlvPraiseGood'");
    target.mlvPraiseGood = finder.castView(view, R.id.mlv_praise_good, "field 'mlvPraiseGood'");
    view = finder.findRequiredView(source, R.id.ll_praise_parent_good, "field 'llPraiseParentGood'");
    target.llPraiseParentGood = finder.castView(view, R.id.ll_praise_parent_good, "field 'llPraiseParentGood'");
    view = finder.findRequiredView(source, R.id.praise_parent_gift_num, "field 'praiseParentGiftNum'");
    target.praiseParentGiftNum = finder.castView(view, R.id.praise_parent_gift_num, "field 'praiseParentGiftNum'");
    view = finder.findRequiredView(source, R.id.mlv_praise_gift, "field 'mlvPraiseGift'");
    target.mlvPraiseGift = finder.castView(view, R.id.mlv_praise_gift, "field 'mlvPraiseGift'");
    view = finder.findRequiredView(source, R.id.ll_praise_parent_gift, "field 'llPraiseParentGift'");
    target.llPraiseParentGift = finder.castView(view, R.id.ll_praise_parent_gift, "field 'llPraiseParentGift'");
    view = finder.findRequiredView(source, R.id.praise_parent_comment_num, "field 'praiseParentCommentNum'");
    target.praiseParentCommentNum = finder.castView(view, R.id.praise_parent_comment_num, "field 'praiseParentCommentNum'");
    view = finder.findRequiredView(source, R.id.ll_praise_parent_comment, "field 'llPraiseParentComment'");
    target.llPraiseParentComment = finder.castView(view, R.id.ll_praise_parent_comment, "field 'llPraiseParentComment'");
    view = finder.findRequiredView(source, R.id.ll_homework_top, "field 'llHomeworkTop'");
    target.llHomeworkTop = finder.castView(view, R.id.ll_homework_top, "field 'llHomeworkTop'");
  }

  /**
   * Drops every view reference that inject set, so the activity no longer holds them after
   * unbinding. Listeners already attached to the views are left in place.
   */
  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.tvAppTitle = null;
    target.tvAppSubitle = null;
    target.praiseParentGoodNum = null;
    target.mlvPraiseGood = null;
    target.llPraiseParentGood = null;
    target.praiseParentGiftNum = null;
    target.mlvPraiseGift = null;
    target.llPraiseParentGift = null;
    target.praiseParentCommentNum = null;
    target.llPraiseParentComment = null;
    target.llHomeworkTop = null;
  }
}
