/*
 * Shows one long text full screen. The title and content intent extras are copied into the header
 * and body views, and tapping back or the title closes the screen.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;

public class PrimarySchoolDetailInfoActivity extends BaseActivity {

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.tv_primary_school_detail_info)
    TextView tvPrimarySchoolDetailInfo;

    /**
     * Kept as read from the intent. A missing extra leaves the field null.
     */
    String title,content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school_detail_info);
        ButterKnife.inject(PrimarySchoolDetailInfoActivity.this);

        initViews();
    }

    /**
     * Must run after injection, because it writes straight into the injected text views.
     */
    private void initViews() {
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        tvAppTitle.setText(title);
        tvPrimarySchoolDetailInfo.setText(content);
    }


    /**
     * Back and title taps both finish the activity without setting a result.
     */
    @OnClick({R.id.iv_app_back,R.id.tv_app_title})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
        }
    }

}
