/*
 * Binds the fifteen views of one discussion list row to the fields of a
 * `DiscussAdapter.ViewHolder`, and clears those fields again on reset. `inject` looks up each view
 * by resource id in `source` and casts it to its field's type. `reset` sets every one of those
 * fields back to null, in the same field order.
 */
package org.lannerel.android.School.wx.module.discuss.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alvitia.android.zillacore.libzilla.ui.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.lannerel.android.School.wx.R;

/**
 * Typed to `DiscussAdapter.ViewHolder` or a subclass, so it can write the holder's package-private
 * view fields directly; Butter Knife reaches it through `ButterKnife.inject(this, view)` in the
 * holder's constructor.
 */
public class DiscussAdapter$ViewHolder$$ViewInjector<T extends org.lannerel.android.School.wx.module.discuss.adapter.DiscussAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * `source` is the inflated row view passed to the holder, and `finder` decides how ids are
   * resolved against it; the same local `view` is reused for each lookup, and each lookup is
   * immediately followed by a cast into a field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with an exception if the id is not in the row layout, and
    // `castView` fails if the found view is not of the field's type; both use the quoted field
    // description in their message, so a layout change that drops or retypes a view shows up here
    // at bind time.
    view = (View) finder.findRequiredView(source, R.id.iv_item_topic_head, "field 'ivItemTopicHead'");
    target.ivItemTopicHead = (CircleImageView) finder.castView(view, R.id.iv_item_topic_head, "field 'ivItemTopicHead'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_news_list_title, "field 'tvItemNewsListTitle'");
    target.tvItemNewsListTitle = (TextView) finder.castView(view, R.id.tv_item_news_list_title, "field 'tvItemNewsListTitle'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_discuss_school_time, "field 'tvItemDiscussSchoolTime'");
    target.tvItemDiscussSchoolTime = (TextView) finder.castView(view, R.id.tv_item_discuss_school_time, "field 'tvItemDiscussSchoolTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_discuss_school, "field 'tvItemDiscussSchool'");
    target.tvItemDiscussSchool = (TextView) finder.castView(view, R.id.tv_item_discuss_school, "field 'tvItemDiscussSchool'");
    view = (View) finder.findRequiredView(source, R.id.iv_item_discuss_cream, "field 'ivItemDiscussCream'");
    target.ivItemDiscussCream = (ImageView) finder.castView(view, R.id.iv_item_discuss_cream, "field 'ivItemDiscussCream'");
    view = (View) finder.findRequiredView(source, R.id.iv_item_discuss_comment_triangle, "field 'ivItemDiscussCommentTriangle'");
    target.ivItemDiscussCommentTriangle = (ImageView) finder.castView(view, R.id.iv_item_discuss_comment_triangle, "field 'ivItemDiscussCommentTriangle'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_discuss_collect, "field 'tvItemDiscussCollect'");
    target.tvItemDiscussCollect = (TextView) finder.castView(view, R.id.tv_item_discuss_collect, "field 'tvItemDiscussCollect'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_discuss_content, "field 'tvItemDiscussContent'");
    target.tvItemDiscussContent = (TextView) finder.castView(view, R.id.tv_item_discuss_content, "field 'tvItemDiscussContent'");
    view = (View) finder.findRequiredView(source, R.id.iv_item_discuss_good, "field 'ivItemDiscussGood'");
    target.ivItemDiscussGood = (ImageView) finder.castView(view, R.id.iv_item_discuss_good, "field 'ivItemDiscussGood'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_discuss_good_num, "field 'tvItemDiscussGoodNum'");
    target.tvItemDiscussGoodNum = (TextView) finder.castView(view, R.id.tv_item_discuss_good_num, "field 'tvItemDiscussGoodNum'");
    // The view with id `iv_item_discuss_scan_num` is cast to `TextView` because that is the
    // declared type of `ivItemDiscussScanNum`, and the adapter calls `setText` on it.
    view = (View) finder.findRequiredView(source, R.id.iv_item_discuss_scan_num, "field 'ivItemDiscussScanNum'");
    target.ivItemDiscussScanNum = (TextView) finder.castView(view, R.id.iv_item_discuss_scan_num, "field 'ivItemDiscussScanNum'");
    view = (View) finder.findRequiredView(source, R.id.iv_item_discuss_collect, "field 'ivItemDiscussCollect'");
    target.ivItemDiscussCollect = (ImageView) finder.castView(view, R.id.iv_item_discuss_collect, "field 'ivItemDiscussCollect'");
    // The comment list is stored as `MyListView`; the adapter later gives it a per-row comment
    // adapter when the post has replies.
    view = (View) finder.findRequiredView(source, R.id.mlv_item_discuss_comment, "field 'mlvItemDiscussComment'");
    target.mlvItemDiscussComment = (MyListView) finder.castView(view, R.id.mlv_item_discuss_comment, "field 'mlvItemDiscussComment'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_discuss_num, "field 'tvItemDiscussNum'");
    target.tvItemDiscussNum = (TextView) finder.castView(view, R.id.tv_item_discuss_num, "field 'tvItemDiscussNum'");
    view = (View) finder.findRequiredView(source, R.id.ll_item_discuss_num, "field 'llItemDiscussNum'");
    target.llItemDiscussNum = (LinearLayout) finder.castView(view, R.id.ll_item_discuss_num, "field 'llItemDiscussNum'");
  }

  /**
   * Nulls every field written by `inject`, so the holder stops referring to the row's views.
   */
  @Override public void reset(T target) {
    target.ivItemTopicHead = null;
    target.tvItemNewsListTitle = null;
    target.tvItemDiscussSchoolTime = null;
    target.tvItemDiscussSchool = null;
    target.ivItemDiscussCream = null;
    target.ivItemDiscussCommentTriangle = null;
    target.tvItemDiscussCollect = null;
    target.tvItemDiscussContent = null;
    target.ivItemDiscussGood = null;
    target.tvItemDiscussGoodNum = null;
    target.ivItemDiscussScanNum = null;
    target.ivItemDiscussCollect = null;
    target.mlvItemDiscussComment = null;
    target.tvItemDiscussNum = null;
    target.llItemDiscussNum = null;
  }
}
