/*
 * Tests the teacher and parent notice screens under Robolectric against the server store from
 * AppTestSupport. The public static helpers here build the teacher and parent entries passed as
 * the "model" extra, count data rows, and tap a list's "more" footer; PraiseTest imports them as
 * well. The notice lists sit behind a HeaderViewListAdapter, so counts and item clicks are one
 * position off between data rows and list positions. The tests cover paging (15 rows, then 17),
 * the own-notices filter with read rate and read counts, the validation order when sending, a list
 * that is hidden while empty, and marking a notice read, including a refused read log.
 */
package org.lannerel.android.School.wx.module.school.notice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.school.notice.parent.ParentNoticeDetailActivity;
import org.lannerel.android.School.wx.module.school.notice.parent.ParentNoticeListActivity;
import org.lannerel.android.School.wx.module.school.notice.parent.model.ParentNoticeItemModel;
import org.lannerel.android.School.wx.module.school.notice.teacher.TeacherNoticeAddActivity;
import org.lannerel.android.School.wx.module.school.notice.teacher.TeacherNoticeDetailActivity;
import org.lannerel.android.School.wx.module.school.notice.teacher.TeacherNoticeListActivity;
import org.lannerel.android.School.wx.module.school.notice.teacher.model.TeacherNoticeItemModel;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NoticeTest extends AppTestSupport {
    /** Teacher 李华 (201) of classes 101 and 102, as the School tab hands it on. */
    public static SchoolTeacherItemModel teacher() {
        // The same JSON as PublishHomeworkTest.teacher(201): teacher 201 with classes 101 and 102.
        return new Gson().fromJson("{\"teacherIdentityId\":201,\"orgDisplayName\":\"梁溪实验小学\",\"myTeachSchools\":["
                + "{\"classDisplayName\":\"梁溪实验小学 一年级(1)班\",\"mySchoolId\":\"101\"},"
                + "{\"classDisplayName\":\"梁溪实验小学 一年级(2)班\",\"mySchoolId\":\"102\"}]}", SchoolTeacherItemModel.class);
    }

    /** Parent 王芳 (401) of 王小明 in class 101. */
    public static SchoolParentItemModel parent() {
        // mySchoolId is a JSON number here but a string in the teacher entry. parentIdentityId
        // "401" is the value the read rows are later matched on.
        return new Gson().fromJson("{\"classDisplayName\":\"梁溪实验小学 一年级(1)班 王小明\",\"mySchoolId\":101,"
                + "\"parentIdentityId\":\"401\"}", SchoolParentItemModel.class);
    }

    public static ListAdapter rows(Activity a, int listId) {
        // Unwraps the header and footer wrapper so that counts and getItem indexes cover data rows
        // only.
        return ((HeaderViewListAdapter) ((ListView) a.findViewById(listId)).getAdapter()).getWrappedAdapter();
    }

    public static void waitForRows(Activity a, int listId, int count) {
        // The description is the expected count, for example "15 rows".
        waitUntil(count + " rows", () -> rows(a, listId).getCount() == count);
    }

    /** Taps the list's "more" footer. */
    public static void loadMore(Activity a, int listId) {
        ListView list = a.findViewById(listId);
        // Uses the wrapped adapter on purpose: its last position is the footer, and getView
        // returns the footer view itself, so the click reaches its real first child.
        ListAdapter all = list.getAdapter();
        ((ViewGroup) all.getView(all.getCount() - 1, null, list)).getChildAt(0).performClick();
    }

    /** The approved parents of class 101: who can read its notices. */
    int parents() {
        // Only approved identities of class 101 count, which makes this the denominator of the
        // reading rate and of the unread count.
        return server.store.where("parentIdentities", p -> "101".equals(p.get("mySchoolId")) && "APPROVED".equals(p.get("status"))).size();
    }

    @Test
    public void teacherListPagesFiltersAndOpensDetail() {
        loggedInAs("13800000002", "teacher123");
        TeacherNoticeListActivity a = start(TeacherNoticeListActivity.class, new Intent().putExtra("model", teacher()));
        // 15 rows is one page; loading more brings the list to 17.
        waitForRows(a, R.id.xlv_teacher_notice, 15);
        waitForText(a, "寒假放假通知");
        loadMore(a, R.id.xlv_teacher_notice);
        waitForRows(a, R.id.xlv_teacher_notice, 17);

        click(a, R.id.iv_teacher_notice_edit);
        click(a, R.id.rb_show_self);
        // The own-notices filter leaves 11 rows.
        waitForRows(a, R.id.xlv_teacher_notice, 11);
        TeacherNoticeItemModel third = (TeacherNoticeItemModel) rows(a, R.id.xlv_teacher_notice).getItem(2);
        assertEquals("周五提前放学", third.getTitle());
        // The rate is round(100 / approved parents) as a string, which is what a single reader
        // gives; for example, 4 parents give "25".
        assertEquals(String.valueOf(Math.round(100.0 / parents())), third.getReadingRate());

        ((ListView) a.findViewById(R.id.xlv_teacher_notice)).performItemClick(null, 3, 2);
        Intent open = waitForStart(TeacherNoticeDetailActivity.class);
        // The detail Intent carries the class id as the string "101".
        assertEquals("101", open.getStringExtra("mySchoolId"));
        Activity d = start(TeacherNoticeDetailActivity.class, open);
        waitForText(d, "因教师培训，本周五下午2点放学");
        waitForText(d, "来自:李华");
        // One reader, so the unread count is every approved parent except that one.
        waitForText(d, "已读(1)");
        waitForText(d, "未读(" + (parents() - 1) + ")");
        // The read and unread lists show student names of the class.
        assertTrue(texts(d).contains("王小明"));
        assertTrue(texts(d).contains("李小红"));
    }

    @Test
    public void teacherSendsNoticeToChosenClassesAfterBothFieldsAreFilled() {
        loggedInAs("13800000002", "teacher123");
        TeacherNoticeAddActivity a = start(TeacherNoticeAddActivity.class, new Intent().putExtra("model", teacher()));
        click(a, R.id.tv_teacher_notice_send);
        // The title is checked first; the content is not looked at until a title is present.
        waitForToast("请输入通知标题");
        ((EditText) a.findViewById(R.id.et_teacher_notice_title)).setText("  科学课材料准备  ");
        click(a, R.id.tv_teacher_notice_send);
        waitForToast("请输入通知内容");
        ((EditText) a.findViewById(R.id.et_teacher_notice_content)).setText("周四科学课请带一个空塑料瓶。");
        click(a, R.id.tv_teacher_notice_send);

        AlertDialog classes = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming with nothing ticked gives a toast, and the same dialog is then used again
        // below.
        classes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("请选择班级");
        ListView items = classes.getListView();
        // Ticks positions 0 and 1, which are classes 101 and 102.
        items.performItemClick(null, 0, 0);
        items.performItemClick(null, 1, 1);
        classes.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("发送成功");
        waitUntil("add screen closed", a::isFinishing);
        // One stored notice per chosen class, each carrying the teacher's id.
        assertEquals(2, server.store.where("notices", n -> "科学课材料准备".equals(n.get("title"))
                && "201".equals(n.get("teacherIdentityId"))
                && ("101".equals(n.get("mySchoolId")) || "102".equals(n.get("mySchoolId")))).size());

        TeacherNoticeListActivity list = start(TeacherNoticeListActivity.class, new Intent().putExtra("model", teacher()));
        // The newest notice must be data row 0 of a fresh list.
        waitUntil("new notice on top", () -> rows(list, R.id.xlv_teacher_notice).getCount() > 0
                && "科学课材料准备".equals(((TeacherNoticeItemModel) rows(list, R.id.xlv_teacher_notice).getItem(0)).getTitle()));

        loggedInAs("13800000001", "parent123");
        ParentNoticeListActivity p = start(ParentNoticeListActivity.class, new Intent().putExtra("model", parent()));
        // A parent of class 101 receives it at the top of the first 15-row page, still unread.
        waitForRows(p, R.id.xlv_parent_notice, 15);
        ParentNoticeItemModel top = (ParentNoticeItemModel) rows(p, R.id.xlv_parent_notice).getItem(0);
        assertEquals("科学课材料准备", top.getSchoolNoticeTitle());
        assertEquals("UNREAD", top.getReadStatus());
    }

    @Test
    public void parentListHiddenWhileEmptyShowsNoticesThatComeLater() {
        loggedInAs("13800000001", "parent123");
        // Copied into a new list before clear(), since clear() empties the very table that the
        // copy is later restored from.
        List<Map<String, Object>> notices = new ArrayList<>(server.store.table("notices"));
        server.store.table("notices").clear();
        // setup() takes the screen through create, start and resume while the table is empty.
        ActivityController<ParentNoticeListActivity> c = Robolectric.buildActivity(ParentNoticeListActivity.class,
                new Intent().putExtra("model", parent())).setup();
        ParentNoticeListActivity a = c.get();
        // With no notices, the list container is hidden rather than shown empty.
        waitUntil("list hidden", () -> !a.findViewById(R.id.ll_parent_notice_list).isShown());
        server.store.table("notices").addAll(notices);
        // Pausing and resuming is enough for the screen to fetch again and show the restored
        // notices.
        c.pause().resume();
        waitForRows(a, R.id.xlv_parent_notice, 15);
        assertTrue(a.findViewById(R.id.ll_parent_notice_list).isShown());
    }

    @Test
    public void parentListPagesAndOpeningANoticeMarksItRead() {
        loggedInAs("13800000001", "parent123");
        ParentNoticeListActivity a = start(ParentNoticeListActivity.class, new Intent().putExtra("model", parent()));
        waitForRows(a, R.id.xlv_parent_notice, 15);
        // Unread notices are labelled as unviewed in the list.
        waitForText(a, "未查看");
        loadMore(a, R.id.xlv_parent_notice);
        waitForRows(a, R.id.xlv_parent_notice, 17);
        ParentNoticeItemModel top = (ParentNoticeItemModel) rows(a, R.id.xlv_parent_notice).getItem(0);
        assertEquals("UNREAD", top.getReadStatus());

        ((ListView) a.findViewById(R.id.xlv_parent_notice)).performItemClick(null, 1, 0);
        Activity d = start(ParentNoticeDetailActivity.class, waitForStart(ParentNoticeDetailActivity.class));
        waitForText(d, "寒假放假通知");
        waitForText(d, "寒假自1月20日开始");
        waitForText(d, "来自:赵敏");
        // Opening the detail writes exactly one read row for notice 17 and parent 401.
        assertEquals(1, server.store.where("noticeReads", r -> "17".equals(r.get("schoolNoticeId"))
                && "401".equals(r.get("parentIdentityId"))).size());

        ParentNoticeListActivity again = start(ParentNoticeListActivity.class, new Intent().putExtra("model", parent()));
        // A fresh list must show a full first page with the top notice now marked READ.
        waitUntil("top notice read", () -> rows(again, R.id.xlv_parent_notice).getCount() == 15
                && "READ".equals(((ParentNoticeItemModel) rows(again, R.id.xlv_parent_notice).getItem(0)).getReadStatus()));

        // another parent's read log is not this user's to write
        top.setParentNoticeReadLogId("16-402");
        top.setSchoolNoticeId("16");
        start(ParentNoticeDetailActivity.class, new Intent().putExtra("model", top));
        waitForToast("没有该身份");
        // The detail shows "没有该身份" and no read row is written for notice 16 at all.
        assertTrue(server.store.where("noticeReads", r -> "16".equals(r.get("schoolNoticeId"))).isEmpty());
    }
}
