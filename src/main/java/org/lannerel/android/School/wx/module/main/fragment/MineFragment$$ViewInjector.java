/*
 * Binds the views of the "mine" page layout into a MineFragment's fields and routes clicks on four
 * of them to the fragment's onClick method. inject looks up each id in the source, casts the view
 * to the field's declared type and stores it. reset clears the same eight fields, so the fragment
 * holds no views once its layout is gone. inject must run before any bound field is read.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.lannerel.android.School.wx.R;

public class MineFragment$$ViewInjector<T extends MineFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so a
    // layout that lacks any of these ids stops injection at that step.
    view = finder.findRequiredView(source, R.id.tv_mine_head, "field 'tvMineHead'");
    target.tvMineHead = finder.castView(view, R.id.tv_mine_head, "field 'tvMineHead'");
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvMineName'");
    target.tvMineName = finder.castView(view, R.id.tv_mine_name, "field 'tvMineName'");
    view = finder.findRequiredView(source, R.id.tv_mine_score, "field 'tvMineScore'");
    target.tvMineScore = finder.castView(view, R.id.tv_mine_score, "field 'tvMineScore'");
    view = finder.findRequiredView(source, R.id.ll_mine_detail, "field 'llMineDetail' and method 'onClick'");
    target.llMineDetail = finder.castView(view, R.id.ll_mine_detail, "field 'llMineDetail'");
    // The debouncing listener drops a repeated click that arrives while an earlier one is still
    // being handled, so a double tap on the detail row starts one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // The collect row is bound but gets no click listener, so taps on it do nothing here.
    view = finder.findRequiredView(source, R.id.ll_mine_collect, "field 'llMineCollect'");
    target.llMineCollect = finder.castView(view, R.id.ll_mine_collect, "field 'llMineCollect'");
    view = finder.findRequiredView(source, R.id.ll_mine_share, "field 'llMineShare' and method 'onClick'");
    target.llMineShare = finder.castView(view, R.id.ll_mine_share, "field 'llMineShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ll_mine_setting, "field 'llMineSetting' and method 'onClick'");
    target.llMineSetting = finder.castView(view, R.id.ll_mine_setting, "field 'llMineSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    // All four listeners pass the clicked view to the same target method, which tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.tv_mine_exit, "field 'tvMineExit' and method 'onClick'");
    target.tvMineExit = finder.castView(view, R.id.tv_mine_exit, "field 'tvMineExit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
  }

  @Override public void reset(T target) {
    target.tvMineHead = null;
    target.tvMineName = null;
    target.tvMineScore = null;
    target.llMineDetail = null;
    target.llMineCollect = null;
    target.llMineShare = null;
    target.llMineSetting = null;
    target.tvMineExit = null;
  }
}
