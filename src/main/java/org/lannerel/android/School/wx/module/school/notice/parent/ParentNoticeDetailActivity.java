/*
 * Shows one school notice to a parent. It reads the notice item passed in the intent under
 * "model", then asks the web service for details using the notice id, the PARENT identity type and
 * the parent's read-log id. The title comes from the passed item, while content, date and sender
 * come from the reply. A loading dialog is shown for the request and stopped in both the success
 * and the failure callback. The back icon and the title text both close the screen.
 */
package org.lannerel.android.School.wx.module.school.notice.parent;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.util.Util;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.notice.parent.model.ParentNoticeItemModel;
import org.lannerel.android.School.wx.module.school.notice.teacher.model.TeacherNoticeDetailModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 家长端通知详情
 */
public class ParentNoticeDetailActivity extends BaseActivity {


    @InjectView(R.id.tv_parent_notice_detail_title)
    TextView tvParentNoticeDetailTitle;
    @InjectView(R.id.tv_parent_notice_detail_date)
    TextView tvParentNoticeDetailDate;
    @InjectView(R.id.tv_parent_notice_detail_teacher)
    TextView tvParentNoticeDetailTeacher;
    @InjectView(R.id.tv_parent_notice_detail_content)
    TextView tvParentNoticeDetailContent;
    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;

    IWebService service;
    DialogLoading dialogLoading;
    ParentNoticeItemModel model;
    String schoolNoticeId;
    /**
     * Sent with every detail request, so the service answers from the parent's side.
     */
    String identityType = "PARENT";//身份类型为家长
    /**
     * Starts empty and is replaced only when a model arrives in the intent.
     */
    String parentNoticeReadLogId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_notice_detail);
        // Must come after setContentView, because the injector looks views up in the inflated
        // layout, and before initViews, which uses the injected fields.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        tvAppTitle.setText(getResources().getString(R.string.teacher_notice_detail_title));
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        dialogLoading = new DialogLoading(this);
        // If the extra is missing, model is null, and schoolNoticeId and the read-log id keep
        // their defaults; the request is still sent.
        model = (ParentNoticeItemModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            schoolNoticeId = model.getSchoolNoticeId();
            parentNoticeReadLogId = model.getParentNoticeReadLogId();

        }
        // Started before the request; each callback stops it first, so the dialog closes on
        // success and on failure alike.
        dialogLoading.startLodingDialog();
        service.findSchoolNoticeDetail(AuthUtil.getAuth(), schoolNoticeId,
                identityType,
                parentNoticeReadLogId,
                new retrofit.Callback<TeacherNoticeDetailModel>() {
                    @Override
                    public void success(TeacherNoticeDetailModel teacherNoticeDetailModel, Response response) {
                        try {
                            dialogLoading.stopLodingDialog();
                            if (teacherNoticeDetailModel != null) {
                                // "1000" is the only code treated as success; any other code shows
                                // the reply's desc as a toast, and the views are left unchanged.
                                if ("1000".equals(teacherNoticeDetailModel.getCode())) {
                                    tvParentNoticeDetailTitle.setText(model.getSchoolNoticeTitle());
                                    // Only an exactly empty string hides the content view; any
                                    // other value, null included, is passed to setText.
                                    if ("".equals(teacherNoticeDetailModel.getContent())) {
                                        tvParentNoticeDetailContent.setVisibility(View.GONE);
                                    } else {
                                        tvParentNoticeDetailContent.setText(teacherNoticeDetailModel.getContent());
                                    }
                                    tvParentNoticeDetailDate.setText(teacherNoticeDetailModel.getPublishDt());
                                    // The sender's name is shown after the "来自:" prefix.
                                    tvParentNoticeDetailTeacher.setText("来自:" + teacherNoticeDetailModel.getTeacherName());
                                } else {
                                    Util.toastMsg(teacherNoticeDetailModel.getDesc());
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
                            // NetErrorUtil turns the retrofit error into a toast for the user.
                            NetErrorUtil.tostError(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View view) {
        // Both clickable views close the screen the same way.
        switch (view.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
        }

    }
}
