/*
 * Binds the search screen's views to the activity's fields and forwards their events. inject looks
 * up the edit field, the search button, the result list and the back button in the source. It
 * routes button clicks to target.onClick and list item clicks to target.onItemClick. reset clears
 * the stored fields. ButterKnife.inject must run this before the activity reads them.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.ui.xlistview.XListView;

import org.lannerel.android.School.wx.R;

public class PrimarySchoolSearchActivity$$ViewInjector<T extends PrimarySchoolSearchActivity>
    implements ButterKnife.Injector<T>
{

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        // The edit field is only bound to its field, not given a listener. Its text is read later,
        // after validation.
        View obj = (View)finder.findRequiredView(source, R.id.et_primary_school_search, "field 'etPrimarySchoolSearch'");
        target.etPrimarySchoolSearch = (EditText)finder.castView(obj, R.id.et_primary_school_search, "field 'etPrimarySchoolSearch'");
        obj = (View)finder.findRequiredView(source, R.id.tv_primary_school_search, "field 'tvPrimarySchoolSearch' and method 'onClick'");
        target.tvPrimarySchoolSearch = (TextView)finder.castView(obj, R.id.tv_primary_school_search, "field 'tvPrimarySchoolSearch'");
        obj.setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
        // The result list gets a plain item-click listener with no debouncing, and it passes all
        // four arguments through unchanged.
        obj = (View)finder.findRequiredView(source, R.id.xlv_primary_school_search, "field 'xlvPrimarySchoolSearch' and method 'onItemClick'");
        target.xlvPrimarySchoolSearch = (XListView)finder.castView(obj, R.id.xlv_primary_school_search, "field 'xlvPrimarySchoolSearch'");
        ((AdapterView)obj).setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
            {
                target.onItemClick(adapterview, view, i, l);
            }
        });
        ((View)finder.findRequiredView(source, R.id.iv_primary_school_search_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {

            public void doClick(View view)
            {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the three stored views are cleared; the back button was never kept in a field.
     */
    @Override
    public void reset(T t)
    {
        t.etPrimarySchoolSearch = null;
        t.tvPrimarySchoolSearch = null;
        t.xlvPrimarySchoolSearch = null;
    }
}
