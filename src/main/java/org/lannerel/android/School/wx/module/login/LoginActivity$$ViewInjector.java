/*
 * Binds the login screen's views to a LoginActivity. inject looks up each required view by its
 * resource id in the given source and stores the two text inputs on the target. It routes clicks
 * from the back, login, register and problem buttons to the target's single onClick, which tells
 * them apart by view id. reset clears only the two stored fields and leaves the click listeners on
 * their views.
 */
package org.lannerel.android.School.wx.module.login;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so a layout missing any of these six ids makes inject
     * fail instead of leaving a null field. The quoted text names the field or method in that
     * failure message.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.login_user_edt, "field 'mEtLoginUsername'");
        target.mEtLoginUsername = finder.castView(view, R.id.login_user_edt, "field 'mEtLoginUsername'");
        view = finder.findRequiredView(source, R.id.login_pw_edt, "field 'mEtLoginPassword'");
        target.mEtLoginPassword = finder.castView(view, R.id.login_pw_edt, "field 'mEtLoginPassword'");
        view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
        // DebouncingOnClickListener forwards the click through doClick and drops a repeat that
        // arrives while an earlier click is still being handled. The other three buttons use the
        // same wrapping.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_regist, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_problem, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.mEtLoginUsername = null;
        target.mEtLoginPassword = null;
    }
}
