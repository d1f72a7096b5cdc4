/*
 * Binds the praise screen's views to the activity's fields and sends their clicks back to it.
 * inject looks up each view by id in the source through the ButterKnife finder, casts it to the
 * field's type and stores it on the target. It attaches a debouncing click listener that calls
 * target.onClick to the five clickable views, and an item-click listener that calls
 * target.onItemClick to the list. reset clears the same fields. inject needs a layout that holds
 * every id, because findRequiredView throws when one is absent.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class TeacherPraiseListActivity$$ViewInjector<T extends TeacherPraiseListActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description text only appears in the error if the id is missing. The same view
        // object then serves both the field and the listener.
        view = finder.findRequiredView(source, R.id.iv_teacher_praise_back, "field 'ivTeacherPraiseBack' and method 'onClick'");
        target.ivTeacherPraiseBack = finder.castView(view, R.id.iv_teacher_praise_back, "field 'ivTeacherPraiseBack'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_teacher_praise_title, "field 'tvTeacherPraiseTitle' and method 'onClick'");
        target.tvTeacherPraiseTitle = finder.castView(view, R.id.tv_teacher_praise_title, "field 'tvTeacherPraiseTitle'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_teacher_praise_edit, "field 'ivTeacherPraiseEdit' and method 'onClick'");
        target.ivTeacherPraiseEdit = finder.castView(view, R.id.iv_teacher_praise_edit, "field 'ivTeacherPraiseEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_show_self, "field 'rbShowSelf' and method 'onClick'");
        target.rbShowSelf = finder.castView(view, R.id.rb_show_self, "field 'rbShowSelf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_show_total, "field 'rbShowTotal' and method 'onClick'");
        target.rbShowTotal = finder.castView(view, R.id.rb_show_total, "field 'rbShowTotal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This panel gets a field but no listener; the activity only toggles its visibility.
        view = finder.findRequiredView(source, R.id.ll_teacher_praise_type, "field 'llTeacherPraiseType'");
        target.llTeacherPraiseType = finder.castView(view, R.id.ll_teacher_praise_type, "field 'llTeacherPraiseType'");
        view = finder.findRequiredView(source, R.id.xlv_teacher_praise, "field 'xlvTeacherPraise' and method 'onItemClick'");
        target.xlvTeacherPraise = finder.castView(view, R.id.xlv_teacher_praise, "field 'xlvTeacherPraise'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The four arguments pass through unchanged. onItemClick resolves the row through
                // the parent's adapter, not through the activity's own list.
                target.onItemClick(p0, p1, p2, p3);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_teacher_praise_list, "field 'llTeacherPraiseList'");
        target.llTeacherPraiseList = finder.castView(view, R.id.ll_teacher_praise_list, "field 'llTeacherPraiseList'");
    }

    @Override
    public void reset(T target) {
        target.ivTeacherPraiseBack = null;
        target.tvTeacherPraiseTitle = null;
        target.ivTeacherPraiseEdit = null;
        target.rbShowSelf = null;
        target.rbShowTotal = null;
        target.llTeacherPraiseType = null;
        target.xlvTeacherPraise = null;
        target.llTeacherPraiseList = null;
    }
}
