/*
 * Binds the detail screen's views to its fields and its clicks to its handler. inject looks up six
 * view ids in source, casts each view and stores it in the matching package-private field of the
 * target. The back, edit, title and send views also get a listener that passes the tapped view to
 * target.onClick, which switches on its id. reset nulls the same six fields, dropping the view
 * references but leaving the listeners attached to the views.
 */
package org.lannerel.android.School.wx.module.commonweal.topic;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.ui.xlistview.XListView;

import org.lannerel.android.School.wx.R;

public class CommonwealTopicDetailActivity$$ViewInjector<T extends CommonwealTopicDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // each of these views must exist in the inflated content.
    view = (View) finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = (ImageView) finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // DebouncingOnClickListener collapses rapid repeated taps, so onClick runs once per burst
    // rather than once per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_app_edit, "field 'ivAppEdit' and method 'onClick'");
    target.ivAppEdit = (ImageView) finder.castView(view, R.id.iv_app_edit, "field 'ivAppEdit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
    target.tvAppTitle = (TextView) finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The list and the input box get no listener because their ids are not among those the
    // activity's click handler accepts.
    view = (View) finder.findRequiredView(source, R.id.mlv_topic_comment, "field 'mlvTopicComment'");
    target.mlvTopicComment = (XListView) finder.castView(view, R.id.mlv_topic_comment, "field 'mlvTopicComment'");
    view = (View) finder.findRequiredView(source, R.id.et_topic_comment, "field 'etTopicComment'");
    target.etTopicComment = (EditText) finder.castView(view, R.id.et_topic_comment, "field 'etTopicComment'");
    view = (View) finder.findRequiredView(source, R.id.tv_topic_send, "field 'tvTopicSend' and method 'onClick'");
    target.tvTopicSend = (TextView) finder.castView(view, R.id.tv_topic_send, "field 'tvTopicSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.ivAppBack = null;
    target.ivAppEdit = null;
    target.tvAppTitle = null;
    target.mlvTopicComment = null;
    target.etTopicComment = null;
    target.tvTopicSend = null;
  }
}
