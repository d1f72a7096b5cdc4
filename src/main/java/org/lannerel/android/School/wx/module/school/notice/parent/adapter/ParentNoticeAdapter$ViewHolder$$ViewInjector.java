/*
 * Fills the view fields of one parent-notice list row holder and clears them again. inject looks
 * each id up in the source view through the finder, casts the found view to the type of the holder
 * field and stores it; reset sets the same fields back to null. The quoted field names serve only
 * as text in the error the finder raises when a required view is missing from the layout.
 */
package org.lannerel.android.School.wx.module.school.notice.parent.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class ParentNoticeAdapter$ViewHolder$$ViewInjector<T extends ParentNoticeAdapter.ViewHolder> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_item_parent_notice_content_all, "field 'llItemParentNoticeContentAll'");
    target.llItemParentNoticeContentAll = finder.castView(view, R.id.ll_item_parent_notice_content_all, "field 'llItemParentNoticeContentAll'");
    view = finder.findRequiredView(source, R.id.ll_item_parent_notice_content, "field 'llItemParentNoticeContent'");
    target.llItemParentNoticeContent = finder.castView(view, R.id.ll_item_parent_notice_content, "field 'llItemParentNoticeContent'");
    view = finder.findRequiredView(source, R.id.tv_item_parent_notice_title, "field 'tvItemParentNoticeTitle'");
    target.tvItemParentNoticeTitle = finder.castView(view, R.id.tv_item_parent_notice_title, "field 'tvItemParentNoticeTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_parent_notice_time, "field 'tvItemParentNoticeTime'");
    target.tvItemParentNoticeTime = finder.castView(view, R.id.tv_item_parent_notice_time, "field 'tvItemParentNoticeTime'");
    view = finder.findRequiredView(source, R.id.iv_item_parent_notice_mine, "field 'ivItemParentNoticeMine'");
    target.ivItemParentNoticeMine = finder.castView(view, R.id.iv_item_parent_notice_mine, "field 'ivItemParentNoticeMine'");
    view = finder.findRequiredView(source, R.id.tv_item_parent_notice_read, "field 'tvItemParentNoticeRead'");
    target.tvItemParentNoticeRead = finder.castView(view, R.id.tv_item_parent_notice_read, "field 'tvItemParentNoticeRead'");
    // viewLine is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * After reset the holder keeps no row views, so inject must run again before any field is read.
   */
  @Override public void reset(T target) {
    target.llItemParentNoticeContentAll = null;
    target.llItemParentNoticeContent = null;
    target.tvItemParentNoticeTitle = null;
    target.tvItemParentNoticeTime = null;
    target.ivItemParentNoticeMine = null;
    target.tvItemParentNoticeRead = null;
    target.viewLine = null;
  }
}
