/*
 * Binds the parent notice detail screen's views by id into the activity's fields and sends clicks
 * on the back icon and the title text to the activity's onClick. inject must run after the layout
 * is set, since every lookup is required. reset clears the same six fields.
 */
package org.lannerel.android.School.wx.module.school.notice.parent;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

/**
 * T is bound to the detail activity, so this class in the same package can write its
 * package-visible fields directly.
 */
public class ParentNoticeDetailActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.notice.parent.ParentNoticeDetailActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is not in the layout; the text names the field and
        // method for that error message.
        view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
        target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
        // The debouncing listener drops a click that arrives while another posted click is still
        // pending, so a double tap cannot call onClick twice at once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The title text gets the same onClick as the back icon; the activity tells them apart by
        // view id.
        view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
        target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The four notice text views are display-only, so they are bound without listeners.
        view = finder.findRequiredView(source, R.id.tv_parent_notice_detail_title, "field 'tvParentNoticeDetailTitle'");
        target.tvParentNoticeDetailTitle = finder.castView(view, R.id.tv_parent_notice_detail_title, "field 'tvParentNoticeDetailTitle'");
        view = finder.findRequiredView(source, R.id.tv_parent_notice_detail_date, "field 'tvParentNoticeDetailDate'");
        target.tvParentNoticeDetailDate = finder.castView(view, R.id.tv_parent_notice_detail_date, "field 'tvParentNoticeDetailDate'");
        view = finder.findRequiredView(source, R.id.tv_parent_notice_detail_teacher, "field 'tvParentNoticeDetailTeacher'");
        target.tvParentNoticeDetailTeacher = finder.castView(view, R.id.tv_parent_notice_detail_teacher, "field 'tvParentNoticeDetailTeacher'");
        view = finder.findRequiredView(source, R.id.tv_parent_notice_detail_content, "field 'tvParentNoticeDetailContent'");
        target.tvParentNoticeDetailContent = finder.castView(view, R.id.tv_parent_notice_detail_content, "field 'tvParentNoticeDetailContent'");
    }

    /**
     * Only the fields are nulled; the listeners set in inject remain on the views.
     */
    @Override
    public void reset(T target) {
        target.ivAppBack = null;
        target.tvAppTitle = null;
        target.tvParentNoticeDetailTitle = null;
        target.tvParentNoticeDetailDate = null;
        target.tvParentNoticeDetailTeacher = null;
        target.tvParentNoticeDetailContent = null;
    }
}
