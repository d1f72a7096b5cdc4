/*
 * Service-agreement screen. After injecting and setting the title, onCreate finds the WebView
 * itself and loads a bundled HTML page from the app's assets with JavaScript enabled. If the
 * WebView is missing, a toast and a console line report it instead, and any exception during setup
 * is swallowed. The title, the back icon and the back key all close the screen.
 */
package org.lannerel.android.School.wx.module.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;

public class AgreementActivity extends BaseActivity {

    protected final Activity context = this;

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.inject(context);
        tvAppTitle.setText("服务协议");
        try {
            WebView web_help;
            // This view is looked up by hand rather than injected, so a missing id gives null here
            // instead of an exception.
            web_help = (WebView) this.findViewById(R.id.webAgreement);

            if (web_help == null){
                String static_help = "Could not load webHelp";
                System.out.println(static_help);
                Toast.makeText(this, static_help, Toast.LENGTH_SHORT).show();
            }else {
                String url = "file:///android_asset/user_agreement.html";
                web_help.getSettings().setJavaScriptEnabled(true);
                web_help.loadUrl(url);
            }
        }catch (Exception e)
        {

        }

    }

    //==================点击事件
    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void help_onclick(View view) {
        // Only these two ids are routed here, and both close the screen.
        switch (view.getId()) {

            case R.id.iv_app_back:
            case R.id.tv_app_title:
                finish();
                break;
        }
    }

    @Override
    public synchronized void onResume() {
        super.onResume();
    }


    /**
     * Returning true for the back key finishes the screen without a transition animation and skips
     * the default handling.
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
}
