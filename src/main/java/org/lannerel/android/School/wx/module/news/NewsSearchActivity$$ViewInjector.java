/*
 * Binds NewsSearchActivity's search box and result list to its fields through ButterKnife's
 * Injector contract. Item taps are routed to onItemClick, and the back and search buttons to
 * onClick. Every lookup is required, so a missing id fails injection with the quoted description.
 * reset afterwards nulls the two fields.
 */
package org.lannerel.android.School.wx.module.news;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class NewsSearchActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.news.NewsSearchActivity>
        implements ButterKnife.Injector<T> {


    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.et_news_search, "field 'etNewsSearch'");
        target.etNewsSearch = finder.castView(view, R.id.et_news_search, "field 'etNewsSearch'");

        // The result list is both a field and an item-click source. The found view is cast to
        // AdapterView to attach the listener, and all four arguments are passed through unchanged.
        view = finder.findRequiredView(source, R.id.xlv_news_search, "field 'xlvNewsSearch' and method 'onItemClick'");
        target.xlvNewsSearch = finder.castView(view, R.id.xlv_news_search, "field 'xlvNewsSearch'");
        ((android.widget.AdapterView<?>) view).setOnItemClickListener(
                new android.widget.AdapterView.OnItemClickListener() {
                    public void onItemClick(
                            android.widget.AdapterView<?> p0,
                            android.view.View p1,
                            int p2,
                            long p3
                    ) {
                        target.onItemClick(p0, p1, p2, p3);
                    }
                }
        );

        // The back and search buttons have no fields, only debouncing click listeners. Both call
        // the same onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.iv_news_search_back, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.tv_news_history_search, "method 'onClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
    }

    /**
     * Only the two fields are cleared; the listeners stay attached to their views.
     */
    public void reset(T target) {

        target.etNewsSearch = null;
        target.xlvNewsSearch = null;

    }
}
