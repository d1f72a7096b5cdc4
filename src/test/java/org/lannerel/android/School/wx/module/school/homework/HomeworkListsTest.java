/*
 * Robolectric tests of the teacher and parent homework lists and their detail screens. They cover
 * paging through the list footer, filtering to one's own homework, switching class through the
 * title popup, pull-to-refresh, hiding an empty list, read tracking, and opening image and voice
 * attachments. The lists wrap their adapter in a HeaderViewListAdapter, so the helpers unwrap it
 * to count and read HomeworkItemModel rows, while loadMore reads the outer adapter to reach the
 * footer. Each test edits the fake server's tables to set up its case, then waits for the row
 * count to match.
 */
package org.lannerel.android.School.wx.module.school.homework;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.google.gson.Gson;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.school.homework.parent.ParentHomeworkDetailActivity;
import org.lannerel.android.School.wx.module.school.homework.parent.ParentHomeworkListActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.HomeworkDetailActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.HomeworkListActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailReadModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkItemModel;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeworkListsTest extends AppTestSupport {
    static final String JIANGNAN = "背诵《江南》，照着课本图片说一说。";

    /**
     * The cast requires header or footer views on the list. Counts from the wrapped adapter leave
     * those views out.
     */
    static ListAdapter rows(Activity a, int listId) {
        return ((HeaderViewListAdapter) ((ListView) a.findViewById(listId)).getAdapter()).getWrappedAdapter();
    }

    static void waitForRows(Activity a, int listId, int count) {
        waitUntil(count + " rows", () -> rows(a, listId).getCount() == count);
    }

    static HomeworkItemModel row(Activity a, int listId, int i) {
        return (HomeworkItemModel) rows(a, listId).getItem(i);
    }

    /** Taps the list's "more" footer. */
    static void loadMore(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        ListAdapter all = list.getAdapter();
        ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** Pulls the list down and lets go. */
    static void pullToRefresh(XListView list) {
        // Sends down at y 100, a move to 500 and a release straight to onTouchEvent, a 400-pixel
        // drag with event times 0, 10 and 20.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 500, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 500, 0));
    }

    static Activity open(Class<? extends Activity> type) {
        // Creates the screen from the Intent the app fired for it.
        return start(type, waitForStart(type));
    }

    @Test
    public void teacherListPagesFiltersSwitchesClassAndRefreshes() {
        loggedInAs("13800000002", "teacher123");
        HomeworkListActivity a = start(HomeworkListActivity.class, new Intent().putExtra("model", PublishHomeworkTest.teacher(201)));
        // The first page holds 15 rows, and the footer brings the count to 17.
        waitForRows(a, R.id.xlv_homework, 15);
        assertEquals(JIANGNAN, row(a, R.id.xlv_homework, 0).getContent());
        loadMore(a, R.id.xlv_homework);
        waitForRows(a, R.id.xlv_homework, 17);

        click(a, R.id.iv_homework_edit);
        // The filter leaves only homework whose teacher is 李华, which the loop checks row by row.
        click(a, R.id.rb_show_self);
        waitForRows(a, R.id.xlv_homework, 9);
        for (int i = 0; i < 9; i++) {
            assertEquals("李华", row(a, R.id.xlv_homework, i).getTeacherName());
        }

        click(a, R.id.tv_homework_title);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView classes = popup.getContentView().findViewById(R.id.lv_homework_title);
        // A null view is enough for the popup's item listener. Position 1 is class 102, which the
        // screen also saves as mySchoolId in shared preferences.
        classes.performItemClick(null, 1, 1);
        waitForRows(a, R.id.xlv_homework, 2);
        waitForText(a, "梁溪实验小学 一年级(2)班");
        assertEquals("102", SharedPreferenceService.getInstance().get("mySchoolId", ""));

        // Adds a homework for class 102 behind the screen's back. Only a refresh shows it, as the
        // new first row.
        server.store.insert("homeworks", "schoolAssignmentId", new Gson().fromJson("{\"mySchoolId\":\"102\",\"teacherIdentityId\":\"201\","
                + "\"content\":\"听写第七课词语。\",\"publishDt\":\"2026-12-16 16:00:00\",\"fileList\":[]}", Map.class));
        pullToRefresh(a.findViewById(R.id.xlv_homework));
        waitForRows(a, R.id.xlv_homework, 3);
        assertEquals("听写第七课词语。", row(a, R.id.xlv_homework, 0).getContent());

        // a class without homework hides the list; the next class's homework shows it again
        server.store.table("homeworks").removeIf(h -> "102".equals(h.get("mySchoolId")));
        // With no rows for 102, the refresh hides ll_homework_list. Choosing position 0, class
        // 101, must show it again.
        pullToRefresh(a.findViewById(R.id.xlv_homework));
        waitUntil("list hidden", () -> !a.findViewById(R.id.ll_homework_list).isShown());
        click(a, R.id.tv_homework_title);
        classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_homework_title);
        classes.performItemClick(null, 0, 0);
        waitForRows(a, R.id.xlv_homework, 9);
        assertTrue(a.findViewById(R.id.ll_homework_list).isShown());
    }

    @Test
    public void teacherDetailShowsContentAttachmentsAndWhoHasRead() {
        loggedInAs("13800000002", "teacher123");
        HomeworkListActivity a = start(HomeworkListActivity.class, new Intent().putExtra("model", PublishHomeworkTest.teacher(201)));
        waitForRows(a, R.id.xlv_homework, 15);
        ListView list = a.findViewById(R.id.xlv_homework);
        // Position 1 of the outer adapter is wrapped row 0, the JIANGNAN homework, with one header
        // view before it.
        list.performItemClick(null, 1, 0);
        Activity d = open(HomeworkDetailActivity.class);
        waitForText(d, JIANGNAN);
        waitForText(d, "来自:李华");
        GridView files = d.findViewById(R.id.mgv_homework_detail_file);
        assertEquals(2, files.getAdapter().getCount());
        waitForText(d, "2S");
        ListAdapter read = ((GridView) d.findViewById(R.id.mlv_homework_read)).getAdapter();
        ListAdapter unread = ((ListView) d.findViewById(R.id.mlv_homework_unread)).getAdapter();
        assertEquals(1, read.getCount());
        assertEquals("李小红", ((HomeworkDetailReadModel) read.getItem(0)).getStudentName());
        // Every student of class 101 except the one reader is listed as unread, counted from the
        // students table.
        assertEquals(server.store.where("students", s -> "101".equals(s.get("mySchoolId"))).size() - 1, unread.getCount());
        waitForText(d, "王小明");
    }

    static SchoolParentItemModel child() {
        // Parent 401 of class 101, the model the parent list screen takes under "model".
        return new Gson().fromJson("{\"parentIdentityId\":\"401\",\"mySchoolId\":101,"
                + "\"classDisplayName\":\"梁溪实验小学 一年级(1)班\"}", SchoolParentItemModel.class);
    }

    @Test
    public void parentListHiddenWhileEmptyShowsHomeworkThatComesLater() {
        loggedInAs("13800000001", "parent123");
        // Copies the rows before clearing them so they can be put back. The list must hide while
        // empty and show 15 rows once resume reloads it.
        List<Map<String, Object>> homeworks = new ArrayList<>(server.store.table("homeworks"));
        server.store.table("homeworks").clear();
        ActivityController<ParentHomeworkListActivity> c = Robolectric.buildActivity(ParentHomeworkListActivity.class,
                new Intent().putExtra("model", child())).setup();
        ParentHomeworkListActivity a = c.get();
        waitUntil("list hidden", () -> !a.findViewById(R.id.ll_parent_homework_list).isShown());
        server.store.table("homeworks").addAll(homeworks);
        // Pausing and resuming makes the screen ask the server again.
        c.pause().resume();
        waitForRows(a, R.id.xlv_parent_homework, 15);
        assertTrue(a.findViewById(R.id.ll_parent_homework_list).isShown());
    }

    @Test
    public void parentListPagesAndOpeningAHomeworkShowsItsFilesAndMarksItRead() {
        loggedInAs("13800000001", "parent123");
        Intent intent = new Intent().putExtra("model", child());
        ParentHomeworkListActivity a = start(ParentHomeworkListActivity.class, intent);
        waitForRows(a, R.id.xlv_parent_homework, 15);
        loadMore(a, R.id.xlv_parent_homework);
        waitForRows(a, R.id.xlv_parent_homework, 17);
        // Three of the 17 loaded rows are UNREAD before anything is opened.
        assertEquals(3, unread(a));

        ((ListView) a.findViewById(R.id.xlv_parent_homework)).performItemClick(null, 1, 0);
        Activity d = open(ParentHomeworkDetailActivity.class);
        waitForText(d, JIANGNAN);
        waitForText(d, "来自:李华");
        // Opening the homework adds a homeworkReads row for assignment 17 and parent 401.
        assertFalse(server.store.where("homeworkReads", r -> "17".equals(r.get("schoolAssignmentId")) && "401".equals(r.get("parentIdentityId"))).isEmpty());
        // A new instance with the same Intent reloads from the server. Only its first 15 rows are
        // counted, so the drop from 3 to 2 needs the opened homework to be among them.
        ParentHomeworkListActivity again = start(ParentHomeworkListActivity.class, intent);
        waitForRows(again, R.id.xlv_parent_homework, 15);
        assertEquals(2, unread(again));

        GridView files = d.findViewById(R.id.mgv_homework_detail_file);
        // Attachment 0 is an image. Tapping it opens the viewer with a downloaded local file of
        // 206 bytes.
        files.getAdapter().getView(0, null, files).performClick();
        Intent view = waitForStart(MyNewPicassoActivity.class);
        assertEquals(206, new File(view.getStringExtra("imgLocalPath")).length());
        assertNotNull(((ImageView) start(MyNewPicassoActivity.class, view).findViewById(R.id.imageview)).getDrawable());

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer created and gives any data source a 2000 ms duration, so a
        // player can prepare and start under Robolectric.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        files.getAdapter().getView(1, null, files).performClick();
        waitUntil("voice playing", () -> !players.isEmpty() && players.get(0).getState() == ShadowMediaPlayer.State.STARTED);
        // Attachment 1 is a voice file cached in the record folder under FileHelper.PATH_CACHE.
        // The player must have been started on that file, which is 8008 bytes long.
        File voice = new File(FileHelper.PATH_CACHE + "record/hw_jiangnan.mp3");
        assertEquals(DataSource.toDataSource(d, Uri.fromFile(voice)), players.get(0).getDataSource());
        assertEquals(8008, voice.length());
    }

    /**
     * Counts UNREAD rows among the rows loaded so far, not the whole server table.
     */
    static int unread(ParentHomeworkListActivity a) {
        int n = 0;
        for (int i = 0; i < rows(a, R.id.xlv_parent_homework).getCount(); i++) {
            n += "UNREAD".equals(row(a, R.id.xlv_parent_homework, i).getReadStatus()) ? 1 : 0;
        }
        return n;
    }
}
