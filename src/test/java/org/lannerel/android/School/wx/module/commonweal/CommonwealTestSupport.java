package org.lannerel.android.School.wx.module.commonweal;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.commonweal.activity.CommonWealAcMoreActivity;
import org.lannerel.android.School.wx.module.commonweal.activity.CommonwealActivityDetailActivity;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealItemModel;
import org.lannerel.android.School.wx.module.commonweal.topic.CommonwealTopicDetailActivity;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicCommentItemModel;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Helpers of the public-benefit tests: rows, pulls, and reaching an activity as the app does. */
abstract class CommonwealTestSupport extends AppTestSupport {

    /** Clicks the row of an adapter view whose item has the title. */
    static void clickItem(AdapterView<?> list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CommonwealItemModel && title.equals(((CommonwealItemModel) item).getTitle())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** A finger drag over the view by dy pixels (negative: up). */
    static void drag(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = dy < 0 ? view.getHeight() - 5 : 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        int steps = (int) Math.abs(dy) / 10;
        for (int i = 1; i <= steps; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + steps * 10 + 10, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Opens "more activities" and taps the activity's tile; returns the intent the app sent. */
    static Intent activityIntent(String title) {
        CommonWealAcMoreActivity more = start(CommonWealAcMoreActivity.class);
        GridView grid = ((PullToRefreshGridView) more.findViewById(R.id.mlv_commonweal_activity)).getRefreshableView();
        waitUntil("activity tiles", () -> grid.getAdapter().getCount() > 0);
        clickItem(grid, title);
        return waitForStart(CommonwealActivityDetailActivity.class);
    }

    /** Opens the public-benefit home and taps the topic's row; returns the intent the app sent. */
    static Intent topicIntent(String title) {
        CommonWealActivity home = start(CommonWealActivity.class);
        ListView topics = home.findViewById(R.id.mlv_commonweal_topic);
        waitUntil("topic rows", () -> topics.getAdapter().getCount() > 0);
        clickItem(topics, title);
        return waitForStart(CommonwealTopicDetailActivity.class);
    }

    /** The comments a detail screen's list holds (without its header and footers). */
    static List<TopicCommentItemModel> comments(ListView list) {
        ListAdapter adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<TopicCommentItemModel> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((TopicCommentItemModel) adapter.getItem(i));
        }
        return items;
    }

    /** Taps the list's "more" footer. */
    static void loadMore(ListView list) {
        for (int i = 0; i < 20 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(300);
            run(50);
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View more = findText(list.getChildAt(i), "查看更多");
            if (more != null) {
                while (!more.hasOnClickListeners()) {
                    more = (View) more.getParent();
                }
                more.performClick();
                return;
            }
        }
        throw new AssertionError("no 查看更多 footer shown");
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Moves an activity's dates to the given days from now. */
    void setDays(String id, int startDays, int endDays) {
        Map<String, Object> row = server.store.find("publicBenefits", "publicBenefitId", id);
        row.put("startDt", LocalDateTime.now().plusDays(startDays).withNano(0).toString());
        row.put("endDt", LocalDateTime.now().plusDays(endDays).withNano(0).toString());
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores a second tap in the same frame). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        run(100);
    }

    static <T extends View> T view(Activity a, int id) {
        return a.findViewById(id);
    }
}
