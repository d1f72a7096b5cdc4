/*
 * Shows one policy's detail. onCreate sets the layout, binds the views and starts initViews.
 * initViews reads the policyInfoId extra, shows the loading dialog and asks the service for that
 * policy's detail. The success callback fills the title, subtitle, date and content and hides
 * parts when data is missing; the failure callback reports the network error. Both callbacks stop
 * the dialog first.
 */
package org.lannerel.android.School.wx.module.policy;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.DownloadUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.policy.model.PolicyDetailModel;
import org.lannerel.android.School.wx.module.policy.model.PolicyItemModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PolicyDetailActivity extends BaseActivity {
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.tv_policy_detail_title)
    TextView tvPolicyDetailTitle;
    @InjectView(R.id.tv_policy_detail_subtitle)
    TextView tvPolicyDetailSubtitle;
    @InjectView(R.id.tv_policy_detail_date)
    TextView tvPolicyDetailDate;
    @InjectView(R.id.tv_policy_detail_content)
    TextView tvPolicyDetailContent;
    @InjectView(R.id.ll_policy_detail_top)
    LinearLayout llPolicyDetailTop;
    PolicyItemModel model;
    String policyInfoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_detail);
        // Binding must follow setContentView, since the views must exist before the injector looks
        // them up, and initViews writes to them right after.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        // When the extra is absent this is null and is still sent to the service unchanged.
        policyInfoId = getIntent().getStringExtra("policyInfoId");
        tvAppTitle.setText(getResources().getString(R.string.policy_title));

        // Stopped as the first step of both callbacks, so it closes on any reply or failure.
        dialogLoading.startLodingDialog();
        service.toPolicyInfoDetail(AuthUtil.getAuth(), policyInfoId, new Callback<PolicyDetailModel>() {
            @Override
            public void success(PolicyDetailModel policyDetailModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    // Only a non-null reply whose code is "1000" fills the page; for any other
                    // code the reply's desc is shown as a toast, and a null reply shows nothing at
                    // all.
                    if (null != policyDetailModel && "1000".equals(policyDetailModel.getCode())) {
                        if ("1000".equals(policyDetailModel.getCode())) {
                            if (null != policyDetailModel.getVo()) {
                                llPolicyDetailTop.setVisibility(View.VISIBLE);
                                tvPolicyDetailTitle.setText(policyDetailModel.getVo().getPolicyTitle());
                                // Only an exactly empty subtitle hides the view; a null subtitle
                                // fails this test and goes to setText.
                                if ("".equals(policyDetailModel.getVo().getPolicySubTitle())) {
                                    tvPolicyDetailSubtitle.setVisibility(View.GONE);
                                } else {
                                    tvPolicyDetailSubtitle.setText(policyDetailModel.getVo().getPolicySubTitle());
                                }

                                tvPolicyDetailDate.setText(policyDetailModel.getVo().getModifyDt());

                                // The raw content string and the target view are handed to
                                // DownloadUtil.setHtmlText together with the two numbers 640 and
                                // 300, which are passed as given.
                                DownloadUtil.setHtmlText(PolicyDetailActivity.this, tvPolicyDetailContent, policyDetailModel.getVo().getPolicyContent(), 640, 300);
                            } else {
                                // A success reply without a vo hides the whole top block instead
                                // of showing empty fields.
                                llPolicyDetailTop.setVisibility(View.GONE);
                            }
                        } else {
                            Util.toastMsg(policyDetailModel.getDesc());
                        }
                    } else {
                        if (null != policyDetailModel) {
                            Util.toastMsg(policyDetailModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while filling the views is printed and dropped, leaving the
                    // screen partly filled.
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


    /**
     * The title text and the back icon both just close the screen.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.iv_app_back:
                finish();
                break;
        }
    }
}
