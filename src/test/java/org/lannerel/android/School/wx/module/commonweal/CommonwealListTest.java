/*
 * Drives the public-benefit home screen and the "more activities" grid against the in-process test
 * server, checking which rows each screen shows after loading, paging and refreshing, and which
 * extras the app puts into the intents it sends. Each test starts an activity, waits for server
 * data to reach the adapters, then simulates taps and finger drags through the support helpers.
 * The server's store is both the fixture and the lever: a row inserted or the server stopped
 * mid-test decides what the next request returns.
 */
package org.lannerel.android.School.wx.module.commonweal;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.commonweal.activity.CommonWealAcMoreActivity;
import org.lannerel.android.School.wx.module.commonweal.activity.CommonwealActivityDetailActivity;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealItemModel;
import org.lannerel.android.School.wx.module.commonweal.topic.CommonwealTopicDetailActivity;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CommonwealListTest extends CommonwealTestSupport {

    @Test
    public void homeShowsFourNewestActivitiesAndPagedTopics() {
        // The home screen loads activities and topics with separate requests, so one title from
        // each list is awaited before any adapter count is read.
        CommonWealActivity home = start(CommonWealActivity.class);
        waitForText(home, "寒假图书馆小小管理员");
        waitForText(home, "周末图书馆志愿服务倡议");
        GridView grid = view(home, R.id.mgv_commonweal_activity);
        ListView topics = view(home, R.id.mlv_commonweal_topic);
        // The grid holds four tiles although the store has more activities, and item 3 is the
        // fourth newest.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("冬季敬老院慰问演出", ((CommonwealItemModel) grid.getAdapter().getItem(3)).getTitle());
        // Topics arrive in pages of ten; the second page adds two, so the fixture has twelve
        // topics in all.
        assertEquals(10, topics.getAdapter().getCount());

        // The topic list sits two levels inside a ScrollView, which is jumped to its bottom with
        // smooth scrolling off so the pull-to-refresh view is already at its end when the drag
        // starts.
        ScrollView scroll = (ScrollView) topics.getParent().getParent();
        scroll.setSmoothScrollingEnabled(false);
        scroll.fullScroll(View.FOCUS_DOWN);
        // A negative dy drags upward from near the bottom edge, which the pull-to-refresh view
        // takes as a request for the next page.
        drag(view(home, R.id.prl_commonweal_topic), -600);
        waitUntil("second page of topics", () -> topics.getAdapter().getCount() == 12);
        waitForText(home, "暑期防暑降温");

        clickItem(topics, "冬季防溺水提醒");
        Intent topic = waitForStart(CommonwealTopicDetailActivity.class);
        // The detail screen receives the whole item model as a serializable "model" extra, so the
        // id proves the tapped row's own model was passed.
        assertEquals("13", ((CommonwealItemModel) topic.getSerializableExtra("model")).getPublicBenefitId());
        clickItem(grid, "爱心义卖跳蚤市场");
        Intent activity = waitForStart(CommonwealActivityDetailActivity.class);
        assertEquals("4", ((CommonwealItemModel) activity.getSerializableExtra("model")).getPublicBenefitId());
        view(home, R.id.tv_commonweal_more_activity).performClick();
        waitForStart(CommonWealAcMoreActivity.class);
    }

    @Test
    public void moreActivitiesRefreshAndLoadToTheLastPage() {
        CommonWealAcMoreActivity more = start(CommonWealAcMoreActivity.class);
        PullToRefreshGridView pull = view(more, R.id.mlv_commonweal_activity);
        GridView grid = pull.getRefreshableView();
        // Ten tiles make one full page.
        waitUntil("first page", () -> grid.getAdapter().getCount() == 10);

        // Selecting the last tile and running the looper puts the grid at its end, so the upward
        // pull counts as loading more.
        grid.setSelection(9);
        run(200);
        drag(pull, -800);
        // The toast plus the unchanged count of ten show the fixture has exactly ten activities
        // and the second page came back empty.
        waitForToast("已到最后一页");
        assertEquals(10, grid.getAdapter().getCount());

        // A new activity stamped with the current time must appear first once the list is
        // refreshed from page one.
        server.store.insert("publicBenefits", "publicBenefitId", Store.row("publicBenefitType", "ACTIVITY", "title", "新年环保手工",
                "startDt", "2027-01-02T09:00:00", "endDt", "2027-01-02T12:00:00", "attendNumber", "10", "modifyDt", Store.now()));
        grid.setSelection(0);
        run(200);
        // A positive dy pulls down from the top, which triggers a refresh instead of a page load.
        drag(pull, 800);
        waitUntil("refreshed first page", () -> "新年环保手工".equals(((CommonwealItemModel) grid.getAdapter().getItem(0)).getTitle()));
        // The refreshed page replaces the list rather than extending it, so the count stays ten
        // while every older tile moves down one place.
        assertEquals(10, grid.getAdapter().getCount());
        assertEquals("少儿消防安全体验", ((CommonwealItemModel) grid.getAdapter().getItem(9)).getTitle());
    }

    @Test
    public void moreActivitiesWithoutTheServerCloseTheLoadingDialog() {
        // With the server stopped the request fails; the app must show the connection toast and
        // dismiss the loading dialog it opened.
        server.stop();
        start(CommonWealAcMoreActivity.class);
        waitForToast("无法连接到服务器");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
