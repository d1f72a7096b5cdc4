/*
 * Hosts a single CommonwealFragment: after inflating the layout and binding flContent, it places
 * the fragment into fl_content with the argument type set to 1.
 */
package org.lannerel.android.School.wx.module.commonweal;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.CommonwealFragment;

/**
 * 活动列表页面的父容器
 *
 */
public class CommonWealActivity extends BaseActivity {
    @InjectView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonweal);
        ButterKnife.inject(this);

        //设置以事务的方式添加Fragment；
        CommonwealFragment commonwealFragment = new CommonwealFragment();
        //传参
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        commonwealFragment.setArguments(bundle);
        // replace rather than add removes any fragment already in fl_content first, and this runs
        // on every onCreate, including after recreation.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, commonwealFragment).commit();
    }
}
