/*
 * Drives the policy list and detail screens against the test school server and checks what they
 * show. The list test pages from ten to twelve policies through the footer's load control. It then
 * clicks a row and starts the detail screen by hand with the intent that click produced. The
 * second test checks that an empty subtitle is hidden and that an unknown id shows the server's
 * message.
 */
package org.lannerel.android.School.wx.module.policy;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alvitia.android.ui.xlistview.XListView;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.policy.model.PolicyItemModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PolicyTest extends AppTestSupport {

    @Test
    public void cityPoliciesArePagedAndARowOpensItsDetail() {
        PolicyActivity policies = start(PolicyActivity.class);
        waitUntil("first page", () -> policies.list.size() == 10);
        assertEquals("义务教育阶段划片入学政策", policies.list.get(0).getPolicyTitle());
        XListView lv = policies.xlvPolicy;
        // The adapter's last position is the footer, and its first child is the control that loads
        // the next page.
        View more = ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0);
        more.performClick();
        waitUntil("second page", () -> policies.list.size() == 12);
        for (PolicyItemModel p : policies.list) {
            assertFalse("other city's policy listed", p.getPolicyTitle().startsWith("苏州"));
        }

        // The leading 1 skips the list's header, so position 12 is the twelfth policy, whose id
        // the next assertion expects to be "12".
        lv.performItemClick(null, 1 + 11, 0);
        Intent intent = waitForStart(PolicyDetailActivity.class);
        assertEquals("12", intent.getStringExtra("policyInfoId"));
        PolicyDetailActivity detail = start(PolicyDetailActivity.class, intent);
        waitForText(detail, "小学新生入学年龄规定");
        assertTrue(texts(detail).contains("年满六周岁"));
        waitForText(detail, "8月31日前年满六周岁的儿童应入学。");
    }

    @Test
    public void detailHidesAnEmptySubtitleAndAnUnknownPolicyShowsTheServersMessage() {
        PolicyDetailActivity detail = start(PolicyDetailActivity.class, new Intent().putExtra("policyInfoId", "3"));
        waitForText(detail, "民办学校招生管理规定");
        assertEquals(View.GONE, detail.findViewById(R.id.tv_policy_detail_subtitle).getVisibility());

        // Id 99 matches no policy, so the screen shows the server's message as a toast.
        start(PolicyDetailActivity.class, new Intent().putExtra("policyInfoId", "99"));
        waitForToast("该政策不存在");
    }
}
