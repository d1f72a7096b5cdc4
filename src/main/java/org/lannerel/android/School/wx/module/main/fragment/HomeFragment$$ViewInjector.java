/*
 * Binds a HomeFragment's annotated view fields and click handlers to the views of an inflated
 * layout, and later clears those fields. inject looks up each id in source through the ButterKnife
 * Finder, casts the view and stores it on the target, then attaches listeners that forward to the
 * target's onItemClick and onClick. reset nulls the fields only, so the listeners stay on the
 * views. inject must run after the layout exists, because every lookup here is a required one.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;

/**
 * T is bounded by HomeFragment so the injector can write the fragment's package-private fields and
 * call its handlers directly.
 */
public class HomeFragment$$ViewInjector<T extends HomeFragment> implements ButterKnife.Injector<T> {
	/**
	 * The quoted string passed with each id names the binding, and the Finder uses it in its
	 * failure message when that id is absent from source; a missing view stops injection there,
	 * leaving later fields unset.
	 */
	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// llScroll and the title fields are read by HomeFragment.initViews right after injection,
		// so they must be bound before that call.
		view = finder.findRequiredView(source, R.id.ll_scroll, "field 'llScroll'");
		target.llScroll = finder.castView(view, R.id.ll_scroll, "field 'llScroll'");
		view = finder.findRequiredView(source, R.id.home_tv_commonweal, "field 'homeTvCommonweal'");
		target.homeTvCommonweal = finder.castView(view, R.id.home_tv_commonweal, "field 'homeTvCommonweal'");
		view = finder.findRequiredView(source, R.id.home_tv_news, "field 'homeTvNews'");
		target.homeTvNews = finder.castView(view, R.id.home_tv_news, "field 'homeTvNews'");
		view = finder.findRequiredView(source, R.id.home_tv_school_choose, "field 'homeTvSchoolChoose'");
		target.homeTvSchoolChoose = finder.castView(view, R.id.home_tv_school_choose, "field 'homeTvSchoolChoose'");
		view = finder.findRequiredView(source, R.id.home_tv_parent_chat, "field 'homeTvParentChat'");
		target.homeTvParentChat = finder.castView(view, R.id.home_tv_parent_chat, "field 'homeTvParentChat'");
		view = finder.findRequiredView(source, R.id.home_tv_policy_title, "field 'homeTvPolicyTitle'");
		target.homeTvPolicyTitle = finder.castView(view, R.id.home_tv_policy_title, "field 'homeTvPolicyTitle'");
		view = finder.findRequiredView(source, R.id.home_tv_policy_subtitle, "field 'homeTvPolicySubtitle'");
		target.homeTvPolicySubtitle = finder.castView(view, R.id.home_tv_policy_subtitle, "field 'homeTvPolicySubtitle'");
		view = finder.findRequiredView(source, R.id.home_tv_news_title, "field 'homeTvNewsTitle'");
		target.homeTvNewsTitle = finder.castView(view, R.id.home_tv_news_title, "field 'homeTvNewsTitle'");
		view = finder.findRequiredView(source, R.id.home_tv_news_subtitle, "field 'homeTvNewsSubtitle'");
		target.homeTvNewsSubtitle = finder.castView(view, R.id.home_tv_news_subtitle, "field 'homeTvNewsSubtitle'");
		// item_tv_title, item_tv_subtitle and item_iv_img are looked up in the same source as the
		// home_ ids, so the fragment layout itself must contain these item views.
		view = finder.findRequiredView(source, R.id.item_tv_title, "field 'itemTvTitle'");
		target.itemTvTitle = finder.castView(view, R.id.item_tv_title, "field 'itemTvTitle'");
		view = finder.findRequiredView(source, R.id.item_tv_subtitle, "field 'itemTvSubtitle'");
		target.itemTvSubtitle = finder.castView(view, R.id.item_tv_subtitle, "field 'itemTvSubtitle'");
		view = finder.findRequiredView(source, R.id.item_iv_img, "field 'itemIvImg'");
		target.itemIvImg = finder.castView(view, R.id.item_iv_img, "field 'itemIvImg'");
		// One lookup serves two bindings, the field and the item listener, which is why the
		// description names both; the listener is then set on this same view through an
		// AdapterView cast.
		view = finder.findRequiredView(source, R.id.home_gridview, "field 'homeGridview' and method 'onItemClick'");
		target.homeGridview = finder.castView(view, R.id.home_gridview, "field 'homeGridview'");
		((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Forwards its four arguments unchanged to target.onItemClick, which reads the tapped
			// item from the grid's adapter.
			@Override 
			public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
				target.onItemClick(p0, p1, p2, p3);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_home_commonweal, "method 'onClick'");
		// DebouncingOnClickListener drops a click that arrives while an earlier one is still
		// pending, so a double tap opens one screen, not two; doClick passes the view to
		// target.onClick, which switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		// Every remaining id gets the same forwarding listener; a new clickable id needs both an
		// entry here and a case in HomeFragment.onClick, or its click falls into the default
		// branch and does nothing.
		view = finder.findRequiredView(source, R.id.rl_home_news, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_home_policy, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_home_primary_school, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_home_draw, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_home_tag, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_home_discuss, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_home_compare, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.home_ll_news, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.home_ll_policy, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_layout, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	/**
	 * Called from HomeFragment.onDestroyView so the fragment stops holding views of a destroyed
	 * layout; any use of these fields before the next inject would throw NullPointerException.
	 */
	@Override 
	public void reset(T target) {
		target.llScroll = null;
		target.homeTvCommonweal = null;
		target.homeTvNews = null;
		target.homeTvSchoolChoose = null;
		target.homeTvParentChat = null;
		target.homeTvPolicyTitle = null;
		target.homeTvPolicySubtitle = null;
		target.homeTvNewsTitle = null;
		target.homeTvNewsSubtitle = null;
		target.itemTvTitle = null;
		target.itemTvSubtitle = null;
		target.itemIvImg = null;
		target.homeGridview = null;
	}
}
