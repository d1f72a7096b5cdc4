/*
 * Binds NewsActivity's views for ButterKnife. inject looks up each view by id in the source,
 * stores it in the matching target field and wires taps back to the target, and reset clears those
 * fields again. The four header views forward clicks to onClick, the grid forwards item taps to
 * onItemClick, and the list view is bound with no listener. inject must run after the layout
 * holding these ids is set.
 */
package org.lannerel.android.School.wx.module.news;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class NewsActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.news.NewsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is not present in the source, rather
    // than leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_news_back, "field 'ivNewsBack' and method 'onClick'");
    target.ivNewsBack = finder.castView(view, R.id.iv_news_back, "field 'ivNewsBack'");
    // ButterKnife's debouncing listener drops repeated taps in quick succession before calling
    // doClick, so a burst of taps reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle' and method 'onClick'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_news_search, "field 'ivNewsSearch' and method 'onClick'");
    target.ivNewsSearch = finder.castView(view, R.id.iv_news_search, "field 'ivNewsSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_news_history, "field 'ivNewsHistory' and method 'onClick'");
    target.ivNewsHistory = finder.castView(view, R.id.iv_news_history, "field 'ivNewsHistory'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.glv_news, "field 'glvNews' and method 'onItemClick'");
    // The cast means glv_news must be an AdapterView subclass; the four callback arguments are
    // passed to onItemClick unchanged.
    target.glvNews = finder.castView(view, R.id.glv_news, "field 'glvNews'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.mlv_news, "field 'mlvNews'");
    target.mlvNews = finder.castView(view, R.id.mlv_news, "field 'mlvNews'");
  }

  @Override public void reset(T target) {
    // Nulling the fields lets the target drop its view references; the listeners set in inject
    // stay on the views.
    target.ivNewsBack = null;
    target.tvNewsTitle = null;
    target.ivNewsSearch = null;
    target.ivNewsHistory = null;
    target.glvNews = null;
    target.mlvNews = null;
  }
}
