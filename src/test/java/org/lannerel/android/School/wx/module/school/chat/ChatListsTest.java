/*
 * Robolectric tests that drive the one-to-one chat screens: a parent's list of teachers, a
 * teacher's recent contacts for each class, and the teacher's class directory with its call, text
 * and chat actions. Each test logs in, starts a screen with a role model in its Intent, and waits
 * until the expected rows show in a ListView. It then checks the row texts and the Intent that
 * opening a chat produces. assertRoom checks that Intent's extras in one comparison, and findEdit
 * finds the text box inside the SMS dialog.
 */
package org.lannerel.android.School.wx.module.school.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.MenuActivity;
import org.lannerel.android.School.wx.module.school.chat.parent.ParentChatActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatContactsActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatRoomActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatItemModel;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ChatListsTest extends ChatTestSupport {

    /**
     * Puts the three string extras and the partner's identity, id and name (joined with no
     * separator) into one list on each side. For example, parent 401 opening teacher 201 named 李华
     * is expected as PARENT, 401, 101, TEACHER201李华, so a mismatch shows all four values at once.
     * The chatModel extra must be present or the getter calls throw.
     */
    private static void assertRoom(Intent room, String sendIdentity, String sendId, String mySchoolId, String partner) {
        TeacherChatItemModel chatModel = (TeacherChatItemModel) room.getSerializableExtra("chatModel");
        assertEquals(Arrays.asList(sendIdentity, sendId, mySchoolId, partner),
                Arrays.asList(room.getStringExtra("sendIdentity"), room.getStringExtra("sendId"),
                        room.getStringExtra("mySchoolId"), chatModel.getUserIdentity() + chatModel.getIdentityId() + chatModel.getRealName()));
    }

    @Test
    public void parentSeesTheClassTeachersWithUnreadMarkersAndOpensAChat() {
        loggedInAs("13800000001", "parent123");
        click(start(MenuActivity.class, new Intent().putExtra("type", "1").putExtra("parentModel", parentModel()))
                .findViewById(R.id.btn_chat));
        // waitForStart returns the Intent that the menu button fired, and start then uses it to
        // create the chat screen itself.
        ParentChatActivity chat = start(ParentChatActivity.class, waitForStart(ParentChatActivity.class));
        ListView list = chat.findViewById(R.id.xlv_chat);
        // The list fills asynchronously, so the test waits for a known row before it reads any
        // row.
        waitUntil("teachers", () -> row(list, "赵敏") != null);
        // textsOf gives the row's visible texts in order: the teacher's name, then the unread
        // count.
        assertEquals(Arrays.asList("李华", "2"), textsOf(row(list, "李华")));
        assertEquals(Arrays.asList("赵敏", "1"), textsOf(row(list, "赵敏")));

        // clickRow turns the shown row into its adapter position and fires an item click, as a tap
        // would.
        clickRow(list, "李华");
        assertRoom(waitForStart(TeacherChatRoomActivity.class), "PARENT", "401", "101", "TEACHER201李华");
    }

    @Test
    public void teacherSeesRecentContactsOfTheChosenClassAndOpensAChat() {
        loggedInAs("13800000002", "teacher123");
        click(start(MenuActivity.class, new Intent().putExtra("teacherModel", teacherModel())).findViewById(R.id.btn_chat));
        TeacherChatActivity chat = start(TeacherChatActivity.class, waitForStart(TeacherChatActivity.class));
        ListView list = chat.findViewById(R.id.xlv_chat);
        waitUntil("contacts of class 1", () -> row(list, "陈静") != null);
        // subList(1, 4) skips the list's first text and checks the next three in order.
        assertEquals(Arrays.asList("王芳", "陈静", "1"), textsOf(list).subList(1, 4));
        run(500); // the screen asks for class 1 twice (onCreate and onResume): let both answers come first

        click(chat.findViewById(R.id.tv_teacher_chat_title));
        // Tapping the title opens a popup of classes, which Robolectric records on the
        // application's shadow.
        ListView classes = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_homework_title);
        // Position 1 is the second class in the teacher model, class 102, which the title then
        // shows as CLASS_2.
        classes.performItemClick(classes.getChildAt(1), 1, 1);
        waitUntil("contacts of class 2", () -> row(list, "刘洋") != null);
        // A class 1 contact must be gone, which proves the rows were replaced rather than
        // appended.
        assertNull(row(list, "王芳"));
        assertEquals(CLASS_2, ((TextView) chat.findViewById(R.id.tv_teacher_chat_title)).getText().toString());

        clickRow(list, "刘洋");
        assertRoom(waitForStart(TeacherChatRoomActivity.class), "TEACHER", "201", "102", "PARENT453刘洋");
    }

    @Test
    public void teacherDirectoryListsTheClassAToZAndCallsTextsAndChats() {
        TeacherChatContactsActivity contacts = openTeacherDirectory();
        ListView list = contacts.findViewById(R.id.lv_parent);
        // The per-row action labels are filtered out, leaving each letter header followed by its
        // contacts.
        assertEquals(Arrays.asList("C", "陈静", "W", "王芳", "Z", "周强", "赵敏"),
                textsOf(list).stream().filter(t -> !t.matches("电话|短信|聊天")).collect(Collectors.toList()));

        // the side index: touching "Z" (row 26 of 27) jumps to the first Z contact
        View side = contacts.findViewById(R.id.sidrbar);
        // 25.5/27 of the height is the centre of band index 25 (the 26th of 27 equal bands), so
        // small rounding either way still lands on Z.
        float y = side.getHeight() * 25.5f / 27;
        side.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals("Z", ((TextView) contacts.findViewById(R.id.dialog)).getText().toString());
        assertEquals(2, list.getSelectedItemPosition());

        click(row(list, "王芳").findViewById(R.id.tv_item_contact_phone));
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts a dial Intent to 王芳's number rather than placing the call.
        click(call.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL + " tel:13800000001", dial.getAction() + " " + dial.getDataString());

        click(row(list, "王芳").findViewById(R.id.tv_item_contact_message));
        AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
        click(sms.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming with an empty box only shows a toast, and no row reaches the SMS table.
        assertEquals("请输入短信内容", lastToast());
        assertEquals(0, server.store.table("smsMessages").size());
        // findEdit searches the whole dialog view tree for its first EditText.
        findEdit(sms.getWindow().getDecorView()).setText("明天上午家长会，请准时参加。");
        click(sms.getButton(DialogInterface.BUTTON_POSITIVE));
        waitForToast("短信已发送");
        // The stored row keeps the contact's phone number and the typed text in separate fields.
        assertEquals("13800000001 明天上午家长会，请准时参加。", server.store.table("smsMessages").get(0).get("phoneNum")
                + " " + server.store.table("smsMessages").get(0).get("messageContent"));

        // The directory's chat action opens the same chat room as the list screens, here for
        // parent 452.
        click(row(list, "周强").findViewById(R.id.tv_item_contact_chat));
        assertRoom(waitForStart(TeacherChatRoomActivity.class), "TEACHER", "201", "101", "PARENT452周强");
    }

    /** Logs in as the teacher and opens the class directory from the chat list, once it lists its contacts. */
    private TeacherChatContactsActivity openTeacherDirectory() {
        loggedInAs("13800000002", "teacher123");
        // The add icon on the chat list opens the directory. This screen takes the teacher model
        // under "model", not the menu's "teacherModel".
        click(start(TeacherChatActivity.class, new Intent().putExtra("model", teacherModel())).findViewById(R.id.iv_teacher_chat_add));
        TeacherChatContactsActivity contacts = start(TeacherChatContactsActivity.class, waitForStart(TeacherChatContactsActivity.class));
        ListView list = contacts.findViewById(R.id.lv_parent);
        waitUntil("directory", () -> row(list, "赵敏") != null);
        return contacts;
    }

    @Test
    public void aContactWithoutANameStillLetsTheDirectoryShow() {
        // Parent 452's name is blanked before the directory loads. The screen must still render:
        // 周强 leaves the Z group, and a "#" header shows with no name text after it, because
        // textsOf skips empty texts.
        server.store.find("parentIdentities", "parentIdentityId", "452").put("realName", "");
        ListView list = openTeacherDirectory().findViewById(R.id.lv_parent);
        assertEquals(Arrays.asList("C", "陈静", "W", "王芳", "Z", "赵敏", "#"),
                textsOf(list).stream().filter(t -> !t.matches("电话|短信|聊天")).collect(Collectors.toList()));
    }

    /**
     * Depth-first search that checks the view before its children and returns the first EditText
     * in child order, or null if the tree holds none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = findEdit(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
