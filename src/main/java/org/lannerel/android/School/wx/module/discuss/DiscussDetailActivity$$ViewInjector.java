/*
 * Binds the views of a DiscussDetailActivity and its click handling. inject looks up each required
 * view by id in source, casts it and stores it in the matching field of target. For four ids it
 * also attaches a DebouncingOnClickListener that forwards the clicked view to target.onClick.
 * Three of those views also get a field; the back button gets only the listener. reset later
 * clears the five fields again.
 */
package org.lannerel.android.School.wx.module.discuss;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class DiscussDetailActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.discuss.DiscussDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose view tree is searched and target receives the fields. Each listener
   * captures target, so the clicks keep reaching that same activity instance.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source. The description string names the
    // field and method for that error.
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
    view = finder.findRequiredView(source, R.id.iv_app_edit, "field 'ivAppEdit' and method 'onClick'");
    target.ivAppEdit = finder.castView(view, R.id.iv_app_edit, "field 'ivAppEdit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The comment list and the comment input get fields only, with no listener.
    view = finder.findRequiredView(source, R.id.mlv_discuss_detail_comment, "field 'mlvDiscussDetailComment'");
    target.mlvDiscussDetailComment = finder.castView(view, R.id.mlv_discuss_detail_comment, "field 'mlvDiscussDetailComment'");
    view = finder.findRequiredView(source, R.id.et_discuss_detail_comment, "field 'etDiscussDetailComment'");
    target.etDiscussDetailComment = finder.castView(view, R.id.et_discuss_detail_comment, "field 'etDiscussDetailComment'");
    view = finder.findRequiredView(source, R.id.tv_discuss_detail_send, "field 'tvDiscussDetailSend' and method 'onClick'");
    target.tvDiscussDetailSend = finder.castView(view, R.id.tv_discuss_detail_send, "field 'tvDiscussDetailSend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    ((View) finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'"))
            .setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // The back button stores no field, so reset has nothing to clear for it.
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls only the five injected fields. The listeners set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.tvAppTitle = null;
    target.ivAppEdit = null;
    target.mlvDiscussDetailComment = null;
    target.etDiscussDetailComment = null;
    target.tvDiscussDetailSend = null;
  }
}
