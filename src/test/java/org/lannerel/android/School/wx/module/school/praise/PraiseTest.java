/*
 * Tests the teacher praise flow (gift, praise and comment tabs), the praise history list, and the
 * parent's praise overview and detail screens. composer() logs in as the teacher and opens a tab.
 * The composer's next button then starts the student chooser, which choose() starts from that
 * recorded Intent and uses to tick students by name. given() reads today's rows of one praiseType
 * from the "praises" table to check what was sent. List helpers and the teacher and parent entries
 * come from NoticeTest, and pullUp() drags a pull-to-refresh grid to load its next page.
 */
package org.lannerel.android.School.wx.module.school.praise;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.praise.parent.ParentPraiseDetailActivity;
import org.lannerel.android.School.wx.module.school.praise.parent.ParentPraiseListActivity;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseGoodItemModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.TeacherChooseStudentActivity;
import org.lannerel.android.School.wx.module.school.praise.teacher.TeacherPraiseActivity;
import org.lannerel.android.School.wx.module.school.praise.teacher.TeacherPraiseListActivity;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.ContactDirectoryModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.PraiseItemModel;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.lannerel.android.School.wx.module.school.notice.NoticeTest.loadMore;
import static org.lannerel.android.School.wx.module.school.notice.NoticeTest.parent;
import static org.lannerel.android.School.wx.module.school.notice.NoticeTest.rows;
import static org.lannerel.android.School.wx.module.school.notice.NoticeTest.teacher;
import static org.lannerel.android.School.wx.module.school.notice.NoticeTest.waitForRows;

public class PraiseTest extends AppTestSupport {
    static TeacherPraiseActivity composer(int tab) {
        // Logs in before start() so the screen loads with the teacher's session; tab is the id of
        // the radio button to click.
        loggedInAs("13800000002", "teacher123");
        TeacherPraiseActivity a = start(TeacherPraiseActivity.class, new Intent().putExtra("model", teacher()));
        click(a, tab);
        return a;
    }

    /** Opens the student chooser as the composer asks and ticks the named students. */
    static TeacherChooseStudentActivity choose(String... names) {
        // Started from the Intent the composer fired, so the chooser gets the composer's extras.
        TeacherChooseStudentActivity c = start(TeacherChooseStudentActivity.class, waitForStart(TeacherChooseStudentActivity.class));
        ListView list = c.findViewById(R.id.lv_student);
        // Waits for at least two rows so the order check has a pair to compare.
        waitUntil("students", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        for (int i = 1; i < list.getAdapter().getCount(); i++) { // A to Z
            // Each adjacent pair must have non-decreasing sort letters, which means the list is in
            // A-to-Z order.
            assertTrue(((ContactDirectoryModel) list.getAdapter().getItem(i - 1)).getSortLetters()
                    .compareTo(((ContactDirectoryModel) list.getAdapter().getItem(i)).getSortLetters()) <= 0);
        }
        for (String name : names) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Every row with a matching name is clicked, so two students sharing a name would
                // both be ticked.
                if (name.equals(((ContactDirectoryModel) list.getAdapter().getItem(i)).getName())) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        return c;
    }

    /** The praises of that kind given today. */
    List<Map<String, Object>> given(String kind) {
        // Only rows sent today, by the yyyy-MM-dd prefix of praiseDt, count, which leaves out
        // earlier praises of the same kind. Because of the && short-circuit, only rows of that
        // kind need a non-null praiseDt.
        return server.store.where("praises", r -> kind.equals(r.get("praiseType")) && r.get("praiseDt").toString().startsWith(
                new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
    }

    @Test
    public void teacherGivesGiftToChosenStudentsAndHistoryShowsIt() {
        TeacherPraiseActivity a = composer(R.id.rb_praise_gift);
        click(a, R.id.tv_teacher_praise_next);
        // Next with no gift chosen is refused; the school's four gifts load afterwards.
        waitForToast("请选择礼物");
        waitUntil("the school's gifts", () -> ((AdapterView<?>) a.findViewById(R.id.mgv_praise_gift)).getCount() == 4);
        ((AdapterView<?>) a.findViewById(R.id.mgv_praise_gift)).performItemClick(null, 1, 1);
        // Ticking show-in-class makes each stored row carry isShow "TRUE".
        click(a, R.id.cb_show_in_class);
        click(a, R.id.tv_teacher_praise_next);

        TeacherChooseStudentActivity c = choose("王小明", "李小红");
        click(c, R.id.iv_praise_send);
        waitForToast("发送成功");
        // A successful send goes on to the history list.
        Intent history = waitForStart(TeacherPraiseListActivity.class);
        List<Map<String, Object>> sent = given("GIFT");
        // One stored row per chosen student, each with the same gift, flag and teacher id.
        assertEquals(2, sent.size());
        for (Map<String, Object> r : sent) {
            assertEquals("2", r.get("giftId"));
            assertEquals("TRUE", r.get("isShow"));
            assertEquals("201", r.get("teacherIdentityId"));
        }

        TeacherPraiseListActivity h = start(TeacherPraiseListActivity.class, history);
        // Each row's text names the student and then the teacher who sent it.
        waitForText(h, "王小明收到李华发来的");
        waitForText(h, "李小红收到李华发来的");
        assertEquals("GIFT", ((PraiseItemModel) rows(h, R.id.xlv_teacher_praise).getItem(0)).getPraiseType());

        // the praise tab, not shown in class
        click(composer(R.id.rb_praise_good), R.id.tv_teacher_praise_next);
        click(choose("王小明"), R.id.iv_praise_send);
        waitUntil("praise stored", () -> given("PRAISE").size() == 1);
        assertEquals("FALSE", given("PRAISE").get(0).get("isShow"));
        assertEquals("301", given("PRAISE").get(0).get("studentIdentityId"));
    }

    @Test
    public void commentIsRequiredCappedAt100AndNeedsAStudent() {
        TeacherPraiseActivity a = composer(R.id.rb_praise_comment);
        click(a, R.id.tv_teacher_praise_next);
        waitForToast("请输入评语");
        EditText text = a.findViewById(R.id.et_praise_comment);
        // Spaces alone count as empty: no activity is started.
        text.setText("   ");
        click(a, R.id.tv_teacher_praise_next);
        assertTrue(nextStarted() == null);
        // The phrase is 13 characters long, so ten copies make 130; the field keeps only 100, and
        // the counter then shows "0" left.
        String longText = "李小红同学本学期进步明显，".repeat(10);
        text.setText(longText);
        assertEquals(100, text.getText().length());
        assertEquals("0", ((TextView) a.findViewById(R.id.tv_praise_comment_num)).getText().toString());
        click(a, R.id.tv_teacher_praise_next);

        // choose() with no names opens the chooser without ticking anyone, so the send is refused.
        TeacherChooseStudentActivity c = choose();
        click(c, R.id.iv_praise_send);
        waitForToast("请选择学生");
        ListView list = c.findViewById(R.id.lv_student);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("李小红".equals(((ContactDirectoryModel) list.getAdapter().getItem(i)).getName())) {
                list.performItemClick(null, i, i);
            }
        }
        click(c, R.id.iv_praise_send);
        waitForToast("发送成功");
        List<Map<String, Object>> sent = given("COMMENT");
        assertEquals(1, sent.size());
        // The stored comment is exactly the first 100 characters of the text that was typed.
        assertEquals(longText.substring(0, 100), sent.get(0).get("comment"));
        assertEquals("FALSE", sent.get(0).get("isShow"));
        assertEquals("302", sent.get(0).get("studentIdentityId"));
    }

    @Test
    public void historyShowsClassOrMineAndARowTogglesItsComment() {
        loggedInAs("13800000002", "teacher123");
        TeacherPraiseListActivity a = start(TeacherPraiseListActivity.class, new Intent().putExtra("model", teacher()));
        // The default view shows the class's praises: 15 rows, then 21 after loading more.
        waitForRows(a, R.id.xlv_teacher_praise, 15);
        loadMore(a, R.id.xlv_teacher_praise);
        waitForRows(a, R.id.xlv_teacher_praise, 21);
        ListAdapter all = rows(a, R.id.xlv_teacher_praise);
        boolean othersShown = false;
        for (int i = 0; i < all.getCount(); i++) {
            PraiseItemModel p = (PraiseItemModel) all.getItem(i);
            // No row may show the other teacher's comment that was not shown in class; the
            // assertion message names its author.
            assertFalse("赵敏's hidden comment", p.getComment().startsWith("数学口算"));
            // At least one row must be another teacher's, which proves that the default view is
            // not limited to own praises.
            othersShown |= "FALSE".equals(p.getIsMySelf());
        }
        assertTrue(othersShown);

        click(a, R.id.iv_teacher_praise_edit);
        click(a, R.id.rb_show_self);
        // The own-praises filter leaves 14 rows, and every one of them is marked as the teacher's
        // own.
        waitForRows(a, R.id.xlv_teacher_praise, 14);
        ListAdapter mine = rows(a, R.id.xlv_teacher_praise);
        int row = -1;
        for (int i = 0; i < mine.getCount(); i++) {
            assertEquals("TRUE", ((PraiseItemModel) mine.getItem(i)).getIsMySelf());
            if (((PraiseItemModel) mine.getItem(i)).getComment().startsWith("这周朗读")) {
                // If no comment starts this way, row stays -1 and the getView calls below fail.
                row = i;
            }
        }
        ListView list = a.findViewById(R.id.xlv_teacher_praise);
        // A row's comment starts out visible.
        assertEquals(View.VISIBLE, comment(mine, row, list).getVisibility());
        // The click position is row + 1 because of the list header; each tap toggles the comment.
        list.performItemClick(null, row + 1, row);
        assertEquals(View.GONE, comment(mine, row, list).getVisibility());
        run(100);
        list.performItemClick(null, row + 1, row);
        // After the second tap the comment is visible again and shows its full text.
        TextView shown = comment(mine, row, list);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("这周朗读进步很大，声音响亮有感情。", shown.getText().toString());
    }

    @Test
    public void aNamelessStudentIsListedAndAClassThatFailsToLoadSendsNoOldStudents() {
        // Adds a student with an empty name to class 101; the exact count below shows that a
        // nameless student still gets a row.
        server.store.table("students").add(Store.row("studentIdentityId", "309", "mySchoolId", "101", "studentName", ""));
        click(composer(R.id.rb_praise_good), R.id.tv_teacher_praise_next);
        TeacherChooseStudentActivity c = start(TeacherChooseStudentActivity.class, waitForStart(TeacherChooseStudentActivity.class));
        ListView list = c.findViewById(R.id.lv_student);
        int students = server.store.where("students", s -> "101".equals(s.get("mySchoolId"))).size();
        // The chooser must list every student of class 101 in the store, no more and no fewer.
        waitUntil("the class's students", () -> list.getAdapter() != null && list.getAdapter().getCount() == students);
        list.performItemClick(null, 0, 0);

        // Removing class 102 from the teacher's classes makes the switch to it fail.
        server.store.table("teachClasses").removeIf(r -> "102".equals(r.get("mySchoolId")));
        // The title opens a popup list of classes; position 1 is the second class, 102.
        click(c, R.id.tv_praise_title);
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_homework_title)).performItemClick(null, 1, 1);
        waitForToast("您不是该班级的老师");
        // After the failed switch the chooser has no students, so the student ticked in class 101
        // is not sent.
        click(c, R.id.iv_praise_send);
        waitForToast("暂无学生");
        assertEquals(0, given("PRAISE").size());
    }

    static TextView comment(ListAdapter rows, int row, ListView list) {
        // Builds a fresh row with getView(row, null, list), so the visibility reflects the
        // adapter's current state.
        return rows.getView(row, null, list).findViewById(R.id.iv_item_teacher_praise_content);
    }

    @Test
    public void parentOverviewCountsNewestAndACountOpensAllOfItsKind() {
        loggedInAs("13800000001", "parent123");
        ParentPraiseListActivity a = start(ParentPraiseListActivity.class, new Intent().putExtra("model", parent()));
        // The overview shows total counts in its "查看全部N条" labels, here 12 and 4, and hides the
        // gift count.
        waitForText(a, "查看全部12条");
        waitForText(a, "查看全部4条");
        assertEquals(View.GONE, a.findViewById(R.id.praise_parent_gift_num).getVisibility());
        AdapterView<?> good = a.findViewById(R.id.mlv_praise_good);
        // Each section shows a short preview: 6 praises, 3 gifts and 3 comments.
        assertEquals(6, good.getCount());
        assertEquals(3, ((AdapterView<?>) a.findViewById(R.id.mlv_praise_gift)).getCount());
        assertEquals(3, ((AdapterView<?>) a.findViewById(R.id.mlv_praise_comment)).getCount());
        // Only the first praise is flagged as new.
        assertEquals("TRUE", ((ParentPraiseGoodItemModel) good.getItemAtPosition(0)).getIsNew());
        assertEquals("FALSE", ((ParentPraiseGoodItemModel) good.getItemAtPosition(1)).getIsNew());
        // The store holds 19 read rows for parent 401 after the overview has loaded.
        assertEquals(19, server.store.where("praiseReads", r -> "401".equals(r.get("parentIdentityId"))).size());

        click(a, R.id.praise_parent_good_num);
        Intent open = waitForStart(ParentPraiseDetailActivity.class);
        // The praise count opens the detail screen with type extra 1.
        assertEquals(1, open.getIntExtra("type", 0));
        Activity d = start(ParentPraiseDetailActivity.class, open);
        PullToRefreshGridView grid = d.findViewById(R.id.mlv_praise_good);
        // The first page holds 10 items, and the other sections are hidden for this type.
        waitUntil("first page", () -> grid.getRefreshableView().getCount() == 10);
        assertEquals(View.GONE, d.findViewById(R.id.ll_praise_parent_gift).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.ll_praise_parent_comment).getVisibility());
        // Selects the last item so that the grid counts as scrolled to its end before the pull.
        grid.getRefreshableView().setSelection(9); // scrolled to the end
        run(100);
        pullUp(grid);
        // The second page brings the total to 12, matching the overview's count.
        waitUntil("second page", () -> grid.getRefreshableView().getCount() == 12);
    }

    static void pullUp(View v) {
        // DOWN at y 340, then 17 MOVE events from y 320 down to 0 in steps of 20, then UP at 0: a
        // 340-pixel upward drag.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 340, 0));
        for (int y = 320; y >= 0; y -= 20) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, 0, 0));
    }
}
