/*
 * Binds the views of the tag list screen's layout to the activity's fields and sends their clicks
 * to its onClick. inject looks up each id in the source, casts the view into the matching field
 * and attaches a listener. reset later clears the same fields. ButterKnife.inject has to run this
 * before any of those fields is read.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.ui.xlistview.XListView;

import org.lannerel.android.School.wx.R;

public class PrimarySchoolMemoryListActivity$$ViewInjector<T extends PrimarySchoolMemoryListActivity>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // The description string is only used in the finder's error when the id is missing from
        // the layout. The same view is both stored in a field and used as a click source.
        View obj = (View)finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
        target.tvAppTitle = (TextView)finder.castView(obj, R.id.tv_app_title, "field 'tvAppTitle'");
        // Every click listener here forwards to the one target.onClick, which tells the views
        // apart by their id. The debouncing base class drops repeat clicks that arrive before the
        // previous one has been handled.
        obj.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        obj = (View)finder.findRequiredView(source, R.id.tv_primary_school_tag_public, "field 'tvPrimarySchoolTagPublic' and method 'onClick'");
        target.tvPrimarySchoolTagPublic = (TextView)finder.castView(obj, R.id.tv_primary_school_tag_public, "field 'tvPrimarySchoolTagPublic'");
        obj.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        obj = (View)finder.findRequiredView(source, R.id.tv_primary_school_tag_private, "field 'tvPrimarySchoolTagPrivate' and method 'onClick'");
        target.tvPrimarySchoolTagPrivate = (TextView)finder.castView(obj, R.id.tv_primary_school_tag_private, "field 'tvPrimarySchoolTagPrivate'");
        obj.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // The list view gets no listener here; the activity sets its load-more callback itself in
        // initViews.
        obj = (View)finder.findRequiredView(source, R.id.xlv_memory_tag, "field 'xlvMemoryTag'");
        target.xlvMemoryTag = (XListView)finder.castView(obj, R.id.xlv_memory_tag, "field 'xlvMemoryTag'");
        ((View)finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the four stored fields are cleared; the back button was never assigned to a field, so
     * nothing is held for it.
     */
    @Override
    public void reset(T t)
    {
        t.tvAppTitle = null;
        t.tvPrimarySchoolTagPublic = null;
        t.tvPrimarySchoolTagPrivate = null;
        t.xlvMemoryTag = null;
    }
}
