/*
 * Static "about us" screen that shows a fixed title and a fixed block of company text. onCreate
 * loads the layout, injects the annotated views and then fills in both texts, so the views must be
 * bound before Initi runs. Tapping the title or the back icon closes the screen, and so does the
 * hardware back key, which also suppresses the exit animation.
 */
package org.lannerel.android.School.wx.module.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;

/**
 * Desc：关于我们
 */

public class AboutSxlActivity extends BaseActivity {

    /**
     * Holds this activity so that ButterKnife.inject can bind views against it.
     */
    protected final Activity context = this;

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;

    //==========介绍
    @InjectView(R.id.txt_about)
    TextView txt_about;

    //=========联系我们
    @InjectView(R.id.txt_contact)
    TextView txt_contact;

    //介绍内容
    private String Str_about = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before injection, because the views are looked up in it, and
        // Initi must run after injection, because it writes to the injected fields.
        setContentView(R.layout.acitvity_aboutsxl);
        ButterKnife.inject(context);
        Initi();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * The title and the back icon share one action, so both cases fall through to finish.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void more_onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_app_title:
            case R.id.iv_app_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returning true consumes the back key, so the default handling never runs; finish followed by
     * overridePendingTransition(0, 0) closes the screen with no animation. Any other key goes to
     * the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            try {
                finish();
                overridePendingTransition(0, 0);
            } catch (Exception e) {
            }
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    private void Initi()
    {
        tvAppTitle.setText("关于我们");
        try {
            // The three trailing line breaks leave blank space below the text.
            Str_about = "    示例科技有限公司是一家以示例APP手机应用软件为载体，专注于幼儿教育，小学教育，学校信息整合，家长育儿、教育经验交流分享，教育心理咨询等服务。目标是为家长选择最适合宝贝的小学，最有益宝贝成长的特长培养，最有效的与学校沟通并掌握宝贝学习成长的第一手信息。愿所有宝贝能健康快乐的成长！\n\n\n";
            txt_about.setText(Str_about);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
