/*
 * Exercises the topic detail screen reached from a topic row, from the topic card on the app's
 * home screen and from the home screen's public-benefit tab, checking its title, HTML body, image
 * and comment list. A second test covers sending a comment: logged out it opens login and keeps
 * the typed text, a blank comment is refused, and a logged-in one is posted and listed. Intents
 * are captured with topicIntent or waitForStart and passed to start, so each detail screen is
 * built from the intent the app itself sent.
 */
package org.lannerel.android.School.wx.module.commonweal;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealItemModel;
import org.lannerel.android.School.wx.module.commonweal.topic.CommonwealTopicDetailActivity;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.main.HomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommonwealTopicDetailTest extends CommonwealTestSupport {

    @Test
    public void topicDetailFromRowAndFromHomeCard() {
        // topicIntent taps the row on the home list and returns the intent the app fired; start
        // then builds the detail activity from it.
        CommonwealTopicDetailActivity t = start(CommonwealTopicDetailActivity.class, topicIntent("周末图书馆志愿服务倡议"));
        waitForText(t, "2026-12-16 09:00:00");
        waitForText(t, "周末图书馆志愿服务倡议");
        // The body is loaded into a WebView as HTML data, so its text is checked in the last
        // loadDataWithBaseURL call rather than on screen.
        assertTrue(shadowOf(t.<android.webkit.WebView>findViewById(R.id.tv_topic_detail_content)).getLastLoadDataWithBaseURL().data.contains("倡议家长"));
        ImageView head = view(t, R.id.iv_topic_detail_head);
        // The image is loaded asynchronously; only a bitmap of the expected width shows the real
        // image has been set.
        waitUntil("the topic's image (64 px wide)", () -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() == 64);
        ListView list = view(t, R.id.mlv_topic_comment);
        waitUntil("comments", () -> comments(list).size() == 2);
        assertEquals("图书馆几点开门？", comments(list).get(0).getComment());

        // Logging in lets the app's home screen show the topic card and the unread badge for this
        // parent.
        loggedInAs("13800000001", "parent123");
        HomeActivity home = start(HomeActivity.class);
        waitForText(home, "周末图书馆志愿服务倡议");
        tap(home, R.id.ll_layout);
        Intent card = waitForStart(CommonwealTopicDetailActivity.class);
        // From the card the app sends only the id as a string extra, so the detail screen must
        // load the topic itself, which the next lines check yields the same title and two
        // comments.
        assertEquals("11", card.getStringExtra("commonwealId"));
        CommonwealTopicDetailActivity fromCard = start(CommonwealTopicDetailActivity.class, card);
        waitForText(fromCard, "周末图书馆志愿服务倡议");
        waitUntil("comments", () -> comments(view(fromCard, R.id.mlv_topic_comment)).size() == 2);

        // The tab's badge counts what this parent has not opened yet: 22 items, 2 read before, 1 now.
        tap(home, R.id.home_tab_commonweal);
        waitUntil("badge 19", () -> texts(home).contains("19"));
        ListView tabTopics = view(home, R.id.mlv_commonweal_topic);
        waitUntil("tab topics", () -> tabTopics.getAdapter().getCount() == 10);
        clickItem(tabTopics, "校园交通安全普法");
        // The tab's list passes the full model, as the public-benefit home list does.
        assertEquals("12", ((CommonwealItemModel) waitForStart(CommonwealTopicDetailActivity.class).getSerializableExtra("model")).getPublicBenefitId());
    }

    @Test
    public void topicCommentNeedsLoginAndText() {
        CommonwealTopicDetailActivity t = start(CommonwealTopicDetailActivity.class, topicIntent("冬季防溺水提醒"));
        waitForText(t, "冬季防溺水提醒");
        EditText box = view(t, R.id.et_topic_comment);
        box.setText("已经和孩子说过了");
        // A send while logged out opens login instead of posting and leaves the typed text in the
        // box.
        tap(t, R.id.tv_topic_send);
        waitForStart(LoginActivity.class);
        assertEquals("已经和孩子说过了", box.getText().toString());

        // The login is changed while the screen stays open, so the next send must read the login
        // state at tap time.
        loggedInAs("13800000002", "teacher123");
        // A whitespace-only comment counts as empty and is refused before any request.
        box.setText(" ");
        tap(t, R.id.tv_topic_send);
        waitForToast("请输入评论信息");
        box.setText("已经和孩子说过了");
        tap(t, R.id.tv_topic_send);
        waitForToast("评论成功");
        ListView list = view(t, R.id.mlv_topic_comment);
        // The topic had no comments, so after posting the list holds just the new one, named after
        // the poster's server record.
        waitUntil("the comment", () -> comments(list).size() == 1);
        assertEquals("李老师", comments(list).get(0).getUserName());
        assertEquals("已经和孩子说过了", comments(list).get(0).getComment());
    }
}
