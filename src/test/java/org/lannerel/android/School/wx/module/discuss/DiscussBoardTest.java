/*
 * Tests the discussion board, its post detail and the new-post screen against the server's
 * messageBoards, messageReplies, messagePraises, favorites and interestUsers tables. The tests
 * read the activities' own fields (list, adapter, filter labels) directly and drive the region,
 * school and "smart" filter popups through choose, which clicks a row of the latest PopupWindow.
 * Posts are identified by messageBoardId through ids, so each filter result is checked as an exact
 * ordered id list. Paging uses the XListView's "查看更多" footer and refreshing a synthetic downward
 * drag, both defined at the end of the file.
 */
package org.lannerel.android.School.wx.module.discuss;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitia.android.ui.xlistview.XListView;


import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.discuss.model.DiscussItemModel;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolDetailVoModel;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import schoolserver.SchoolServer;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscussBoardTest extends AppTestSupport {


    @Test
    public void boardPagesRefreshesAndFiltersByRegionSchoolAndCream() {
        // Empty credentials leave the user logged out; the board still lists posts, as
        // actionsNeedALogin also relies on.
        loggedInAs("", "");
        DiscussActivity a = start(DiscussActivity.class);
        waitUntil("first page", () -> a.list.size() == 10);
        waitForText(a, "期末复习资料已发到班级群");
        // Pages hold ten posts; the fixture has twelve, so the second page adds two.
        loadMore(a.xlvDiscuss);
        waitUntil("second page", () -> a.list.size() == 12);
        // The store gives the inserted post the next id, 13, and the refresh must reload page one
        // (ten rows, not thirteen) with it on top.
        server.store.insert("messageBoards", "messageBoardId", Store.row("publisherId", "12", "typeId", "2",
                "messageBoardType", "PUBLIC_SCHOOL", "regionAddressId", "320213", "publishDt", Store.now(),
                "cream", "FALSE", "clickNum", "0", "content", "侨谊实验小学下周一开家长会。"));
        pullDown(a.xlvDiscuss);
        waitUntil("refresh from page 1", () -> ids(a).size() == 10 && ids(a).get(0).equals("13"));

        // A school can't be picked before a region, because the school list depends on the region.
        click(a.tvDiscussChooseSchool);
        waitForToast("请选择行政区域");
        click(a.tvDiscussChooseRegion);
        choose(0);
        // Choosing a region resets the school label to its prompt and lists only that region's
        // posts, newest first.
        waitUntil("梁溪区 posts", () -> ids(a).equals(List.of("13", "12", "9", "6", "4", "3", "1")));
        assertEquals("梁溪区", a.tvDiscussChooseRegion.getText().toString());
        assertEquals("选择学校", a.tvDiscussChooseSchool.getText().toString());
        click(a.tvDiscussChooseSchool);
        choose(0);
        waitUntil("连元街小学 posts", () -> ids(a).equals(List.of("12", "6", "3", "1")));
        click(a.tvDiscussChooseSmart);
        // Row 1 of the smart popup is the cream filter, whose name then replaces the label.
        choose(1);
        waitUntil("cream posts", () -> ids(a).equals(List.of("3", "1")));
        assertEquals("精华", a.tvDiscussChooseSmart.getText().toString());
    }

    @Test
    public void followLikeAndFavouriteShowInTheListAndItsFilters() {
        loggedInAs("13800000001", "parent123");
        DiscussActivity a = start(DiscussActivity.class);
        waitUntil("first page", () -> a.list.size() == 10);
        // row binds a fresh view with the board's adapter, so the click runs the listener the
        // adapter sets, whether or not the row is on screen.
        click(row(a, 0, R.id.tv_item_discuss_collect));
        waitForToast("关注成功");
        // Row 0 is post 12, as the followed filter below shows.
        waitUntil("followed", () -> "TRUE".equals(a.list.get(0).getIsInterest()));
        // Smart row 2 lists followed posts; unfollowing from inside that filter empties it.
        smart(a, 2);
        waitUntil("followed filter", () -> ids(a).equals(List.of("12")));
        assertEquals("取消关注", ((TextView) row(a, 0, R.id.tv_item_discuss_collect)).getText().toString());
        click(row(a, 0, R.id.tv_item_discuss_collect));
        waitForToast("取消关注成功");
        waitUntil("unfollowed", () -> a.list.isEmpty());

        smart(a, 0);
        waitUntil("all posts", () -> a.list.size() == 10);
        click(row(a, 0, R.id.iv_item_discuss_good));
        waitForToast("点赞成功");
        waitUntil("liked", () -> "1".equals(a.list.get(0).getPraiseNum()) && "TRUE".equals(a.list.get(0).getIsPraise()));
        click(row(a, 0, R.id.iv_item_discuss_good));
        // A second like is refused and the store keeps one praise row for post 12.
        waitForToast("您已点赞");
        assertEquals(1, server.store.where("messagePraises", p -> "12".equals(p.get("messageBoardId"))).size());

        click(row(a, 0, R.id.iv_item_discuss_collect));
        waitForToast("收藏成功");
        waitUntil("favourited", () -> "TRUE".equals(a.list.get(0).getIsFavorites()));
        // Smart row 4 lists favourites.
        smart(a, 4);
        waitUntil("favourites filter", () -> ids(a).equals(List.of("12")) && "TRUE".equals(a.list.get(0).getIsFavorites()));
        click(row(a, 0, R.id.iv_item_discuss_collect));
        waitForToast("取消收藏成功");
        waitUntil("unfavourited", () -> a.list.isEmpty());

        // Smart row 3 lists posts the user wrote or replied to.
        smart(a, 3);
        waitUntil("posts of mine or replied to", () -> ids(a).equals(List.of("6", "3", "1")));
    }

    @Test
    public void postDetailCountsAViewPagesRepliesAndTakesReplyLikeAndFavourite() {
        // Ten replies to post 7 are added to the one in the fixture, making eleven: a full first
        // page of ten and one more on the second.
        for (int i = 0; i < 10; i++) {
            server.store.insert("messageReplies", "messageReplyId", Store.row("messageBoardId", "7", "userInfoId", "12",
                    "replyDt", "2026-12-04 0" + i + ":00:00", "replyContent", "去看了第" + i + "个展台"));
        }
        loggedInAs("13800000001", "parent123");
        DiscussActivity a = start(DiscussActivity.class);
        waitUntil("first page", () -> a.list.size() == 10);
        // Row 5 is post 7; the detail receives its id as an int extra.
        click(row(a, 5, R.id.tv_item_discuss_content));
        Intent open = waitForStart(DiscussDetailActivity.class);
        assertEquals(7, open.getIntExtra("messageBoardId", 0));
        DiscussDetailActivity d = start(DiscussDetailActivity.class, open);
        waitForText(d, "东亭实验小学的科技节作品展");
        assertEquals("东亭实验小学", d.tvAppTitle.getText().toString());
        // The shown view count equals the stored clickNum afterwards, so opening the detail both
        // records the view and displays the new count.
        assertEquals("41", d.fragment.getIvDiscussDetailScanNum().getText().toString());
        assertEquals("41", server.store.find("messageBoards", "messageBoardId", "7").get("clickNum"));
        waitUntil("first reply page", () -> d.list.size() == 10);
        loadMore(d.mlvDiscussDetailComment);
        waitUntil("second reply page", () -> d.list.size() == 11 && "周六上午可以去吗？".equals(d.list.get(10).getReplyContent()));

        // A whitespace-only reply is refused and no reply row is written, leaving eleven.
        d.etDiscussDetailComment.setText("   ");
        click(d.tvDiscussDetailSend);
        waitForToast("请输入评论信息");
        assertEquals(11, server.store.where("messageReplies", r -> "7".equals(r.get("messageBoardId"))).size());
        d.etDiscussDetailComment.setText("作品很有创意，孩子很喜欢。");
        click(d.tvDiscussDetailSend);
        waitForToast("回复成功");
        // After a reply the list reloads from page one: ten rows, the new reply on top under the
        // logged-in user's name.
        waitUntil("reply on top", () -> d.list.size() == 10 && "作品很有创意，孩子很喜欢。".equals(d.list.get(0).getReplyContent())
                && "小明妈妈".equals(d.list.get(0).getReplyUserName()));

        click(d.fragment.getIvDiscussDetailGood());
        waitForToast("点赞成功");
        // One like raises the count to 2; the refused second like leaves it there.
        assertEquals("2", d.fragment.getTvDiscussDetailGoodNum().getText().toString());
        click(d.fragment.getIvDiscussDetailGood());
        waitForToast("您已点赞");
        assertEquals("2", d.fragment.getTvDiscussDetailGoodNum().getText().toString());
        click(d.fragment.getIvDiscussDetailCollect());
        waitForToast("收藏成功");
        assertEquals("已收藏", d.fragment.getTvDiscussDetailCollect().getText().toString());
        click(d.fragment.getIvDiscussDetailCollect());
        waitForToast("取消收藏成功");
        assertEquals("未收藏", d.fragment.getTvDiscussDetailCollect().getText().toString());
    }

    @Test
    public void postWithoutAPraiseCountStillShowsItsHeaderAndReplies() {
        // The detail request is answered with a null praiseNum; the header and replies must still
        // fill and the loading dialog must be closed.
        server.route("/schoolapp/api40/messageBoard/toMessageBrowseDetail.json", req -> SchoolServer.ok("vo",
                Store.row("publisherName", "王老师", "content", "运动会改到下周五。", "praiseNum", null)));
        DiscussDetailActivity d = start(DiscussDetailActivity.class, new Intent().putExtra("messageBoardId", 7));
        waitUntil("replies", () -> !d.list.isEmpty());
        waitForText(d, "运动会改到下周五。");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFilterPopupGivenAnotherListShowsItsRowsWithTheirValues() {
        DiscussActivity a = start(DiscussActivity.class);
        waitUntil("regions", () -> !a.regionList.isEmpty());
        click(a.tvDiscussChooseSmart);
        // Row 0 is bound once to get a view to recycle, then the popup is given the region list;
        // the adapter must report its size and the recycled row must show its value text.
        ListView lv = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_homework_title);
        View row = lv.getAdapter().getView(0, null, lv);
        a.chooseSmartPopup.setList(a.regionList);
        assertEquals(a.regionList.size(), lv.getAdapter().getCount());
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, row, lv).findViewById(R.id.tv_value).getVisibility());
    }

    @Test
    public void writeFromTheBoardChoosingRegionAndSchool() {
        loggedInAs("13800000001", "parent123");
        DiscussActivity a = start(DiscussActivity.class);
        waitUntil("first page", () -> a.list.size() == 10);
        // The edit button opens the new-post screen with intentType 2.
        click(a.ivAppEdit);
        Intent open = waitForStart(DiscussAddActivity.class);
        assertEquals(2, open.getIntExtra("intentType", 0));
        DiscussAddActivity add = start(DiscussAddActivity.class, open);
        // The six regions must have loaded before the school picker can be opened.
        waitUntil("regions", () -> add.regionModels.size() == 6);
        click(add.tvDiscussAddSchool);
        // The first dialog picks region 1 and opens a second one listing that region's schools,
        // whose item 1 is chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog schools = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(schools).clickOnItem(1);
        assertEquals("育红小学", add.tvDiscussAddSchool.getText().toString());

        click(add.tvDiscussAddSend);
        waitForToast("请输入留言内容");
        // Input is capped at 300 characters and the counter shows what is left: 301 typed keeps
        // 300 and shows 0; the 16-character question leaves 284.
        add.etDiscussAddInput.setText("字".repeat(301));
        assertEquals(300, add.etDiscussAddInput.length());
        assertEquals("0", add.tvDiscussAddInputNum.getText().toString());
        String text = "育红小学周三下午的兴趣班有哪些？";
        add.etDiscussAddInput.setText(text);
        assertEquals(String.valueOf(300 - text.length()), add.tvDiscussAddInputNum.getText().toString());
        click(add.tvDiscussAddSend);
        waitForToast("发表成功");
        assertTrue(add.isFinishing());
        Map<String, Object> saved = server.store.find("messageBoards", "content", text);
        // The stored post carries the logged-in user's id and the type and region ids of the
        // school chosen in the dialogs.
        assertEquals(List.of("1", "6", "320211"), List.of(saved.get("publisherId"), saved.get("typeId"), saved.get("regionAddressId")));

        // The board does not update on its own; a pull-down refresh brings the new post in.
        pullDown(a.xlvDiscuss);
        waitUntil("new post on the board", () -> text.equals(a.list.get(0).getContent()) && "育红小学".equals(a.list.get(0).getSchoolShortName()));
    }

    @Test
    public void writeFromAPostOfASchoolsBoardPresetsTheSchool() {
        loggedInAs("13800000002", "teacher123");
        // A school model with intentType 1 opens the board filtered to that school, with its name
        // on the school label.
        PrimarySchoolDetailVoModel school = new PrimarySchoolDetailVoModel();
        school.setSchoolId("1");
        school.setSchoolType("PUBLIC_SCHOOL");
        school.setShortName("连元街小学");
        school.setRegionAddressName("梁溪区");
        DiscussActivity a = start(DiscussActivity.class, new Intent(RuntimeEnvironment.getApplication(), DiscussActivity.class)
                .putExtra("intentType", 1).putExtra("model", school));
        waitUntil("the school's posts", () -> ids(a).equals(List.of("12", "6", "3", "1")));
        assertEquals("连元街小学", a.tvDiscussChooseSchool.getText().toString());
        click(row(a, 0, R.id.tv_item_discuss_content));
        DiscussDetailActivity d = start(DiscussDetailActivity.class, waitForStart(DiscussDetailActivity.class));
        // The detail's schoolId is set once loaded; editing from there passes the school, so the
        // new-post screen presets it.
        waitUntil("detail", () -> d.schoolId != null);
        click(d.ivAppEdit);
        Intent open = waitForStart(DiscussAddActivity.class);
        DiscussAddActivity add = start(DiscussAddActivity.class, open);
        assertEquals("连元街小学", add.tvDiscussAddSchool.getText().toString());
        String text = "期末复习资料第二份也已发到班级群。";
        add.etDiscussAddInput.setText(text);
        click(add.tvDiscussAddSend);
        waitForToast("发表成功");
        // Publishing closes both the new-post screen and the detail that opened it.
        assertTrue(add.isFinishing() && d.isFinishing());

        pullDown(a.xlvDiscuss);
        // The school's board grows from four posts to five, the new one on top under the teacher's
        // name.
        waitUntil("new post on the school's board", () -> ids(a).size() == 5 && text.equals(a.list.get(0).getContent())
                && "李老师".equals(a.list.get(0).getPublisherName()));
    }

    @Test
    public void actionsNeedALogin() {
        loggedInAs("", "");
        DiscussActivity a = start(DiscussActivity.class);
        waitUntil("first page", () -> a.list.size() == 10);
        // Follow, like and favourite on a row each open login while logged out.
        for (int id : new int[]{R.id.tv_item_discuss_collect, R.id.iv_item_discuss_good, R.id.iv_item_discuss_collect}) {
            click(row(a, 0, id));
            waitForStart(LoginActivity.class);
        }
        click(a.ivAppEdit);
        waitForStart(LoginActivity.class);
        // The followed filter toasts instead of opening login.
        smart(a, 2);
        waitForToast("请先登录");

        click(row(a, 0, R.id.tv_item_discuss_content));
        DiscussDetailActivity d = start(DiscussDetailActivity.class, waitForStart(DiscussDetailActivity.class));
        waitForText(d, "期末复习资料已发到班级群");
        d.etDiscussDetailComment.setText("收到");
        click(d.tvDiscussDetailSend);
        waitForStart(LoginActivity.class);
        // The looper runs before the tables are counted, so a request sent by any tap above would
        // have changed one of these sizes.
        run(300);
        assertEquals(List.of(2, 7, 1, 8), List.of(server.store.table("interestUsers").size(),
                server.store.table("messagePraises").size(), server.store.table("favorites").size(),
                server.store.table("messageReplies").size()));
    }


    /**
     * Ids in list order, so filters and refreshes are checked by exact sequence.
     */
    private static List<String> ids(DiscussActivity a) {
        return a.list.stream().map(DiscussItemModel::getMessageBoardId).collect(Collectors.toList());
    }

    /** A view of the list row at position, bound by the board's own adapter. */
    private static View row(DiscussActivity a, int position, int id) {
        return a.adapter.getView(position, null, a.xlvDiscuss).findViewById(id);
    }

    /**
     * Opens the smart popup and picks one of its rows.
     */
    private static void smart(DiscussActivity a, int index) {
        click(a.tvDiscussChooseSmart);
        choose(index);
    }

    /** Picks a row of the filter popup that is showing. */
    private static void choose(int index) {
        // The application shadow returns the most recently shown popup, the one just opened;
        // performItemClick runs the list's item listener.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView lv = content.findViewById(R.id.lv_homework_title);
        lv.performItemClick(lv.getAdapter().getView(index, null, lv), index, index);
    }

    /** Clicks the list's "查看更多" footer. */
    private static void loadMore(XListView list) {
        // The footer is the adapter's last view, and its first child holds the click listener.
        ListAdapter adapter = list.getAdapter();
        click(((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0));
    }

    /** Drags the list down past its refresh header and lets go. */
    private static void pullDown(XListView list) {
        long t = SystemClock.uptimeMillis();
        // The finger moves from 100 to 400, 300 px down, far enough past the refresh header for
        // the release to start a refresh; the last move and the up share a position.
        float[] ys = {100, 120, 200, 300, 400, 400};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // Events go straight to onTouchEvent, so no parent can intercept the drag.
            list.onTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0));
        }
    }
}
