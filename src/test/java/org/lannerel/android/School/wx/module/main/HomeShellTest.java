/*
 * Exercises the home screen against the test server whose rows live in server.store: the dashboard
 * cards and ad pager, the five tabs and their login gate, the back-key exit prompt, silent login
 * with the update check, splash banner caching, the public-benefit badge and the teacher web page.
 * Each test starts HomeActivity through the shared support class and then waits on shown text,
 * started intents or store changes. The private helpers search the view tree for the ad ViewPager
 * or join its visible texts. rebuildTab destroys and recreates the shown fragment's view, so tests
 * can check that a tab refills its views without doubling them.
 */
package org.lannerel.android.School.wx.module.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.main.model.HomeLoadItemModel;
import org.lannerel.android.School.wx.module.news.NewsDetailActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeShellTest extends AppTestSupport {

    @Test
    public void dashboardShowsTheServersCardsAndAnAdOpensItsNews() {
        HomeActivity home = start(HomeActivity.class);
        waitForText(home, "义务教育阶段划片入学政策");
        waitForText(home, "如何培养孩子的阅读习惯");
        waitForText(home, "周末图书馆志愿服务");
        waitForText(home, "妈妈课堂");
        // The ad strip is a container that holds the ViewPager somewhere below it, so findPager
        // searches for it instead of looking it up by id.
        ViewGroup ads = home.findViewById(R.id.fragment_cycle_viewpager_content);
        android.support.v4.view.ViewPager pager = findPager(ads);
        // The jump is made without animation so the page change is immediate. Clicking the pager's
        // first child must then open the news whose cornerId is 1.
        pager.setCurrentItem(1, false);
        pager.getChildAt(0).performClick();
        Intent news = waitForStart(NewsDetailActivity.class);
        assertEquals("1", news.getStringExtra("cornerId"));
    }

    @Test
    public void fiveTabsWithLoginGateAndBackTwiceToLeave() {
        HomeActivity home = start(HomeActivity.class);
        assertTrue(texts(home).containsAll(List.of("首页", "学校", "名师", "公益", "我的")));
        home.findViewById(R.id.home_tab_school).performClick();
        // getNextStartedActivityForResult removes the intent from the shadow's queue, so the login
        // started by the school tab cannot be mistaken for the one the mine tab starts next.
        assertEquals(HomeActivity.LOGIN_CODE, shadowOf(home).getNextStartedActivityForResult().requestCode);
        run(100);
        home.findViewById(R.id.home_tab_mine).performClick();
        // peek leaves the intent queued, so the following get reads the same start and checks its
        // request code.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals(HomeActivity.LOGIN_MINE_CODE, shadowOf(home).getNextStartedActivityForResult().requestCode);
        // A single back press must only show the exit prompt and leave the activity running.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出程序");
        assertFalse(home.isFinishing());
    }

    @Test
    public void startLogsInSilentlyAndOffersANewerVersion() {
        loggedInAs("13800000001", "parent123");
        // The version row is edited before the start, so the update check on launch sees the newer
        // version and its description.
        Map<String, Object> version = server.store.find("versions", "versionType", "ANDROID_WX");
        version.put("currentVersion", "2.0");
        version.put("description", "新增作业提醒");
        start(HomeActivity.class);
        // The silent login is detected only through the server: it sets lastLoginDevice on user 1.
        waitUntil("the silent login", () -> "ANDROID".equals(server.store.find("users", "userInfoId", "1").get("lastLoginDevice")));
        waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("新增作业提醒"));
    }

    @Test
    public void splashBannersAreFetchedAndStoredForTheNextStart() {
        start(HomeActivity.class);
        // The banner is fetched and saved asynchronously, so the test polls for exactly one stored
        // row whose picture path names a file that already exists on disk.
        waitUntil("a stored banner", () -> {
            List<HomeLoadItemModel> rows = DBOperator.getInstance().queryAll(HomeLoadItemModel.class);
            return rows.size() == 1 && rows.get(0).getPictureName() != null && new File(rows.get(0).getPictureName()).isFile();
        });
        assertTrue(DBOperator.getInstance().queryAll(HomeLoadItemModel.class).get(0).getPictureName().endsWith("loading1.png"));
    }

    @Test
    public void publicBenefitTabShowsTheUnreadCount() {
        HomeActivity home = start(HomeActivity.class);
        View tab = home.findViewById(R.id.home_tab_commonweal);
        tab.performClick();
        // The expected badge is the number of publicBenefits rows, so it follows whatever rows the
        // store is seeded with.
        String unread = String.valueOf(server.store.table("publicBenefits").size());
        // textsIn puts '|' after each shown text. "|3|" therefore matches a text that is exactly 3
        // and follows another shown text, but not 13.
        waitUntil("badge " + unread, () -> textsIn(tab).contains("|" + unread + "|"));
    }

    @Test
    public void famousTeacherTabLoadsTheServersPage() throws Exception {
        HomeActivity home = start(HomeActivity.class);
        home.findViewById(R.id.home_tab_teacher).performClick();
        run(200);
        WebView web = home.findViewById(R.id.wv_teacher);
        String url = shadowOf(web).getLastLoadedUrl();
        // The tab must load the teacher page from the configured host, not a bundled file.
        assertEquals(AddressManager.getHost() + "/schoolwap/famousTeacher/toIndex", url);
        // The same URL is fetched directly to confirm that the test server serves a page
        // containing the expected teacher's name.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("张明"));
        }
    }

    @Test
    public void dashboardFillsOnceWhenItsViewIsRebuiltAndWithoutAds() {
        HomeActivity home = start(HomeActivity.class);
        waitForText(home, "义务教育阶段划片入学政策");
        rebuildTab(home);
        waitForText(home, "义务教育阶段划片入学政策");
        run(200);
        // The pager adapter holds two pages more than there are ad rows. With three ad rows the
        // count must be 5.
        assertEquals(server.store.table("adFiles").size() + 2, findPager(home.findViewById(R.id.fragment_cycle_viewpager_content)).getAdapter().getCount());
        // The category grid shows at most six entries. Seven lov rows give 6, and four rows give
        // 4.
        assertEquals(Math.min(6, server.store.table("lovs").size()), ((GridView) home.findViewById(R.id.home_gridview)).getAdapter().getCount());
        // With every ad row removed, a rebuilt dashboard must still show its news text, so an
        // empty ad list may not block the rest of the fill.
        server.store.table("adFiles").clear();
        rebuildTab(home);
        waitForText(home, "义务教育阶段划片入学政策");
    }

    @Test
    public void publicBenefitTabListsItsActivitiesOnceWhenItsViewIsRebuilt() {
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.home_tab_commonweal);
        waitUntil("four activities", () -> activities(home) == 4);
        rebuildTab(home);
        // The count is first polled for any value above zero and then required to be exactly 4.
        // Refilling on rebuild without clearing would give 8.
        waitUntil("activities again", () -> activities(home) > 0);
        assertEquals(4, activities(home));
    }

    private static int activities(HomeActivity home) {
        GridView grid = home.findViewById(R.id.mgv_commonweal_activity);
        // Before the data arrives the grid has no adapter, so 0 is returned and the waitUntil poll
        // keeps going.
        return grid.getAdapter() == null ? 0 : grid.getAdapter().getCount();
    }

    /** Takes the shown tab's view down and builds it again, the tab's fragment staying. */
    private static void rebuildTab(HomeActivity home) {
        FragmentManager fm = home.getSupportFragmentManager();
        // The fragment is looked up by its container id, so whichever tab is shown gets rebuilt.
        Fragment tab = fm.findFragmentById(R.id.home_fragment);
        fm.beginTransaction().detach(tab).commit();
        // The pending transactions are run after each commit so the detach has finished, with the
        // view torn down, before the attach builds the view again.
        fm.executePendingTransactions();
        fm.beginTransaction().attach(tab).commit();
        fm.executePendingTransactions();
    }

    private static String textsIn(View view) {
        StringBuilder all = new StringBuilder();
        // isShown also checks ancestors, so texts inside hidden parents or hidden tabs are left
        // out.
        if (view instanceof TextView && view.isShown()) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(textsIn(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Searches depth-first in child order and returns the first ViewPager found, or null when the
     * subtree has none.
     */
    private static android.support.v4.view.ViewPager findPager(View view) {
        if (view instanceof android.support.v4.view.ViewPager) {
            return (android.support.v4.view.ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.support.v4.view.ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
