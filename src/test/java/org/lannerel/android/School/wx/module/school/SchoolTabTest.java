/*
 * Covers the School tab of the home screen and the screens it leads to, against the test school
 * server. schoolTab logs in, opens the tab and waits for a panel text. autoRegister builds on it
 * for a parent with one child still to register and opens the automatic registration screen, which
 * confirm then fills in. Tests find rows through row, which matches on-screen rows by their text,
 * and get new dialogs through dialogAfter. They edit the server's store or replace a route to set
 * up counts, empty lists and requests that were already handled.
 */
package org.lannerel.android.School.wx.module.school;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;


import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.HomeActivity;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.school.chat.parent.ParentChatActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatActivity;
import org.lannerel.android.School.wx.module.school.chatgroup.ChatGroupRoomActivity;
import org.lannerel.android.School.wx.module.school.chatgroup.teacher.ChatGroupActivity;
import org.lannerel.android.School.wx.module.school.homework.parent.ParentHomeworkListActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.HomeworkListActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.PublishHomeWorkActivity;
import org.lannerel.android.School.wx.module.school.notice.parent.ParentNoticeListActivity;
import org.lannerel.android.School.wx.module.school.notice.teacher.TeacherNoticeListActivity;
import org.lannerel.android.School.wx.module.school.praise.parent.ParentPraiseListActivity;
import org.lannerel.android.School.wx.module.school.praise.teacher.TeacherPraiseActivity;
import org.lannerel.android.School.wx.module.school.validate.TeacherValidateActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import schoolserver.SchoolServer;
import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SchoolTabTest extends AppTestSupport {



    /** Logs in, opens the School tab of the home screen and waits for the panel of the role. */
    private HomeActivity schoolTab(String phone, String password, String panel) {
        // The login is set before the home screen starts, and the caller passes a panel text that
        // only appears once that role's panel has loaded.
        loggedInAs(phone, password);
        HomeActivity home = start(HomeActivity.class);
        click(home.findViewById(R.id.home_tab_school));
        waitForText(home, panel);
        return home;
    }

    /** The row of a list (or expandable list) whose text view textId shows text. */
    private static View row(Activity a, int listId, int textId, String text) {
        // Only laid-out children are searched, and the text is matched with contains, so a
        // one-character search finds any row whose field holds that character. Group rows of an
        // expandable list that lack textId are skipped. A null result means no such row is on
        // screen, which the tests use to show that a row was removed.
        ViewGroup list = (ViewGroup) a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(textId);
            if (t != null && t.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for a new alert dialog after the click and returns it. */
    private static AlertDialog dialogAfter(View clicked) {
        // The dialog shown before the click is noted, so an older dialog still counted as latest
        // is not returned. The wait needs a different dialog that is showing.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(clicked);
        waitUntil("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private ParentRegisterAutoActivity autoRegister() {
        HomeActivity home = schoolTab("13800000001", "parent123", "我是家长");
        // The parent account has one child still unregistered, shown as the count 1. The register
        // entry produces an intent for the automatic screen, which is then started by hand.
        waitUntil("unregistered count", () -> "1".equals(((TextView) home.findViewById(R.id.school_tv_register_number)).getText().toString()));
        click(home.findViewById(R.id.school_sl_register));
        ParentRegisterAutoActivity auto = start(ParentRegisterAutoActivity.class, waitForStart(ParentRegisterAutoActivity.class));
        waitForText(auto, "梁溪实验小学 一年级(2)班");
        return auto;
    }

    private void confirm(ParentRegisterAutoActivity auto, String middle) {
        // Fills in the middle of the name in the row whose first part is shown; the last part is
        // fixed on screen, so these three parts make the full name that must match the child.
        View row = row(auto, R.id.lv_parent_register, R.id.tv_item_register_first, "王");
        ((EditText) row.findViewById(R.id.et_item_register_middle)).setText(middle);
        click(row.findViewById(R.id.tv_item_register_confirm));
    }

    @Test
    public void schoolTabShowsEachRolesPanelsWithUnreadCounts() {
        // Clearing these tables first means every unread count below comes only from the rows
        // added here.
        Store db = server.store;
        for (String t : new String[]{"homeworks", "homeworkReads", "notices", "noticeReads", "praises", "praiseReads", "messages"}) {
            db.table(t).clear();
        }
        db.table("homeworks").add(Store.row("schoolAssignmentId", "1", "mySchoolId", "101", "publishDt", "2026-01-01 08:00:00"));
        db.table("homeworks").add(Store.row("schoolAssignmentId", "2", "mySchoolId", "101", "publishDt", "2026-01-01 08:00:00"));
        // Homework 1 is read by parent identity 401 only, so 401 has one unread homework while
        // parent identity 402 has both.
        db.table("homeworkReads").add(Store.row("schoolAssignmentId", "1", "parentIdentityId", "401"));
        db.table("notices").add(Store.row("schoolNoticeId", "1", "mySchoolId", "101"));
        db.table("messages").add(Store.row("receiveUserIdentity", "TEACHER", "receiveUserIdentityId", "201", "isRead", "FALSE"));

        // a parent: the child's class with 1 homework + 1 notice unread, one child still to register
        HomeActivity parent = schoolTab("13800000001", "parent123", "梁溪实验小学 一年级(1)班 王小明");
        // For identity 401, homework 2 plus the notice give 2.
        assertEquals("2", text(row(parent, R.id.school_parent_listview, R.id.school_tv_item_name, "王小明"), R.id.school_tv_item_number));
        assertEquals("1", ((TextView) parent.findViewById(R.id.school_tv_register_number)).getText().toString());
        // A parent-only account shows no teacher panel.
        assertFalse(texts(parent).contains("我是老师"));

        // teacher and parent: both panels; 3 requests + 1 message as a teacher, 3 unread as a parent, 7 on the tab
        HomeActivity both = schoolTab("13800000002", "teacher123", "我是老师");
        waitForText(both, "梁溪实验小学 一年级(1)班 李小红");
        View org = row(both, R.id.school_teacher_listview, R.id.tv_school_teacher_name, "梁溪实验小学");
        assertEquals("4", text(org, R.id.tv_school_teacher_number));
        assertEquals("待审核 3", text(org, R.id.tv_school_teacher_auditing));
        // Parent identity 402 has read nothing, so two homeworks plus the notice give 3.
        assertEquals("3", text(row(both, R.id.school_parent_listview, R.id.school_tv_item_name, "李小红"), R.id.school_tv_item_number));
        // The tab total is the teacher's 4 plus the parent's 3.
        waitForText(both, "7");

        // a teacher only, after another tab: straight into the teacher's menu
        loggedInAs("13800000003", "teacher456");
        HomeActivity teacher = start(HomeActivity.class);
        click(teacher.findViewById(R.id.home_tab_home));
        click(teacher.findViewById(R.id.home_tab_school));
        Intent menu = waitForStart(MenuActivity.class);
        // The menu intent carries teacher identity 202, and the stored schoolCount is 1.
        SchoolTeacherItemModel model = (SchoolTeacherItemModel) menu.getSerializableExtra("teacherModel");
        assertEquals(202, model.getTeacherIdentityId());
        assertEquals(1, SharedPreferenceService.getInstance().get("schoolCount", -1));
    }

    @Test
    public void panelsListEachIdentityOnceWhenTheirViewsAreRebuilt() {
        HomeActivity home = schoolTab("13800000002", "teacher123", "梁溪实验小学 一年级(1)班 李小红");
        FragmentManager fm = home.getSupportFragmentManager();
        // Each pair holds a panel fragment's id and the id of that panel's list.
        for (int[] panel : new int[][]{{R.id.school_teacher_fragment, R.id.school_teacher_listview},
                {R.id.school_parent_fragment, R.id.school_parent_listview}}) {
            int rows = ((ListView) home.findViewById(panel[1])).getCount();
            Fragment fragment = fm.findFragmentById(panel[0]);
            // Detaching and then attaching rebuilds the fragment's view.
            // executePendingTransactions runs each commit at once, so the list is read after the
            // rebuild, and an unchanged count means no identity was added twice.
            fm.beginTransaction().detach(fragment).commit();
            fm.executePendingTransactions();
            fm.beginTransaction().attach(fragment).commit();
            fm.executePendingTransactions();
            assertEquals(rows, ((ListView) home.findViewById(panel[1])).getCount());
        }
    }

    @Test
    public void parentOnlyPanelRowsSpanTheWholePanel() {
        HomeActivity home = schoolTab("13800000001", "parent123", "梁溪实验小学 一年级(1)班 王小明");
        // A short run lets layout give the views their widths before they are compared.
        run(100);
        ListView parents = home.findViewById(R.id.school_parent_listview);
        // The first row's item layout must be as wide as the list itself.
        assertEquals(parents.getWidth(), parents.getChildAt(0).findViewById(R.id.school_ll_item).getWidth());
    }

    @Test
    public void roleMenuOpensEachEntryForTheRole() {
        HomeActivity home = schoolTab("13800000002", "teacher123", "梁溪实验小学 一年级(1)班 李小红");
        ListView parents = (ListView) home.findViewById(R.id.school_parent_listview);
        // Row 0 of the parent list belongs to parent identity 402, and its menu hides the publish
        // button.
        parents.performItemClick(parents.getChildAt(0), 0, 0);
        MenuActivity parentMenu = start(MenuActivity.class, waitForStart(MenuActivity.class));
        assertEquals(View.GONE, parentMenu.findViewById(R.id.btn_publish).getVisibility());
        // Buttons and target screens are paired by index, and every started intent must carry the
        // same parent model.
        int[] buttons = {R.id.btn_homework, R.id.btn_notice, R.id.btn_praise, R.id.btn_chat};
        Class<?>[] forParent = {ParentHomeworkListActivity.class, ParentNoticeListActivity.class, ParentPraiseListActivity.class, ParentChatActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(parentMenu.findViewById(buttons[i]));
            Intent next = nextStarted();
            assertEquals(forParent[i].getName(), next.getComponent().getClassName());
            assertEquals("402", ((SchoolParentItemModel) next.getSerializableExtra("model")).getParentIdentityId());
        }
        click(parentMenu.findViewById(R.id.btn_chat_group));   // members loaded, chat connected, then the room
        Intent room = waitForStart(ChatGroupRoomActivity.class);
        // The room intent carries the parent model of class 101.
        assertEquals(101, ((SchoolParentItemModel) room.getSerializableExtra("itemParentModel")).getMySchoolId());

        ListView teachers = (ListView) home.findViewById(R.id.school_teacher_listview);
        teachers.performItemClick(teachers.getChildAt(0), 0, 0);
        MenuActivity teacherMenu = start(MenuActivity.class, waitForStart(MenuActivity.class));
        // The teacher's menu adds the publish and group-chat buttons, and each intent carries
        // teacher identity 201.
        buttons = new int[]{R.id.btn_publish, R.id.btn_homework, R.id.btn_notice, R.id.btn_praise, R.id.btn_chat, R.id.btn_chat_group};
        Class<?>[] forTeacher = {PublishHomeWorkActivity.class, HomeworkListActivity.class, TeacherNoticeListActivity.class,
                TeacherPraiseActivity.class, TeacherChatActivity.class, ChatGroupActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(teacherMenu.findViewById(buttons[i]));
            Intent next = nextStarted();
            assertEquals(forTeacher[i].getName(), next.getComponent().getClassName());
            assertEquals(201, ((SchoolTeacherItemModel) next.getSerializableExtra("model")).getTeacherIdentityId());
        }
    }

    @Test
    public void anIdentityListWithoutParentsStillShowsThePanelToRegister() {
        // The identity reply holds an empty teacher list and no parent data. The parent panel and
        // its register count must still appear, which autoRegister waits for.
        server.route("/schoolapp/api40/mySchool/findIdentityList.json", req -> SchoolServer.ok("teacherList", List.of()));
        autoRegister();
    }

    @Test
    public void parentClaimsAMatchedChildWhoThenJoinsThePanel() {
        ParentRegisterAutoActivity auto = autoRegister();
        View row = row(auto, R.id.lv_parent_register, R.id.tv_item_register_first, "王");
        assertEquals("刚", text(row, R.id.tv_item_register_last));
        // Relation item 1 is stored as "02" once the child is claimed.
        shadowOf(dialogAfter(row.findViewById(R.id.tv_item_register_relation))).clickOnItem(1);
        confirm(auto, "小");
        waitForToast("绑定成功");
        // A successful claim removes the child's row and stores a parent identity for student 303.
        assertNull(row(auto, R.id.lv_parent_register, R.id.tv_item_register_first, "王"));
        Map<String, Object> identity = server.store.find("parentIdentities", "studentIdentityId", "303");
        assertEquals("02", identity.get("relationShip"));

        HomeActivity home = schoolTab("13800000001", "parent123", "梁溪实验小学 一年级(2)班 王小刚");
        // With no child left to register, the count is empty rather than 0.
        assertEquals("", ((TextView) home.findViewById(R.id.school_tv_register_number)).getText().toString());
    }

    @Test
    public void autoRegistrationRefusesMissingNamePartRelationshipOrWrongName() {
        ParentRegisterAutoActivity auto = autoRegister();
        // The identity count is kept so the end of the test can show that no refused attempt
        // stored one.
        int identities = server.store.table("parentIdentities").size();
        confirm(auto, "");
        waitForToast("请输入需填写的姓名");
        confirm(auto, "小");
        // A name part with no relation chosen is refused next. Then relation item 0 with a wrong
        // middle part is refused as a wrong name.
        waitForToast("请先选择关系");
        shadowOf(dialogAfter(row(auto, R.id.lv_parent_register, R.id.tv_item_register_first, "王")
                .findViewById(R.id.tv_item_register_relation))).clickOnItem(0);
        confirm(auto, "大");
        waitForToast("孩子姓名不正确");
        // The child's row stays on screen after every refusal.
        assertTrue(row(auto, R.id.lv_parent_register, R.id.tv_item_register_first, "王") != null);
        assertEquals(identities, server.store.table("parentIdentities").size());
    }

    @Test
    public void manualRegistrationWaitsForTheHeadTeacher() {
        ParentRegisterAutoActivity auto = autoRegister();
        click(auto.findViewById(R.id.tv_parent_register_hand));
        ParentRegisterHandActivity hand = start(ParentRegisterHandActivity.class, waitForStart(ParentRegisterHandActivity.class));
        click(hand.findViewById(R.id.tv_hand_submit));
        // Submitting the empty form is refused with a toast.
        waitForToast("请填写完整信息");

        shadowOf(dialogAfter(hand.findViewById(R.id.tv_hand_school))).clickOnItem(0);   // 小学
        // The school-type dialog just answered is noted, so the wait catches the class list that
        // replaces it; class item 2 fills in the school label.
        AlertDialog classes = ShadowAlertDialog.getLatestAlertDialog();
        waitUntil("class list", () -> ShadowAlertDialog.getLatestAlertDialog() != classes);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("梁溪实验小学 二年级(1)班", ((TextView) hand.findViewById(R.id.tv_hand_school)).getText().toString());
        ((EditText) hand.findViewById(R.id.et_hand_parent_name)).setText("王芳");
        ((EditText) hand.findViewById(R.id.et_hand_student_name)).setText("王小丽");
        click(hand.findViewById(R.id.rb_hand_female));
        click(hand.findViewById(R.id.tv_hand_date));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 8 is stored as September, giving 2025-09-01.
        date.updateDate(2025, 8, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(dialogAfter(hand.findViewById(R.id.tv_hand_relation))).clickOnItem(1);
        click(hand.findViewById(R.id.tv_hand_submit));
        waitForToast("申请已提交，请等待班主任审核");
        // A sent request closes the screen. It is stored as AUDITING with the class, relation,
        // gender and school date chosen above.
        assertTrue(hand.isFinishing());
        Map<String, Object> request = server.store.find("parentIdentities", "studentName", "王小丽");
        assertEquals("AUDITING", request.get("status"));
        assertEquals("104|02|FEMALE|2025-09-01", request.get("mySchoolId") + "|" + request.get("relationShip") + "|"
                + request.get("studentGender") + "|" + request.get("gotoSchoolDt"));
    }

    @Test
    public void headTeacherApprovesAndIgnoresRequestsGroupedByGrade() {
        HomeActivity home = schoolTab("13800000002", "teacher123", "待审核 3");
        // The pending-requests label opens the approval screen, where requests are grouped by
        // grade.
        row(home, R.id.school_teacher_listview, R.id.tv_school_teacher_name, "梁溪实验小学")
                .findViewById(R.id.tv_school_teacher_auditing).performClick();
        TeacherValidateActivity validate = start(TeacherValidateActivity.class, waitForStart(TeacherValidateActivity.class));
        waitForText(validate, "二年级(1)班 周子涵");
        assertTrue(texts(validate).containsAll(java.util.Arrays.asList("一年级", "二年级", "刘洋（母亲）", "陈静（母亲）", "周强（父亲）")));

        AlertDialog agree = dialogAfter(row(validate, R.id.elv_validate, R.id.tv_item_validate_student, "刘一鸣")
                .findViewById(R.id.tv_item_validate_agree));
        // Approving through the confirm dialog sets identity 403 to APPROVED, puts the student in
        // class 101 and removes the row.
        agree.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("已通过");
        waitUntil("row gone", () -> row(validate, R.id.elv_validate, R.id.tv_item_validate_student, "刘一鸣") == null);
        assertEquals("APPROVED", server.store.find("parentIdentities", "parentIdentityId", "403").get("status"));
        assertEquals("101", server.store.find("students", "studentName", "刘一鸣").get("mySchoolId"));

        View zhou = row(validate, R.id.elv_validate, R.id.tv_item_validate_student, "周子涵");
        // Ignore asks first. The negative button leaves request 404 stored, and the positive one
        // deletes it.
        dialogAfter(zhou.findViewById(R.id.tv_item_validate_ignore)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        run(300);
        assertTrue(server.store.find("parentIdentities", "parentIdentityId", "404") != null);
        dialogAfter(zhou.findViewById(R.id.tv_item_validate_ignore)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("已忽略");
        assertNull(server.store.find("parentIdentities", "parentIdentityId", "404"));

        // a request that was dealt with meanwhile stays on screen with the server's message
        server.store.find("parentIdentities", "parentIdentityId", "405").put("status", "APPROVED");
        // Request 405 was approved in the store while the screen still lists it, so agreeing gets
        // the server's message and the row is kept.
        dialogAfter(row(validate, R.id.elv_validate, R.id.tv_item_validate_student, "陈一鸣")
                .findViewById(R.id.tv_item_validate_agree)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("该申请已处理");
        assertTrue(row(validate, R.id.elv_validate, R.id.tv_item_validate_student, "陈一鸣") != null);
    }

    @Test
    public void aGradeWithoutRequestsLeavesTheNextGradesRowsUnderThatGrade() {
        // The replaced reply gives the first grade an empty request list and the second grade one
        // request.
        server.route("/schoolapp/api40/parentIdentity/findParentIdentityApproval.json", req -> SchoolServer.ok("list", List.of(
                Store.row("grade", "一年级", "parentList", List.of()),
                Store.row("grade", "二年级", "parentList", List.of(Store.row("parentIdentityId", 404, "parentName", "陈静",
                        "studentName", "二年级(1)班 周子涵", "relationShip", "母亲"))))));
        HomeActivity home = schoolTab("13800000002", "teacher123", "待审核 3");
        row(home, R.id.school_teacher_listview, R.id.tv_school_teacher_name, "梁溪实验小学")
                .findViewById(R.id.tv_school_teacher_auditing).performClick();
        TeacherValidateActivity validate = start(TeacherValidateActivity.class, waitForStart(TeacherValidateActivity.class));
        waitForText(validate, "二年级(1)班 周子涵");
        ExpandableListAdapter grades = ((ExpandableListView) validate.findViewById(R.id.elv_validate)).getExpandableListAdapter();
        // The single request must stay under the second grade instead of moving up to fill the
        // empty first grade.
        assertEquals(0, grades.getChildrenCount(0));
        assertEquals(1, grades.getChildrenCount(1));
    }
}
