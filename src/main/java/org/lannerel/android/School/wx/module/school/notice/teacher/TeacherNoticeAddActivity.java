/*
 * Lets a teacher write a school notice and send it to classes picked from a dialog. onCreate
 * inflates the layout, binds the views and sets up the web service, the loading dialog and the
 * validator. A tap on send only runs validation. When both required fields pass,
 * onValidationSucceeded opens a picker of the teacher's schools, and the picker's choice stores
 * the target ids in selectclass and calls addNotice, which posts the notice and closes the screen
 * when the server answers with code 1000. The back icon and the title both close the screen
 * without sending.
 */
package org.lannerel.android.School.wx.module.school.notice.teacher;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeacherNoticeAddActivity extends BaseActivity implements Validator.ValidationListener {

    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.et_teacher_notice_title)
    @Required(message = "请输入通知标题", order = 1)
    EditText etTeacherNoticeTitle;
    @InjectView(R.id.et_teacher_notice_content)
    @Required(message = "请输入通知内容", order = 1)
    EditText etTeacherNoticeContent;
    @InjectView(R.id.tv_teacher_notice_send)
    TextView tvTeacherNoticeSend;

    /**
     * Read from the intent extra named model in initViews; its teaching schools fill the picker.
     */
    SchoolTeacherItemModel model;
    @InjectView(R.id.tv_teacher_notice_dashline)
    TextView tvTeacherNoticeDashline;

    IWebService service;
    DialogLoading dialogLoading;
    Validator validator;

    /**
     * Written in onChoose just before addNotice, which sends it as the target list.
     */
    String selectclass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_notice_add);
        // Binding must follow setContentView, since the views are looked up in that layout.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        tvAppTitle.setText(getResources().getString(R.string.teacher_notice_add_title));
        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        dialogLoading = new DialogLoading(this);
        // Makes this view draw in software instead of through hardware acceleration.
        tvTeacherNoticeDashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        validator = ValidatorControllor.initValidator(this);
    }

    @OnClick({R.id.iv_app_back, R.id.tv_app_title, R.id.tv_teacher_notice_send})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_app_back:
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.tv_teacher_notice_send:
                // Nothing is sent here; a pass leads to onValidationSucceeded and a failed
                // Required rule to onValidationFailed.
                validator.validate();

                break;
        }

    }


    @Override
    public void onValidationSucceeded() {

        // Copied to final locals so the picker listener below can still use them after this method
        // returns.
        final String title = etTeacherNoticeTitle.getText().toString().trim();
        final String content = etTeacherNoticeContent.getText().toString().trim();
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showSchoolsDialog(this, model.getMyTeachSchools());
        dialogUtils.setOnChooseListener(new DialogUtils.OnChooseListener() {
            @Override
            public void onChoose(Dialog dialog, String mySchoolIds, String classNames) {
                // The chosen classes' mySchoolIds, comma-joined, are what gets sent as the target.
                selectclass = mySchoolIds;
                addNotice(title, content);
            }
        });


    }

    public void addNotice(String title, String content) {
        // The loading dialog is stopped in both callbacks, so each request ends with it hidden.
        dialogLoading.startLodingDialog();
        service.sendSchoolNotice(AuthUtil.getAuth(), selectclass, title, content, new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (descModel != null) {
                        // Only code 1000 closes the screen; other codes show the server's text and
                        // keep the input for another try, and a null body just hides the dialog.
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                            finish();
                        } else {
                            Util.toastMsg(descModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Hands the failed view and rule to the shared validator helper.
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }
}
