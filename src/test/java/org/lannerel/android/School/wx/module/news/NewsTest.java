/*
 * Tests the news section: the category grid, paged category lists, search with paging and empty or
 * no-result handling, the per-user reading history, the detail screen with paged comments and
 * sharing, and the home-screen shortcuts into news and policy screens. Tests read the activities'
 * fields directly (lists, adapters and views). Some reshape server.store rows before starting, to
 * set up a page boundary or an extra category. loadMore taps a list's footer to fetch the next
 * page, and titles turns models into titles for checks on content and order.
 */
package org.lannerel.android.School.wx.module.news;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.main.HomeActivity;
import org.lannerel.android.School.wx.module.news.model.NewsItemListModel;
import org.lannerel.android.School.wx.module.policy.PolicyActivity;
import org.lannerel.android.School.wx.module.policy.PolicyDetailActivity;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestSupport {


    /** Taps the "load more" footer that XListView shows while more pages may follow. */
    static void loadMore(XListView lv) {
        // The footer is the adapter's last position, built fresh by getView. Its first child is
        // the part hidden once no pages remain, so checking that it is visible fails early instead
        // of tapping nothing.
        View content = ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0);
        assertEquals("load more offered", View.VISIBLE, content.getVisibility());
        click(content);
    }


    static List<String> titles(List<NewsItemListModel> list) {
        // Keeps list order, so results can be compared against an ordered expected list.
        List<String> t = new ArrayList<>();
        for (NewsItemListModel m : list) {
            t.add(m.getInfoTitle());
        }
        return t;
    }

    @Test
    public void categoryGridOpensThePagedNewsListOfItsCategory() {
        NewsActivity news = start(NewsActivity.class);
        waitForText(news, "妈妈课堂");
        // With six categories seeded, both the grid and the list under it show six entries.
        assertEquals(6, news.glvNews.getAdapter().getCount());
        assertEquals(6, news.mlvNews.getAdapter().getCount());
        // Position 0 is the first category, whose lovVal the list screen must receive.
        news.glvNews.performItemClick(null, 0, 0);
        Intent intent = waitForStart(NewsListActivity.class);
        assertEquals("ENTER_SCHOOL", intent.getStringExtra("lovVal"));

        NewsListActivity list = start(NewsListActivity.class, intent);
        waitForText(list, "2026年小学入学报名须知");
        assertTrue(texts(list).contains("入学指南"));
        // The first page holds ten items. The next page adds the eleventh, and every item must
        // belong to the chosen category.
        assertEquals(10, list.list.size());
        loadMore(list.xlvNewsList);
        waitUntil("second page", () -> list.list.size() == 11);
        assertEquals("小学招生咨询电话一览", list.list.get(10).getInfoTitle());
        for (NewsItemListModel m : list.list) {
            assertEquals("ENTER_SCHOOL", m.getLovVal());
        }
        // Position 1 opens the item whose cornerInfoId is 1, and the model is passed as a
        // Serializable extra.
        list.xlvNewsList.performItemClick(null, 1, 0);
        NewsItemListModel opened = (NewsItemListModel) waitForStart(NewsDetailActivity.class).getSerializableExtra("model");
        assertEquals("1", opened.getCornerInfoId());
    }

    @Test
    public void aSeventhCategoryIsListedWithTheColoursRepeating() {
        // The seventh category makes the grid's cap visible: it still shows 6.
        server.store.insert("lovs", "lovId", Store.row("lovName", "安全教育", "lovVal", "SAFETY"));
        NewsActivity news = start(NewsActivity.class);
        waitForText(news, "安全教育");
        assertEquals(6, news.glvNews.getAdapter().getCount());
        // The seventh model, at index 6, must get news_one again, since the colours repeat after
        // six.
        assertEquals(R.color.news_one, news.itemModels.get(6).getResId());
    }

    @Test
    public void searchFindsTitlesAndContentPagedAndRefusesEmptyOrUnmatched() {
        NewsSearchActivity search = start(NewsSearchActivity.class);
        View go = search.findViewById(R.id.tv_news_history_search);
        // A query of only spaces counts as empty, so the toast shows and no search runs.
        search.etNewsSearch.setText("  ");
        click(go);
        waitForToast("请输入查询内容");
        // The fixed wait gives any stray search result time to arrive before the list is checked
        // to be empty.
        run(300);
        assertTrue(search.list.isEmpty());

        search.etNewsSearch.setText("入学");
        click(go);
        waitUntil("first page", () -> search.list.size() == 10);
        loadMore(search.xlvNewsSearch);
        // For this query, ten items on the first page plus two on the next make twelve matches.
        waitUntil("second page", () -> search.list.size() == 12);
        // "走进梁溪实验小学" matches by its content only.
        assertTrue(titles(search.list).contains("走进梁溪实验小学"));
        // An item that does not contain the query in its title or content must not appear.
        assertFalse(titles(search.list).contains("如何培养孩子的阅读习惯"));

        search.etNewsSearch.setText("火星");
        click(go);
        waitForToast("查询无结果");
        // A query with no match shows the toast and also clears the results of the previous
        // search.
        waitUntil("list cleared", () -> search.list.isEmpty());
    }

    @Test
    public void loadingMoreAfterExactlyOneFullPageKeepsTheResults() {
        // Removing rows 12 and 14 leaves exactly ten matches for the query, one full page.
        server.store.table("cornerInfos").removeIf(n -> List.of("12", "14").contains(String.valueOf(n.get("cornerInfoId"))));
        NewsSearchActivity search = start(NewsSearchActivity.class);
        search.etNewsSearch.setText("入学");
        click(search.findViewById(R.id.tv_news_history_search));
        waitUntil("first page", () -> search.list.size() == 10);
        // The footer is still offered after a full page. The second request finds nothing, shows
        // the no-result toast and must keep the ten rows already listed.
        loadMore(search.xlvNewsSearch);
        waitForToast("查询无结果");
        assertEquals(10, search.list.size());
    }

    @Test
    public void historyListsTheItemsThisUserOpenedNewestFirstAndNeedsLogin() {
        NewsActivity news = start(NewsActivity.class);
        // As a guest, the history icon leads to login instead of the history.
        click(news.findViewById(R.id.iv_news_history));
        waitForStart(LoginActivity.class);

        loggedInAs("13800000001", "parent123");
        // Opening item 16 while logged in records it for this user, so it heads the history ahead
        // of the two seeded entries.
        NewsDetailActivity detail = start(NewsDetailActivity.class, new Intent().putExtra("cornerId", "16"));
        waitForText(detail, "孩子挑食怎么办");
        click(news.findViewById(R.id.iv_news_history));
        NewsHistoryActivity history = start(NewsHistoryActivity.class, waitForStart(NewsHistoryActivity.class));
        waitUntil("history", () -> history.list.size() == 3);
        assertEquals(List.of("孩子挑食怎么办", "周末少儿编程课程推荐", "滨湖区公办小学学区划分公布"), titles(history.list));
        history.lvNewsHistory.performItemClick(null, 0, 0);
        assertEquals("16", ((NewsItemListModel) waitForStart(NewsDetailActivity.class).getSerializableExtra("model")).getCornerInfoId());
    }

    @Test
    public void detailShowsItemAndPagedCommentsTakesACommentAndShares() {
        loggedInAs("13800000001", "parent123");
        NewsDetailActivity detail = start(NewsDetailActivity.class, new Intent().putExtra("cornerId", "1"));
        waitForText(detail, "2026年小学入学报名须知");
        assertTrue(texts(detail).contains("入学指南"));
        // The header shows the category and the publish time, while the body goes to a WebView
        // through loadDataWithBaseURL.
        assertTrue(texts(detail).contains("2026-05-01 09:00:00"));
        WebView content = detail.findViewById(R.id.tv_news_detail_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("户口簿"));
        waitUntil("comments", () -> detail.list.size() == 10);
        assertEquals("请问需要原件吗？", detail.list.get(0).getComment());
        // Comments are paged like the news lists: ten first, and one more after loading the next
        // page.
        loadMore(detail.mlvNewsComment);
        waitUntil("more comments", () -> detail.list.size() == 11);

        detail.etNewsComment.setText("我家孩子今年也报名");
        click(detail.tvNewsSend);
        // The new comment is put at the top under the poster's nickname, and the store then holds
        // twelve comments for this item.
        waitUntil("own comment on top", () -> "我家孩子今年也报名".equals(detail.list.get(0).getComment()));
        assertEquals("小明妈妈", detail.list.get(0).getUserName());
        assertEquals(12, server.store.where("cornerInfoComments", c -> "1".equals(c.get("cornerInfoId"))).size());

        click(detail.ivAppEdit);
        OnekeyShare share = OnekeyShare.getLastShown();
        assertEquals("2026年小学入学报名须知", share.getTitle());
        assertEquals(AddressManager.getHost() + "/schoolwap/cornerInfo/toCornerInfoDetail/1", share.getUrl());
    }

    @Test
    public void emptyCommentIsRefusedAndAGuestIsSentToLogin() {
        NewsDetailActivity detail = start(NewsDetailActivity.class, new Intent().putExtra("cornerId", "2"));
        waitUntil("comments", () -> detail.list.size() == 1);
        detail.etNewsComment.setText("写点什么");
        click(detail.tvNewsSend);
        // A guest's send opens login and keeps the typed text, so it is not lost.
        waitForStart(LoginActivity.class);
        assertEquals("写点什么", detail.etNewsComment.getText().toString());

        loggedInAs("13800000002", "teacher123");
        // Blank input from a logged-in user is refused with a toast, and the store keeps its
        // single comment for item 2.
        detail.etNewsComment.setText("   ");
        click(detail.tvNewsSend);
        waitForToast("请输入评论信息");
        run(300);
        assertEquals(1, server.store.where("cornerInfoComments", c -> "2".equals(c.get("cornerInfoId"))).size());
    }

    @Test
    public void homeCardsAndCategoryGridOpenNewsAndPolicyScreens() {
        HomeActivity home = start(HomeActivity.class);
        waitForText(home, "如何培养孩子的阅读习惯");
        // Each home card opens its detail screen with its id, and that screen is then started to
        // check that it loads the item.
        click(home.findViewById(R.id.home_ll_news));
        Intent news = waitForStart(NewsDetailActivity.class);
        assertEquals("2", news.getStringExtra("cornerId"));
        waitForText(start(NewsDetailActivity.class, news), "育儿知识");
        click(home.findViewById(R.id.home_ll_policy));
        Intent policy = waitForStart(PolicyDetailActivity.class);
        assertEquals("1", policy.getStringExtra("policyInfoId"));
        waitForText(start(PolicyDetailActivity.class, policy), "公办小学按学区划片招生。");

        AdapterView<?> grid = home.findViewById(R.id.home_gridview);
        // Position 5 is the sixth category, and its name is passed to the list screen.
        grid.performItemClick(null, 5, 0);
        Intent list = waitForStart(NewsListActivity.class);
        assertEquals("妈妈课堂", list.getStringExtra("lovName"));
        waitForText(start(NewsListActivity.class, list), "孩子挑食怎么办");

        // The section headers lead to the full news and policy screens.
        click(home.findViewById(R.id.rl_home_news));
        waitForStart(NewsActivity.class);
        click(home.findViewById(R.id.ll_home_policy));
        waitForStart(PolicyActivity.class);
    }
}
