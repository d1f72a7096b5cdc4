/*
 * Binds the parent notice list screen's views by id into the activity's fields. Clicks on the back
 * icon and title go to the activity's onClick, and row taps on the list go to its onItemClick.
 * reset clears all four fields.
 */
package org.lannerel.android.School.wx.module.school.notice.parent;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.ui.xlistview.XListView;

import org.lannerel.android.School.wx.R;

public class ParentNoticeListActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.notice.parent.ParentNoticeListActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout; the text names the field
        // and method for that error.
        view = finder.findRequiredView(source, R.id.iv_app_back, "field 'ivAppBack' and method 'onClick'");
        target.ivAppBack = finder.castView(view, R.id.iv_app_back, "field 'ivAppBack'");
        // The debouncing listener drops a click that arrives while another is still pending.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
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
        // The found view is cast to AdapterView to attach an item listener, so the list view with
        // this id must be an AdapterView.
        view = finder.findRequiredView(source, R.id.xlv_parent_notice, "field 'xlvParentNotice' and method 'onItemClick'");
        target.xlvParentNotice = finder.castView(view, R.id.xlv_parent_notice, "field 'xlvParentNotice'");
        ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(
                            AdapterView<?> p0,
                            View p1,
                            int p2,
                            long p3
                    ) {
                        // All four arguments are forwarded unchanged, so the activity sees the
                        // list's own position and id.
                        target.onItemClick(p0, p1, p2, p3);
                    }
                });
        // The container holding the list is bound without a listener; the activity only toggles
        // its visibility.
        view = finder.findRequiredView(source, R.id.ll_parent_notice_list, "field 'llParentNoticeList'");
        target.llParentNoticeList = finder.castView(view, R.id.ll_parent_notice_list, "field 'llParentNoticeList'");
    }

    /**
     * Only the fields are nulled; the listeners stay attached to the views.
     */
    @Override
    public void reset(T target) {
        target.ivAppBack = null;
        target.tvAppTitle = null;
        target.xlvParentNotice = null;
        target.llParentNoticeList = null;
    }
}
