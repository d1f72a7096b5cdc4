/*
 * Binds the views of ParentPraiseListActivity's layout to its fields and wires up click handling,
 * through ButterKnife's Injector contract. inject looks up each view by resource id in source,
 * casts it to the field's type and assigns it. For the back button, the title and the three count
 * labels it also installs a DebouncingOnClickListener that forwards to the activity's onClick.
 * reset nulls the same sixteen fields, so the activity stops holding view references. The activity
 * calls ButterKnife.inject(this) in onCreate after setContentView, so the layout is already in
 * place when inject runs.
 */
package org.lannerel.android.School.wx.module.school.praise.parent;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.zillacore.libzilla.ui.MyListView;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;

/**
 * The bound on T lets this injector fill the fields of ParentPraiseListActivity or a subclass;
 * those fields have no access modifier, so they are assigned directly.
 */
public class ParentPraiseListActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.praise.parent.ParentPraiseListActivity>   implements Injector<T> {
  /**
   * source is the object the views are searched in, here the activity itself. The description
   * strings name the field and method, and they appear in the error that findRequiredView raises
   * when an id is missing from the layout.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every id: it is looked up, cast into the field and, for
    // clickable ids, given a listener before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
    target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not run onClick twice, for example opening ParentPraiseDetailActivity twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // target is final so the anonymous listener can capture it; the activity's onClick then
          // branches on the id of p0.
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
    // The subtitle, grids, containers, top bar and empty-state labels get no listener; only the
    // five ids listed in the activity's @OnClick do.
    view = finder.findRequiredView(source, R.id.tv_app_subtitle, "field 'tvAppSubitle'");
    target.tvAppSubitle = finder.castView(view, R.id.tv_app_subtitle, "field 'tvAppSubitle'");
    view = finder.findRequiredView(source, R.id.praise_parent_good_num, "field 'praiseParentGoodNum' and method 'onClick'");
    target.praiseParentGoodNum = finder.castView(view, R.id.praise_parent_good_num, "field 'praiseParentGoodNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mlv_praise_good, "field 'mlvPraiseGood'");
    target.mlvPraiseGood = finder.castView(view, R.id.mlv_praise_good, "field 'mlvPraiseGood'");
    view = finder.findRequiredView(source, R.id.ll_praise_parent_good, "field 'llPraiseParentGood'");
    target.llPraiseParentGood = finder.castView(view, R.id.ll_praise_parent_good, "field 'llPraiseParentGood'");
    view = finder.findRequiredView(source, R.id.praise_parent_gift_num, "field 'praiseParentGiftNum' and method 'onClick'");
    target.praiseParentGiftNum = finder.castView(view, R.id.praise_parent_gift_num, "field 'praiseParentGiftNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mlv_praise_gift, "field 'mlvPraiseGift'");
    target.mlvPraiseGift = finder.castView(view, R.id.mlv_praise_gift, "field 'mlvPraiseGift'");
    view = finder.findRequiredView(source, R.id.ll_praise_parent_gift, "field 'llPraiseParentGift'");
    target.llPraiseParentGift = finder.castView(view, R.id.ll_praise_parent_gift, "field 'llPraiseParentGift'");
    view = finder.findRequiredView(source, R.id.praise_parent_comment_num, "field 'praiseParentCommentNum' and method 'onClick'");
    target.praiseParentCommentNum = finder.castView(view, R.id.praise_parent_comment_num, "field 'praiseParentCommentNum'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mlv_praise_comment, "field 'mlvPraiseComment'");
    target.mlvPraiseComment = finder.castView(view, R.id.mlv_praise_comment, "field 'mlvPraiseComment'");
    view = finder.findRequiredView(source, R.id.ll_praise_parent_comment, "field 'llPraiseParentComment'");
    target.llPraiseParentComment = finder.castView(view, R.id.ll_praise_parent_comment, "field 'llPraiseParentComment'");
    view = finder.findRequiredView(source, R.id.ll_homework_top, "field 'llHomeworkTop'");
    target.llHomeworkTop = finder.castView(view, R.id.ll_homework_top, "field 'llHomeworkTop'");
    view = finder.findRequiredView(source, R.id.tv_praise_good_null, "field 'tvPraiseGoodNull'");
    target.tvPraiseGoodNull = finder.castView(view, R.id.tv_praise_good_null, "field 'tvPraiseGoodNull'");
    view = finder.findRequiredView(source, R.id.tv_praise_gift_null, "field 'tvPraiseGiftNull'");
    target.tvPraiseGiftNull = finder.castView(view, R.id.tv_praise_gift_null, "field 'tvPraiseGiftNull'");
    view = finder.findRequiredView(source, R.id.tv_praise_comment_null, "field 'tvPraiseCommentNull'");
    target.tvPraiseCommentNull = finder.castView(view, R.id.tv_praise_comment_null, "field 'tvPraiseCommentNull'");
  }

  /**
   * After this runs, every bound field on the activity is null, so any later code that
   * dereferences one of them throws a NullPointerException.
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
    target.mlvPraiseComment = null;
    target.llPraiseParentComment = null;
    target.llHomeworkTop = null;
    target.tvPraiseGoodNull = null;
    target.tvPraiseGiftNull = null;
    target.tvPraiseCommentNull = null;
  }
}
