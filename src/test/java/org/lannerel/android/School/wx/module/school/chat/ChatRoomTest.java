/*
 * Robolectric tests of the one-to-one chat room: loading history, sending text and photos, loading
 * older messages by pulling down, opening an image full size, and unread markers clearing between
 * the two roles. Each test opens the room as a parent through parentRoom, acts on its views, then
 * checks the rows added to the fake server's messages table. For the camera path, a minimal
 * MediaScanner provider is registered under the media authority. It hands the room a content uri
 * and records which file the test must fill with PNG bytes. fileOf downloads a sent image from the
 * image host so the test can compare it.
 */
package org.lannerel.android.School.wx.module.school.chat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;

import org.junit.Test;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatRoomActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatItemModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatRecordItemModel;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import schoolserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatRoomTest extends ChatTestSupport {
    /**
     * Loaded once when the class loads, from a path relative to the working directory. read wraps
     * any IO failure in an unchecked exception so the static initializer can call it.
     */
    static final byte[] PNG = read("stubs/server/files/chat_blackboard.png");

    static byte[] read(String path) {
        try {
            return Files.readAllBytes(Paths.get(path));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The room as ParentChatActivity opens it for parent 401 and teacher 201. */
    static TeacherChatRoomActivity parentRoom() {
        // Fills the same extras that ChatListsTest's assertRoom checks: the teacher model names
        // the partner, and sendId, sendIdentity and mySchoolId describe the sender.
        TeacherChatItemModel teacher = new TeacherChatItemModel();
        teacher.setUserIdentity("TEACHER");
        teacher.setIdentityId("201");
        teacher.setRealName("李华");
        return start(TeacherChatRoomActivity.class, new Intent().putExtra("chatModel", teacher)
                .putExtra("sendId", "401").putExtra("sendIdentity", "PARENT").putExtra("mySchoolId", "101"));
    }

    List<Map<String, Object>> messages() {
        return server.store.table("messages");
    }

    /**
     * The row added most recently to messages. It throws if the table is empty.
     */
    Map<String, Object> last() {
        return messages().get(messages().size() - 1);
    }

    @Test
    public void historyLoadsAndATextIsSentUnlessEmpty() {
        loggedInAs("13800000001", "parent123");
        TeacherChatRoomActivity room = parentRoom();
        waitForText(room, "小明这周语文默写全对，表现很棒！");
        ListView list = room.findViewById(R.id.xlv_chat_record);
        assertEquals("李老师您好，小明今天有点咳嗽，麻烦您多留意一下。", ((TeacherChatRecordItemModel) list.getItemAtPosition(1)).getMessageContent());
        // Opening the room must have set message 4's isRead to TRUE on the server.
        assertEquals("TRUE", server.store.find("messages", "stationMessageId", "4").get("isRead"));

        // Both an empty box and a whitespace-only box must be rejected. The first case is checked
        // by its toast, the second by an unchanged message count after 300 ms of run time.
        int before = messages().size();
        click(room.findViewById(R.id.tv_chat_send));
        waitForToast("消息内容不能为空");
        ((EditText) room.findViewById(R.id.et_chat_cotent)).setText("  ");
        click(room.findViewById(R.id.tv_chat_send));
        run(300);
        assertEquals(before, messages().size());

        ((EditText) room.findViewById(R.id.et_chat_cotent)).setText("谢谢李老师！");
        click(room.findViewById(R.id.tv_chat_send));
        waitForToast("发送成功");
        // Joins six stored fields with no separators, so one comparison covers sender, receiver,
        // type and content.
        assertEquals("PARENT401TEACHER201TEXT谢谢李老师！", "" + last().get("sendUserIdentity") + last().get("sendUserIdentityId")
                + last().get("receiveUserIdentity") + last().get("receiveUserIdentityId") + last().get("messageType") + last().get("messageContent"));
        // After a successful send the input box must be empty.
        assertEquals("", ((EditText) room.findViewById(R.id.et_chat_cotent)).getText().toString());
        waitForText(room, "谢谢李老师！");
    }

    @Test
    public void pullingDownLoadsOlderMessages() {
        loggedInAs("13800000001", "parent123");
        // Adds twelve extra texts from parent 401 to teacher 201, with send times one minute
        // apart, so they have a known order.
        for (int i = 1; i <= 12; i++) {
            server.store.insert("messages", "stationMessageId", Store.row("mySchoolId", "101", "sendUserIdentity", "PARENT",
                    "sendUserIdentityId", "401", "receiveUserIdentity", "TEACHER", "receiveUserIdentityId", "201", "messageType", "TEXT",
                    "messageContent", "第" + i + "条", "sendDt", String.format("2026-05-05 08:%02d:00", i), "isRead", "TRUE"));
        }
        TeacherChatRoomActivity room = parentRoom();
        ListView list = room.findViewById(R.id.xlv_chat_record);
        waitUntil("newest ten", () -> list.getAdapter().getCount() == 12);
        // Scrolls to the top, then sends a drag from y 100 down to 600 in 50-pixel steps and a
        // release, all with the same event time. The adapter must then grow from 12 to 18 items.
        list.setSelection(0);
        run(200);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 600, 0));
        waitUntil("all sixteen with the older six", () -> list.getAdapter().getCount() == 18);
    }

    @Test
    public void photosFromCameraAndGalleryAreSentAndAnImageOpensFullSize() throws Exception {
        loggedInAs("13800000001", "parent123");
        TeacherChatRoomActivity room = parentRoom();
        // The camera path needs mounted external storage and a media provider, and MediaScanner
        // answers for MediaStore.AUTHORITY.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        waitForText(room, "小明这周语文默写全对，表现很棒！");
        // The add-file button reveals the photo and picture icons clicked below.
        click(room.findViewById(R.id.tv_chat_add_file));

        click(room.findViewById(R.id.iv_chat_photo));
        Intent camera = shadowOf(room).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The output uri is the fixed one that MediaScanner.call returns.
        assertEquals(Uri.parse("content://media/external/images/media/1"), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Plays the camera's part: writes the PNG bytes to the file whose path MediaScanner
        // recorded, then delivers RESULT_OK with no data.
        Files.write(new File(MediaScanner.scanned.getPath()).toPath(), PNG);
        shadowOf(room).receiveResult(camera, Activity.RESULT_OK, null);
        waitForToast("发送成功");
        assertEquals("IMAGE", last().get("messageType"));
        // fileOf downloads the stored image through the image host, and a non-empty body shows the
        // upload was stored.
        assertTrue(fileOf(last().get("messageContent")).length > 0);

        click(room.findViewById(R.id.iv_chat_picture));
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/77");
        // The shadow content resolver serves the picked uri from memory, so the gallery result
        // needs to carry only the uri.
        shadowOf(room.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(PNG));
        int before = messages().size();
        shadowOf(room).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // The gallery path is checked by waiting for one more stored message, not by a toast.
        waitUntil("gallery photo stored", () -> messages().size() == before + 1);
        assertTrue(fileOf(last().get("messageContent")).length > 0);

        ListView list = room.findViewById(R.id.xlv_chat_record);
        waitUntil("both photos in the history", () -> list.getAdapter().getCount() == 8);
        // Scans the shown rows from the top for the first visible image view. The loop has no
        // other exit, so it relies on at least one such row being on screen.
        for (int i = 0; ; i++) {
            android.view.View image = list.getChildAt(i).findViewById(R.id.iv_item_record_image);
            if (image != null && image.getVisibility() == android.view.View.VISIBLE) {
                TeacherChatRecordItemModel shown = (TeacherChatRecordItemModel) list.getItemAtPosition(list.getPositionForView(image));
                image.performClick();
                Intent full = waitForStart(MyNewPicassoActivity.class);
                // The full-size screen gets a local file path in imgLocalPath, and that file's
                // bytes must equal what the image host serves for the message.
                assertArrayEquals(fileOf(shown.getMessageContent()), Files.readAllBytes(Paths.get(full.getExtras().getString("imgLocalPath"))));
                break;
            }
        }
    }

    /** The device's media provider as far as a camera intent needs it: it scans the output file into a content uri. */
    public static class MediaScanner extends android.content.ContentProvider {
        /**
         * Static so the test can read the file uri after the room's call, and it keeps only the
         * latest call.
         */
        static Uri scanned;

        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            // arg is taken as a file path. The returned Bundle holds the fixed content uri under
            // EXTRA_STREAM.
            scanned = Uri.fromFile(new File(arg));
            android.os.Bundle out = new android.os.Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * Every other provider operation returns null or 0, because only call is used.
         */
        public boolean onCreate() { return true; }
        public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, android.content.ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** The stored file an image message names, as the image host serves it. */
    static byte[] fileOf(Object path) throws Exception {
        // Reads the whole response body over a plain URL connection, and try-with-resources closes
        // the stream.
        try (java.io.InputStream in = new java.net.URL(AddressManager.getImgHost() + path).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aMessageReachesTheOtherSideAndItsUnreadMarkerClearsWhenRead() {
        loggedInAs("13800000001", "parent123");
        TeacherChatRoomActivity room = parentRoom();
        ((EditText) room.findViewById(R.id.et_chat_cotent)).setText("李老师，明天的手工课要带剪刀吗？");
        click(room.findViewById(R.id.tv_chat_send));
        waitForToast("发送成功");

        // The login switches to the teacher after the parent's send. TeacherChatActivity is built
        // through a controller so the test can pause and resume it later.
        loggedInAs("13800000002", "teacher123");
        ActivityController<TeacherChatActivity> chats =
                Robolectric.buildActivity(TeacherChatActivity.class, new Intent().putExtra("model", teacherModel())).setup();
        ListView list = chats.get().findViewById(R.id.xlv_chat);
        // 王芳's row must show an unread count of 1 for the message just sent.
        waitUntil("王芳 with one unread", () -> row(list, "王芳") != null && textsOf(row(list, "王芳")).contains("1"));
        clickRow(list, "王芳");
        TeacherChatRoomActivity teacherRoom = start(TeacherChatRoomActivity.class, waitForStart(TeacherChatRoomActivity.class));
        waitForText(teacherRoom, "李老师，明天的手工课要带剪刀吗？");
        // The pause and resume come after the teacher has read the message, and the row must then
        // hold only its name text.
        chats.pause().resume();
        waitUntil("marker cleared", () -> row(list, "王芳") != null && textsOf(row(list, "王芳")).size() == 1);
    }
}
