/*
 * Binds the detail screen's views to NewsDetailActivity's fields and routes their clicks to its
 * single onClick method, using ButterKnife's Injector contract. inject looks up each id in source,
 * casts it into the target field, and attaches a debouncing click listener wherever a handler is
 * bound. reset clears the same fields so the activity no longer holds them. Injection must run
 * after the layout is set, because every lookup is required and fails when the id is absent.
 */
package org.lannerel.android.School.wx.module.news;

import android.view.View;

import butterknife.ButterKnife;

import org.lannerel.android.School.wx.R;

public class NewsDetailActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.news.NewsDetailActivity>
        implements ButterKnife.Injector<T> {


    /**
     * Each lookup is required: if the id is not in source, ButterKnife's finder throws, and the
     * quoted description names the field or method that wanted it. The target is final so the
     * anonymous listeners can call back into it.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The title, edit icon and send button each get a field and a click listener. These three
        // listeners and the back button's all call the same target.onClick, which branches on the
        // view id.
        view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
        target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.iv_app_edit, "field 'ivAppEdit' and method 'onClick'");
        target.ivAppEdit = finder.castView(view, R.id.iv_app_edit, "field 'ivAppEdit'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );

        view = finder.findRequiredView(source, R.id.mlv_news_comment, "field 'mlvNewsComment'");
        target.mlvNewsComment = finder.castView(view, R.id.mlv_news_comment, "field 'mlvNewsComment'");

        view = finder.findRequiredView(source, R.id.et_news_comment, "field 'etNewsComment'");
        target.etNewsComment = finder.castView(view, R.id.et_news_comment, "field 'etNewsComment'");

        view = finder.findRequiredView(source, R.id.tv_news_send, "field 'tvNewsSend' and method 'onClick'");
        target.tvNewsSend = finder.castView(view, R.id.tv_news_send, "field 'tvNewsSend'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );

        // The back button is bound only to onClick and has no field, which is why reset does not
        // touch it.
        view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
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
     * Only the field references are cleared; the listeners set in inject stay attached to their
     * views.
     */
    public void reset(T target) {

        target.tvAppTitle = null;
        target.ivAppEdit = null;
        target.mlvNewsComment = null;
        target.etNewsComment = null;
        target.tvNewsSend = null;

    }
}
