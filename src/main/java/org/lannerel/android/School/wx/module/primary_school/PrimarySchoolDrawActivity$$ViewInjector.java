/*
 * Binds the views of PrimarySchoolDrawActivity. inject looks up the title text and the list by id
 * on the given source and stores them in the activity's fields. It also routes debounced clicks on
 * the title and on the back icon to the activity's onClick. reset clears the two fields again.
 * Each lookup requires its view to be present, so inject has to run after the layout is set.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.ui.xlistview.XListView;

import org.lannerel.android.School.wx.R;

public class PrimarySchoolDrawActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.primary_school.PrimarySchoolDrawActivity> implements ButterKnife.Injector<T> {
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string only goes into the error raised when the id is missing from the
        // source.
        View view1 = (View) finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
        target.tvAppTitle = (TextView) finder.castView(view1, R.id.tv_app_title, "field 'tvAppTitle'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View view2 = (View) finder.findRequiredView(source, R.id.xlv_draw_list, "field 'xlvDrawList'");
        target.xlvDrawList = (XListView) finder.castView(view2, R.id.xlv_draw_list, "field 'xlvDrawList'");

        View view3 = (View) finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay on the views.
     */
    public void reset(T target) {
        target.tvAppTitle = null;
        target.xlvDrawList = null;
    }
}
