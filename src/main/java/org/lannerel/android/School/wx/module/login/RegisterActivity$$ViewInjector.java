/*
 * Binds the registration screen's views to a RegisterActivity. inject finds each required view by
 * id in the source and stores the title, the four text inputs and the code button on the target.
 * It sends clicks from the title, the code button, the submit view and the back view to the
 * target's single onClick. reset nulls the six stored fields but leaves the listeners in place.
 */
package org.lannerel.android.School.wx.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lannerel.android.School.wx.R;

public class RegisterActivity$$ViewInjector<T extends RegisterActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup uses findRequiredView, so the layout must contain all eight ids. If any is
     * absent, inject fails with the quoted description instead of leaving a field null.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The title is both stored and clickable. The same view is therefore cast into the field
        // and then given a listener, and the description names both uses.
        view = finder.findRequiredView(source, R.id.tv_app_title, "field 'tvAppTitle' and method 'onClick'");
        target.tvAppTitle = finder.castView(view, R.id.tv_app_title, "field 'tvAppTitle'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // These four text inputs are only stored on the target; no click listener is attached to
        // them.
        view = finder.findRequiredView(source, R.id.register_user_edt, "field 'registerUserEdt'");
        target.registerUserEdt = finder.castView(view, R.id.register_user_edt, "field 'registerUserEdt'");
        view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
        target.registerCode = finder.castView(view, R.id.register_code, "field 'registerCode'");
        view = finder.findRequiredView(source, R.id.register_user_pass, "field 'registerUserPass'");
        target.registerUserPass = finder.castView(view, R.id.register_user_pass, "field 'registerUserPass'");
        view = finder.findRequiredView(source, R.id.register_user_ncik, "field 'registerUserNcik'");
        target.registerUserNcik = finder.castView(view, R.id.register_user_ncik, "field 'registerUserNcik'");
        // Like the title, the code button is stored and also clickable. The stored reference lets
        // the activity disable it and relabel it during the countdown.
        view = finder.findRequiredView(source, R.id.register_vercode, "field 'registerVercode' and method 'onClick'");
        target.registerVercode = finder.castView(view, R.id.register_vercode, "field 'registerVercode'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The submit and back views are not stored on the target. Only their clicks are wired to
        // onClick.
        view = finder.findRequiredView(source, R.id.regist_to, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_app_back, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.tvAppTitle = null;
        target.registerUserEdt = null;
        target.registerCode = null;
        target.registerUserPass = null;
        target.registerUserNcik = null;
        target.registerVercode = null;
    }
}
