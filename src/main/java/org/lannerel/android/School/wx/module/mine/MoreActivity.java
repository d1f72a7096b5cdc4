/*
 * Restores each switch from preferences, then attaches listeners that write every toggle straight
 * back. There is no save step, so leaving by back keeps the last positions. The three rows each
 * start their page on top of this one, and back finishes the screen.
 */
package org.lannerel.android.School.wx.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;

/**
 * Settings: the notification and keep-screen-on switches (prefs m_bNoti / m_bLock, applied by
 * WelcomeActivity at the next start) and the feedback, agreement and about pages.
 */
public class MoreActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        findViewById(R.id.iv_app_back).setOnClickListener(this);
        findViewById(R.id.ll_more_feedback).setOnClickListener(this);
        findViewById(R.id.ll_more_agreement).setOnClickListener(this);
        findViewById(R.id.ll_more_about).setOnClickListener(this);

        Switch swNoti = (Switch) findViewById(R.id.sw_more_noti);
        Switch swLock = (Switch) findViewById(R.id.sw_more_lock);
        // Same defaults as WelcomeActivity: notifications on, keep-awake off.
        swNoti.setChecked(SharedPreferenceService.getInstance().get("m_bNoti", true));
        swLock.setChecked(SharedPreferenceService.getInstance().get("m_bLock", false));
        // Listeners are attached after setChecked so that restoring the stored value does not fire
        // them and write it again.
        swNoti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes at once on each toggle, so switching on and then off leaves false stored.
                SharedPreferenceService.getInstance().put("m_bNoti", isChecked);
            }
        });
        swLock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stored under the same key the switch was restored from, so the next visit shows
                // this position.
                SharedPreferenceService.getInstance().put("m_bLock", isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.ll_more_feedback:
                // Each tap starts a new instance. This screen stays on the stack underneath, so
                // back returns here.
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.ll_more_agreement:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.ll_more_about:
                startActivity(new Intent(this, AboutSxlActivity.class));
                break;
        }
    }
}
