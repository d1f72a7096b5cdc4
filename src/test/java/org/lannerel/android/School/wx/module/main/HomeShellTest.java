package org.lannerel.android.School.wx.module.main;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;

public class HomeShellTest extends AppTestSupport {

    @Test
    public void dashboardShowsTheServersCards() {
        HomeActivity home = start(HomeActivity.class);
        waitForText(home, "义务教育阶段划片入学政策");
        waitForText(home, "如何培养孩子的阅读习惯");
        waitForText(home, "周末图书馆志愿服务");
        waitForText(home, "妈妈课堂");
    }
}
