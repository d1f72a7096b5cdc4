/*
 * Binds the eight view fields of PrimarySchoolDrawAdapter.ViewHolder to one inflated row and
 * clears them again. inject finds each id under source and casts it to its field's type, with
 * viewLine kept as a plain View. reset nulls the same eight fields.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class PrimarySchoolDrawAdapter$ViewHolder$$ViewInjector<T extends PrimarySchoolDrawAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so item_primary_school_draw must contain each id with a type
   * matching its field. Otherwise findRequiredView or castView throws, naming the field in the
   * quoted string.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.iv_primary_draw, "field 'ivPrimaryDraw'");
    target.ivPrimaryDraw = finder.castView(view, R.id.iv_primary_draw, "field 'ivPrimaryDraw'");
    view = finder.findRequiredView(source, R.id.tv_primary_draw_detail, "field 'tvPrimaryDrawDetail'");
    target.tvPrimaryDrawDetail = finder.castView(view, R.id.tv_primary_draw_detail, "field 'tvPrimaryDrawDetail'");
    view = finder.findRequiredView(source, R.id.ll_primary_draw, "field 'llPrimaryDraw'");
    target.llPrimaryDraw = finder.castView(view, R.id.ll_primary_draw, "field 'llPrimaryDraw'");
    view = finder.findRequiredView(source, R.id.ll_primary_draw_top, "field 'llPrimaryDrawTop'");
    target.llPrimaryDrawTop = finder.castView(view, R.id.ll_primary_draw_top, "field 'llPrimaryDrawTop'");
    view = finder.findRequiredView(source, R.id.tv_primary_draw_share, "field 'tvPrimaryDrawShare'");
    target.tvPrimaryDrawShare = finder.castView(view, R.id.tv_primary_draw_share, "field 'tvPrimaryDrawShare'");
    // viewLine is a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
  }

  /**
   * Nulls every field set in inject; a field added there needs a line here too.
   */
  @Override public void reset(T target) {
    target.tvText = null;
    target.ivImage = null;
    target.ivPrimaryDraw = null;
    target.tvPrimaryDrawDetail = null;
    target.llPrimaryDraw = null;
    target.llPrimaryDrawTop = null;
    target.tvPrimaryDrawShare = null;
    target.viewLine = null;
  }
}
