/*
 * Binds the choose-student screen's views for ButterKnife. inject finds each required view in the
 * source by resource id and casts it into the matching field of the target activity. For the back
 * icon, title and send button it also attaches a debouncing click listener that forwards to the
 * target's onClick. reset nulls the same six fields, so inject must run before any field is read,
 * and reset drops the references afterwards.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvitia.android.zillacore.libzilla.ui.SideBar;

import org.lannerel.android.School.wx.R;

public class TeacherChooseStudentActivity$$ViewInjector<T extends org.lannerel.android.School.wx.module.school.praise.teacher.TeacherChooseStudentActivity>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so if the view is missing,
        // the error says what needed it.
        view = finder.findRequiredView(source, R.id.iv_praise_back, "field 'ivPraiseBack' and method 'onClick'");
        target.ivPraiseBack = finder.castView(view, R.id.iv_praise_back, "field 'ivPraiseBack'");
        // The listener goes on the found view, which is the same object just cast into the field;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.tv_praise_title, "field 'tvPraiseTitle' and method 'onClick'");
        target.tvPraiseTitle = finder.castView(view, R.id.tv_praise_title, "field 'tvPraiseTitle'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        view = finder.findRequiredView(source, R.id.iv_praise_send, "field 'ivPraiseSend' and method 'onClick'");
        target.ivPraiseSend = finder.castView(view, R.id.iv_praise_send, "field 'ivPraiseSend'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });

        // The list, the letter overlay and the side bar get fields only; the activity sets their
        // listeners itself once students have loaded.
        view = finder.findRequiredView(source, R.id.lv_student, "field 'lvStudent'");
        target.lvStudent = finder.castView(view, R.id.lv_student, "field 'lvStudent'");
        view = finder.findRequiredView(source, R.id.dialog, "field 'dialog'");
        target.dialog = finder.castView(view, R.id.dialog, "field 'dialog'");
        view = finder.findRequiredView(source, R.id.sidrbar, "field 'sideBar'");
        target.sideBar = finder.castView(view, R.id.sidrbar, "field 'sideBar'");
    }

    @Override
    public void reset(T target) {
        // Nulls exactly the fields inject assigned; the click listeners stay on the views.
        target.ivPraiseBack = null;
        target.tvPraiseTitle = null;
        target.ivPraiseSend = null;
        target.lvStudent = null;
        target.dialog = null;
        target.sideBar = null;
    }
}
