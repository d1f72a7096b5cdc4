package com.alvitia.android.zillacore.libzilla.util;

import android.view.View;
import android.widget.EditText;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;

/** Saripaar set-up and display of a failed rule. */
public class ValidatorControllor {

    /** A validator over the annotated fields of listener, reporting to it. */
    public static Validator initValidator(Validator.ValidationListener listener) {
        Validator validator = new Validator(listener);
        validator.setValidationListener(listener);
        return validator;
    }

    /** Focuses the failed field and shows the rule's message in a toast. */
    public static void onValidationFailed(View failedView, Rule<?> failedRule) {
        if (failedView instanceof EditText) {
            failedView.requestFocus();
        }
        Util.toastMsg(failedRule.getFailureMessage());
    }
}
