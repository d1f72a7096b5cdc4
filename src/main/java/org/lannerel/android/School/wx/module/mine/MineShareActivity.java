/*
 * Routes both clickable views set up in onCreate through one onClick switch on the view id. Back
 * finishes the screen, and ids outside the switch do nothing.
 */
package org.lannerel.android.School.wx.module.mine;

import android.os.Bundle;
import android.view.View;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.util.ShareUtils;

/**
 * Invites friends: the button shares the app's link through ShareUtils.showShare.
 */
public class MineShareActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_share);
        findViewById(R.id.iv_app_back).setOnClickListener(this);
        findViewById(R.id.btn_mine_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.btn_mine_share:
                // Passes this activity as the context for sharing; nothing here finishes the
                // screen afterwards.
                ShareUtils.showShare(this);
                break;
        }
    }
}
