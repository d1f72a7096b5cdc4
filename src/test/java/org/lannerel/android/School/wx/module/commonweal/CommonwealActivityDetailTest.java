/*
 * Drives the public-benefit activity detail screen against the in-process server: details and
 * paged comments, the loading dialog closing when the server is gone, sign-up with name and phone
 * checks, sign-up refused outside its dates, posting comments, and sharing activity and topic
 * links. open and signUp wrap steps the tests repeat, while activityIntent, setDays, view, tap,
 * comments and loadMore are inherited from the base class. Each test checks both what the screen
 * shows and, where something is sent, what the server stored.
 */
package org.lannerel.android.School.wx.module.commonweal;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;

import org.junit.Test;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.commonweal.activity.CommonwealActivityDetailActivity;
import org.lannerel.android.School.wx.module.commonweal.topic.CommonwealTopicDetailActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonwealActivityDetailTest extends CommonwealTestSupport {

    private static CommonwealActivityDetailActivity open(String title) {
        // Builds the detail screen from the intent for the given title.
        return start(CommonwealActivityDetailActivity.class, activityIntent(title));
    }

    private static void signUp(CommonwealActivityDetailActivity a, String name, String phone) {
        ((TextView) view(a, R.id.tv_commonweal_activity_enter)).performClick();
        // The enter tap opens an alert dialog with the name and phone fields; the newest alert is
        // taken as that form.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.et_enter_name)).setText(name);
        ((EditText) d.findViewById(R.id.et_enter_phone)).setText(phone);
        // The positive button submits; the outcome comes back as a toast.
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void detailShowsDatesPlaceContentMembersAndPagedComments() {
        CommonwealActivityDetailActivity a = open("冬季敬老院慰问演出");
        // The member count only appears once the detail answer has arrived, so waiting for it
        // means the screen is filled.
        waitForText(a, "已报名人数:2人");
        List<String> t = texts(a);
        for (String s : new String[]{"冬季敬老院慰问演出", "每周六 9:00-11:30", "12月1日-1月15日", "滨湖区夕阳红敬老院", "滨湖区政府北门", "社区老人", "王芳", "李华"}) {
            assertTrue(s + " in " + t, t.contains(s));
        }
        // The content is shown in a WebView, so it is read from the HTML last loaded rather than
        // from the visible texts.
        assertTrue(shadowOf(a.<android.webkit.WebView>findViewById(R.id.tv_activity_detail_content)).getLastLoadDataWithBaseURL().data.contains("带上孩子"));
        ListView list = view(a, R.id.mlv_activity_comment);
        // The first page holds 10 comments; loading more yields 11, with the extra one appended at
        // index 10.
        waitUntil("first comment page", () -> comments(list).size() == 10);
        assertEquals("第一次参加，收获很多", comments(list).get(0).getComment());
        loadMore(list);
        waitUntil("second comment page", () -> comments(list).size() == 11);
        assertEquals("孩子很喜欢，下次还来", comments(list).get(10).getComment());
        assertEquals("小明妈妈", comments(list).get(10).getUserName());
    }

    @Test
    public void detailWithoutTheServerClosesTheLoadingDialog() {
        Intent intent = activityIntent("冬季敬老院慰问演出");
        // Stopping the server after building the intent makes the screen's first request fail; the
        // test expects the connection-error toast and no loading dialog left showing.
        server.stop();
        start(CommonwealActivityDetailActivity.class, intent);
        waitForToast("无法连接到服务器");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void signUpForARunningActivity() {
        setDays("1", -3, 30);
        CommonwealActivityDetailActivity a = open("冬季敬老院慰问演出");
        waitForText(a, "已报名人数:2人");
        // On success the count goes from 2 to 3, the new name joins the member list, and the
        // stored registration must carry the phone typed.
        signUp(a, "陈静", "13912345678");
        waitForToast("报名成功");
        waitForText(a, "已报名人数:3人");
        waitForText(a, "陈静");
        assertEquals("13912345678", server.store.find("publicBenefitRegistrations", "contactName", "陈静").get("contactPhone"));
    }

    @Test
    public void signUpRefusesMissingNameBadPhoneAndClosedDates() {
        setDays("1", -3, 30);
        setDays("4", 5, 10);
        setDays("3", -30, -1);
        CommonwealActivityDetailActivity a = open("冬季敬老院慰问演出");
        waitForText(a, "已报名人数:2人");
        // An empty name is refused first, then a seven-digit phone.
        signUp(a, "", "13912345678");
        waitForToast("请输入姓名");
        signUp(a, "陈静", "1391234");
        waitForToast("请输入正确的手机号码");
        // Gives any request that was sent time to land; activity 1 must still hold its 2
        // registrations, so neither refused entry reached the server.
        run(300);
        assertEquals(2, server.store.where("publicBenefitRegistrations", r -> "1".equals(r.get("publicBenefitId"))).size());

        // The newest alert is kept, so that a tap on a closed activity can be shown to open no new
        // form.
        AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
        for (String title : new String[]{"爱心义卖跳蚤市场", "蠡湖湿地垃圾分类宣传"}) {
            CommonwealActivityDetailActivity closed = open(title);
            waitForText(closed, title);
            TextView enter = view(closed, R.id.tv_commonweal_activity_enter);
            // Both of these titles must refuse sign-up: the enter view is not clickable, and a
            // forced tap opens no dialog.
            assertFalse(enter.isClickable());
            enter.performClick();
            assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
        }
        TextView date = view(open("爱心义卖跳蚤市场"), R.id.tv_commonweal_activity_sign_date);
        // On the first of them, the sign-up date line is expected to end with the opening-day
        // wording once the detail has loaded.
        waitUntil("the opening day", () -> date.getText().toString().endsWith("日精彩开幕"));
    }

    @Test
    public void commentOnActivityAppearsAndEmptyIsRefused() {
        loggedInAs("13800000001", "parent123");
        CommonwealActivityDetailActivity a = open("冬季敬老院慰问演出");
        ListView list = view(a, R.id.mlv_activity_comment);
        waitUntil("comments", () -> comments(list).size() == 10);
        EditText box = view(a, R.id.et_activity_comment);
        // Text of only spaces counts as empty and is refused with a toast.
        box.setText("  ");
        tap(a, R.id.tv_activity_send);
        waitForToast("请输入评论信息");
        box.setText("我们全家报名参加");
        tap(a, R.id.tv_activity_send);
        // The box is cleared as soon as the comment is sent; the comment then appears first in the
        // list, under the logged-in user's name, and is stored with user id 1.
        assertEquals("", box.getText().toString());
        waitUntil("new comment on top", () -> "我们全家报名参加".equals(comments(list).get(0).getComment()));
        assertEquals("小明妈妈", comments(list).get(0).getUserName());
        assertEquals("1", server.store.find("publicBenefitComments", "comment", "我们全家报名参加").get("userInfoId"));
    }

    @Test
    public void shareActivityAndTopicWithTheirLinks() throws Exception {
        CommonwealActivityDetailActivity a = open("冬季敬老院慰问演出");
        waitForText(a, "已报名人数:2人");
        // The edit icon opens the share sheet, whose link is the host followed by the detail path
        // and the activity's id.
        tap(a, R.id.iv_app_edit);
        String link = AddressManager.getHost() + "/schoolwap/publicBenefit/toPublicBenefitDetail/1";
        OnekeyShare share = OnekeyShare.getLastShown();
        assertEquals(link, share.getUrl());
        assertEquals("冬季敬老院慰问演出", share.getTitle());
        assertTrue(share.getText().contains("带上孩子"));
        // Choosing the first share item must send parameters carrying the same link.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(link, OnekeyShare.getLastShareParams().getUrl());
        // The shared link must also be served by the server, and its page must contain the
        // activity's title.
        try (InputStream in = new URL(link).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("冬季敬老院慰问演出"));
        }

        CommonwealTopicDetailActivity t = start(CommonwealTopicDetailActivity.class, topicIntent("冬季防溺水提醒"));
        waitForText(t, "冬季防溺水提醒");
        tap(t, R.id.iv_app_edit);
        // Topics share through the same detail path, here with id 13.
        assertEquals(AddressManager.getHost() + "/schoolwap/publicBenefit/toPublicBenefitDetail/13", OnekeyShare.getLastShown().getUrl());
    }
}
