/*
 * Checks, in Robolectric, the library pieces the app's features rely on: the Basic authorization
 * header built from a login, typed preference storage with defaults, the database's save, query
 * and delete-all, date formatting and comparison with now, the list's load-more footer, and the
 * loading dialog's start and stop. Each test works directly on the singleton or view involved,
 * with no server. footerOf and findText dig the footer row out of the list's adapter, so that its
 * click can be driven like a tap.
 */
package com.alvitia.android.zillacore.libzilla;

import android.app.Activity;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.HeaderUtils;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.DateUtils;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.module.main.model.HomeLoadItemModel;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The framework rules the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    @Test
    public void basicAuthorizationCarriesTheStoredLogin() {
        // The value must be the word Basic and a space, followed by Base64 of user, colon and
        // password; decoding what follows the prefix gives the pair back.
        String value = HeaderUtils.getAuthorization("13800000001", "parent123");
        assertEquals("13800000001:parent123", new String(Base64.decode(value.substring("Basic ".length()), Base64.DEFAULT)));
        // No line break may appear: the encoding must not wrap, or the header value would be
        // split.
        assertTrue(value.startsWith("Basic ") && !value.contains("\n"));
        // Saving the login under the username and password keys makes the no-argument overload
        // build the same header from preferences.
        SharedPreferenceService.getInstance().put("username", "13800000001");
        SharedPreferenceService.getInstance().put("password", "parent123");
        assertEquals(value, HeaderUtils.getAuthorization());
    }

    @Test
    public void preferencesKeepEachTypeAndFallBackToTheDefault() {
        SharedPreferenceService prefs = SharedPreferenceService.getInstance();
        prefs.put("nickname", "小明妈妈");
        prefs.put("count", 1);
        prefs.put("m_bLock", true);
        assertEquals("小明妈妈", prefs.get("nickname", ""));
        // The type of the default chooses which stored type is read, so an int default gives back
        // the stored int and a boolean default the stored boolean.
        assertEquals(1, prefs.get("count", 0));
        assertTrue(prefs.get("m_bLock", false));
        // Keys never stored give back the default passed in, true here and -1 below.
        assertTrue(prefs.get("m_bNoti", true));
        assertEquals(-1, prefs.get("schoolCount", -1));
    }

    @Test
    public void databaseSavesReadsAndDeletesAll() {
        DBOperator db = DBOperator.getInstance();
        Gson gson = new Gson();
        // Gson fills the model from lenient JSON with single-quoted strings; the second row only
        // gets a path and a name set afterwards.
        db.save(gson.fromJson("{picturePath:'/files/a.png', startDt:'2026-01-01 00:00:00', endDt:'2027-01-01 00:00:00'}", HomeLoadItemModel.class));
        HomeLoadItemModel second = gson.fromJson("{picturePath:'/files/b.png'}", HomeLoadItemModel.class);
        second.setPictureName("/cache/b.png");
        db.save(second);
        List<HomeLoadItemModel> rows = db.queryAll(HomeLoadItemModel.class);
        // Rows are expected back in save order: index 0 carries the first row's end time, index 1
        // the second row's name.
        assertEquals(2, rows.size());
        assertEquals("2027-01-01 00:00:00", rows.get(0).getEndDt());
        assertEquals("/cache/b.png", rows.get(1).getPictureName());
        db.deleteAll(HomeLoadItemModel.class);
        assertTrue(db.queryAll(HomeLoadItemModel.class).isEmpty());
    }

    @Test
    public void datesFormatAndCompareWithNow() throws Exception {
        // dateFormat drops the seconds of a full timestamp and returns empty or non-date text
        // unchanged.
        assertEquals("2026-05-03 10:30", DateUtils.dateFormat("2026-05-03 10:30:45"));
        assertEquals("", DateUtils.dateFormat(""));
        assertEquals("明天", DateUtils.dateFormat("明天"));
        // dateCompare is true for a time already past and false for one in the future; the last
        // line shows it also accepts a bare date.
        assertTrue(DateUtils.dateCompare(DateUtils.dateFormat("2020-01-01 08:00:00")));
        assertFalse(DateUtils.dateCompare(DateUtils.dateFormat("2099-01-01 08:00:00")));
        assertTrue(DateUtils.dateCompare("2020-01-01"));
    }

    @Test
    public void listAsksForTheNextPageOnceUntilTheAnswerCame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XListView list = new XListView(activity);
        activity.setContentView(list);
        // A one-element array lets the anonymous listener count calls while the local stays
        // effectively final.
        int[] loads = new int[1];
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[0]++;
            }
        });
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        View footer = footerOf(list);
        // The load-more footer stays hidden until load-more is enabled.
        assertEquals(View.GONE, footer.getVisibility());
        list.setPullLoadEnable(true);
        // Two taps before any stopRefresh count once: the list asks for the next page only while
        // no request is pending.
        footer.performClick();
        footer.performClick();
        assertEquals(1, loads[0]);
        // stopRefresh ends the pending request, so the next tap asks again and the count reaches
        // 2.
        list.stopRefresh();
        footer.performClick();
        assertEquals(2, loads[0]);
        list.stopRefresh();
        // With load-more disabled, a tap no longer asks, and the count stays at 2.
        list.setPullLoadEnable(false);
        footer.performClick();
        assertEquals(2, loads[0]);
    }

    @Test
    public void loadingDialogStartedTwiceGoesWithOneStop() {
        DialogLoading loading = new DialogLoading(Robolectric.buildActivity(Activity.class).setup().get());
        // Two starts followed by one stop must leave no dialog showing, so a second start does not
        // stack a dialog that needs its own stop.
        loading.startLodingDialog();
        loading.startLodingDialog();
        loading.stopLodingDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The footer's tappable row: the parent of its "查看更多" text. */
    private static View footerOf(XListView list) {
        // Once a footer is added, the list wraps its adapter in a HeaderViewListAdapter, whose
        // last position is the footer.
        android.widget.HeaderViewListAdapter adapter = (android.widget.HeaderViewListAdapter) list.getAdapter();
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        TextView hint = findText((android.view.ViewGroup) footer, "查看更多");
        // The tap target is the row holding the hint text, not the text view itself.
        return (View) hint.getParent();
    }

    private static TextView findText(android.view.ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Depth-first search; contentEquals compares the view's CharSequence directly, and the
            // first match found is returned, or null when none matches.
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return (TextView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                TextView found = findText((android.view.ViewGroup) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
