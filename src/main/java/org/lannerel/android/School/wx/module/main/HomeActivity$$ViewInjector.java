/*
 * Binds the five bottom-tab views of HomeActivity's layout to the activity's fields and sends each
 * tab's clicks to the activity's single onClick handler. inject looks up each view by id in the
 * source, stores it in the matching field and attaches a debouncing click listener; reset clears
 * those fields again. inject must run after the layout is set, because every lookup is required
 * and fails when its id is absent.
 */
package org.lannerel.android.School.wx.module.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.zillacore.libzilla.ui.TabViewIndicator;

import org.lannerel.android.School.wx.R;

/**
 * Typed on HomeActivity so it can assign the package-private fields and call the package-private
 * onClick directly.
 */
public class HomeActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.main.HomeActivity> implements ButterKnife.Injector<T>
{

    /**
     * Each view is found with findRequiredView, which fails with the given description naming the
     * field and method if the id is missing from source, and is then cast to the field's type by
     * castView.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        // One local view variable is reused for every tab; each listener is attached before the
        // variable is reassigned to the next tab.
        view = (View) finder.findRequiredView(source, R.id.home_tab_home, "field 'homeTabHome' and method 'onClick'");
        target.homeTabHome = finder.castView(view, R.id.home_tab_home, "field 'homeTabHome'");
        // DebouncingOnClickListener ignores further clicks until the pending one has been handled,
        // so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(android.view.View p1)
            {
                target.onClick(p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_tab_school, "field 'homeTabSchool' and method 'onClick'");
        target.homeTabSchool = finder.castView(view, R.id.home_tab_school, "field 'homeTabSchool'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(android.view.View p1)
            {
                target.onClick(p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_tab_teacher, "field 'homeTabTeacher' and method 'onClick'");
        target.homeTabTeacher = finder.castView(view, R.id.home_tab_teacher, "field 'homeTabTeacher'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(android.view.View p1)
            {
                target.onClick(p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_tab_commonweal, "field 'homeTabCommonweal' and method 'onClick'");
        target.homeTabCommonweal = finder.castView(view, R.id.home_tab_commonweal, "field 'homeTabCommonweal'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(android.view.View p1)
            {
                target.onClick(p1);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.home_tab_mine, "field 'homeTabMine' and method 'onClick'");
        target.homeTabMine = finder.castView(view, R.id.home_tab_mine, "field 'homeTabMine'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(android.view.View p1)
            {
                target.onClick(p1);
            }
        });
    }

    /**
     * Clears the five fields so the activity no longer references the views; the click listeners
     * stay on the views themselves.
     */
    @Override
    public void reset(T target)
    {
        target.homeTabHome = null;
        target.homeTabSchool = null;
        target.homeTabTeacher = null;
        target.homeTabCommonweal = null;
        target.homeTabMine = null;
    }

}
