/*
 * Drives the teacher's homework publishing screen under Robolectric and checks what the server's
 * store holds afterwards. The helpers build the launch Intent from a Gson-parsed teacher entry,
 * attach files through the picker result, hold the voice button, and tick classes in the send
 * dialog; saved() then reads the matching rows back from the "homeworks" table. A homework needs
 * text or an attachment before sendTo can work, because an empty send shows a toast and opens no
 * dialog. The tests cover a full publish with four attachments, a scheduled versus immediate
 * publish time, the refusal cases and the four-attachment cap, and that each row carries the
 * identity of the teacher who is logged in at the time.
 */
package org.lannerel.android.School.wx.module.school.homework;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.google.gson.Gson;

import org.joda.time.DateTime;
import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.Dialog.DialogGetImg;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.HomeworkDetailActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.HomeworkListActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.PublishHomeWorkActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishHomeworkTest extends AppTestSupport {
    /**
     * Class entries for the teacher JSON; their mySchoolId values, "101" and "102", are what the
     * saved rows are later compared against.
     */
    static final String CLASS1 = "{\"classDisplayName\":\"梁溪实验小学 一年级(1)班\",\"mySchoolId\":\"101\"}";
    static final String CLASS2 = "{\"classDisplayName\":\"梁溪实验小学 一年级(2)班\",\"mySchoolId\":\"102\"}";

    /** The School tab's teacher entry of teacher 201 (classes 101, 102) or 202 (class 101). */
    static SchoolTeacherItemModel teacher(int id) {
        // Any id other than 201 gets only CLASS1, so for teacher(202) index 0 is the only class
        // the send dialog can tick.
        return new Gson().fromJson("{\"teacherIdentityId\":" + id + ",\"orgDisplayName\":\"梁溪实验小学\",\"myTeachSchools\":["
                + CLASS1 + (id == 201 ? "," + CLASS2 : "") + "]}", SchoolTeacherItemModel.class);
    }

    static PublishHomeWorkActivity publisher(int teacherId) {
        // Set before start() so the activity sees mounted storage from its first lifecycle call;
        // the tests also write their files under this storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The teacher entry travels under the "model" extra, the same key the list screens are
        // started with.
        return start(PublishHomeWorkActivity.class, new Intent().putExtra("model", teacher(teacherId)));
    }

    static int attachments(Activity a) {
        // The adapter of the file grid is the only place the tests read the attachment count from.
        return ((GridView) a.findViewById(R.id.gv_publish_file)).getAdapter().getCount();
    }

    /** Picks a file through the system picker the attach button opens. */
    static void attachFile(PublishHomeWorkActivity a, File file) {
        // The click must start an activity for result; otherwise getNextStartedActivityForResult()
        // returns null and the next line throws. For that reason the cap test checks a refused
        // click directly rather than through this helper.
        click(a, R.id.iv_publish_file);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** Holds the voice button for the given time. */
    static void holdVoice(PublishHomeWorkActivity a, long millis) {
        View voice = a.findViewById(R.id.iv_publish_voice);
        // DOWN at event time 0 and UP at event time millis, with run(millis) between them
        // advancing the scheduler so timed work fires. The test expects a 300 ms hold to be
        // refused as too short and a 1300 or 1600 ms hold to be accepted.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        run(millis);
        voice.dispatchTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Taps send, ticks the classes at the given places of the class dialog and returns the dialog. */
    static Dialog sendTo(PublishHomeWorkActivity a, int... classes) {
        click(a, R.id.tv_publish_send);
        // The class dialog is taken to be the latest dialog shown after the send tap.
        Dialog d = ShadowDialog.getLatestDialog();
        GridView grid = d.findViewById(R.id.grid_classes);
        for (int i : classes) {
            // Each index builds a fresh row through getView(i, null, grid) and clicks that row's
            // check box. With no indexes the dialog comes back with nothing ticked, which the
            // refusal test relies on.
            grid.getAdapter().getView(i, null, grid).findViewById(R.id.check_box).performClick();
        }
        return d;
    }

    static File file(String name, String text) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        // Writes the text as UTF-8 into the root of external storage, where the picker result in
        // attachFile can point.
        Files.write(f.toPath(), text.getBytes("UTF-8"));
        return f;
    }

    List<Map<String, Object>> saved(String content) {
        // Matches on the exact content text. Publishing to n classes stores n rows with the same
        // content, one per class.
        return server.store.where("homeworks", h -> content.equals(h.get("content")));
    }

    @Test
    public void teacherPublishesTextPhotosFileAndVoiceToTwoClasses() throws Exception {
        loggedInAs("13800000002", "teacher123");
        PublishHomeWorkActivity a = publisher(201);
        ((EditText) a.findViewById(R.id.et_publish_input)).setText("预习《小蝌蚪找妈妈》，圈出生字。");
        // a photo from the gallery, through the pick dialog
        click(a, R.id.iv_publish_img);
        // avatar_two is the gallery choice, and it has to start ACTION_PICK for the result below
        // to be delivered.
        ShadowDialog.getLatestDialog().findViewById(R.id.avatar_two).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/42");
        byte[] png;
        // The bytes are fetched from the image host so the screen decodes a real PNG and not an
        // empty stream.
        try (InputStream in = new URL(AddressManager.getImgHost() + "/files/hw_jiangnan.png").openStream()) {
            png = in.readAllBytes();
        }
        // Makes the shadow content resolver return those bytes for the content Uri that the pick
        // result carries.
        shadowOf(a.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // a photo from the camera
        click(a, R.id.iv_publish_img);
        // avatar_one is the camera choice. Its result carries a Bitmap in the "data" extra instead
        // of a Uri.
        ShadowDialog.getLatestDialog().findViewById(R.id.avatar_one).performClick();
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
        // a picture through the file button, under a name that is not plain ASCII, and a voice note
        File picked = new File(Environment.getExternalStorageDirectory(), "豆子数字.png");
        Files.write(picked.toPath(), png);
        attachFile(a, picked);
        holdVoice(a, 1600);
        // Four attachments: two photos, one picked file and one voice note. This already reaches
        // the cap that the refusal test checks.
        assertEquals(4, attachments(a));

        // Ticks both classes of teacher 201 and confirms.
        sendTo(a, 0, 1).findViewById(R.id.positiveButton).performClick();
        waitForToast("作业发布成功");
        // A successful publish closes the screen.
        assertTrue(a.isFinishing());
        List<Map<String, Object>> rows = saved("预习《小蝌蚪找妈妈》，圈出生字。");
        // One row per ticked class, in tick order, each carrying the teacher id as a string.
        assertEquals(2, rows.size());
        assertEquals("101", rows.get(0).get("mySchoolId"));
        assertEquals("102", rows.get(1).get("mySchoolId"));
        assertEquals("201", rows.get(0).get("teacherIdentityId"));
        List<Map<String, Object>> files = (List<Map<String, Object>>) rows.get(0).get("fileList");
        // Types follow attach order: gallery photo, camera photo, the PNG added through the file
        // button (still typed IMAGE), then the voice note.
        assertEquals("IMAGE IMAGE IMAGE AUDIO", files.stream().map(f -> (String) f.get("fileType")).reduce((x, y) -> x + " " + y).get());
        // Accepts a positive whole number followed by "S", for example "1S" or "16S", but not "0S"
        // or "1.6S".
        assertTrue(((String) files.get(3).get("audioLength")).matches("[1-9][0-9]*S"));
        HomeworkListActivity list = start(HomeworkListActivity.class, new Intent().putExtra("model", teacher(201)));
        waitForText(list, "预习《小蝌蚪找妈妈》");
        // the picked picture is shown under its own name and opens in the viewer once downloaded
        ((ListView) list.findViewById(R.id.xlv_homework)).performItemClick(null, 1, 0);
        Activity d = HomeworkListsTest.open(HomeworkDetailActivity.class);
        GridView grid = d.findViewById(R.id.mgv_homework_detail_file);
        waitUntil("4 files", () -> grid.getAdapter().getCount() == 4);
        // Index 2 is the third attachment, the picture picked through the file button.
        View item = grid.getAdapter().getView(2, null, grid);
        // The shown name keeps the original base name between a prefix and an "_s" suffix.
        assertTrue(((TextView) item.findViewById(R.id.tv_publish_hw_name)).getText().toString().endsWith("_豆子数字_s.png"));
        item.performClick();
        // Tapping the item starts the viewer only after the file has been saved locally. The local
        // path keeps the same name form.
        Intent view = waitForStart(MyNewPicassoActivity.class);
        assertTrue(view.getStringExtra("imgLocalPath").endsWith("_豆子数字_s.png"));
        // Starting the viewer with that exact Intent must load an image into its view.
        assertNotNull(((ImageView) start(MyNewPicassoActivity.class, view).findViewById(R.id.imageview)).getDrawable());
    }

    @Test
    public void aPickedTimeGoesOutAsPublishDtAndNowAgainDropsIt() {
        loggedInAs("13800000003", "teacher456");
        // Teacher 202 has a single class, so index 0 is the only one to tick.
        PublishHomeWorkActivity a = publisher(202);
        ((EditText) a.findViewById(R.id.et_publish_input)).setText("明天带一片树叶来上课。");
        Dialog d = sendTo(a, 0);
        // rbtb_select opens a TimePickerDialog, taken as the latest dialog.
        d.findViewById(R.id.rbtb_select).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(23, 59);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the time is chosen, the select button shows it as HH:mm.
        assertEquals("23:59", ((TextView) d.findViewById(R.id.rbtb_select)).getText().toString());
        d.findViewById(R.id.positiveButton).performClick();
        waitForToast("作业发布成功");
        // A picked time is sent as today's yyyy-MM-dd, a space, and the time with seconds 00, for
        // example "… 23:59:00".
        assertEquals(new DateTime().toString("yyyy-MM-dd") + " 23:59:00", saved("明天带一片树叶来上课。").get(0).get("publishDt"));

        PublishHomeWorkActivity b = publisher(202);
        ((EditText) b.findViewById(R.id.et_publish_input)).setText("今天读绘本十分钟。");
        Dialog e = sendTo(b, 0);
        // Picks the picker's default time first, so the tap on rbtb_now has a picked time to drop.
        e.findViewById(R.id.rbtb_select).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        e.findViewById(R.id.rbtb_now).performClick();
        // Takes the lower bound one second early. The fixed-width "yyyy-MM-dd HH:mm:ss" form sorts
        // chronologically as a string, so compareTo works as a time check.
        String before = new DateTime().minusSeconds(1).toString("yyyy-MM-dd HH:mm:ss");
        e.findViewById(R.id.positiveButton).performClick();
        // Waits on the store instead of the toast, since the bounds below only need the row to
        // exist.
        waitUntil("saved", () -> saved("今天读绘本十分钟。").size() == 1);
        String at = (String) saved("今天读绘本十分钟。").get(0).get("publishDt");
        // The stored time must fall between just before the send and now, so it is the send time
        // and not the picked one; the value itself is printed on failure.
        assertTrue(at, at.compareTo(before) >= 0 && at.compareTo(new DateTime().toString("yyyy-MM-dd HH:mm:ss")) <= 0);
    }

    @Test
    public void emptyHomeworkNoClassAndAFifthAttachmentAreRefused() throws Exception {
        loggedInAs("13800000002", "teacher123");
        PublishHomeWorkActivity a = publisher(201);
        // Row count taken before any send, so the refusal steps can show that nothing was stored.
        int homeworks = server.store.table("homeworks").size();
        click(a, R.id.tv_publish_send);
        assertEquals("文字内容或者附件最少要有一个哦！", lastToast());
        // The empty send stops at the toast, before the class dialog is created.
        assertNull(ShadowDialog.getLatestDialog());
        // text of spaces alone counts as no text
        ((EditText) a.findViewById(R.id.et_publish_input)).setText("   ");
        // Clears toasts so the assertion below proves that the second tap raised the toast again.
        ShadowToast.reset();
        click(a, R.id.tv_publish_send);
        assertEquals("文字内容或者附件最少要有一个哦！", lastToast());
        assertNull(ShadowDialog.getLatestDialog());
        ((EditText) a.findViewById(R.id.et_publish_input)).setText("读一读课文。");
        // Text is now present, so the dialog opens, but with no class ticked.
        Dialog d = sendTo(a);
        d.findViewById(R.id.positiveButton).performClick();
        assertEquals("请选择班级", lastToast());
        // A send with no class keeps the dialog open and the screen running, and stores nothing.
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
        assertEquals(homeworks, server.store.table("homeworks").size());

        // Too short a hold adds nothing; the count of 4 below comes from the four documents alone.
        holdVoice(a, 300);
        assertEquals("录音时间太短哦！", lastToast());
        for (int i = 0; i < 4; i++) {
            // Four small .doc files fill the attachment cap.
            attachFile(a, file("sheet" + i + ".doc", "第" + i + "页"));
        }
        assertEquals(4, attachments(a));
        Dialog last = ShadowDialog.getLatestDialog();
        click(a, R.id.iv_publish_img);
        assertEquals("文件总数不超过4个", lastToast());
        // At the cap the photo button only shows a toast; assertSame proves that no new pick
        // dialog was shown.
        assertSame(last, ShadowDialog.getLatestDialog());
        click(a, R.id.iv_publish_file);
        // At the cap the file button starts no picker.
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Cleared so the toast checked next comes from the voice hold.
        ShadowToast.reset();
        // A hold long enough to pass the length check is still refused by the cap.
        holdVoice(a, 1300);
        assertEquals("文件总数不超过4个", lastToast());
        assertEquals(4, attachments(a));
    }

    @Test
    public void aNewLoginPublishesUnderTheNewTeacher() {
        loggedInAs("13800000003", "teacher456");
        // First publish, as teacher 202, under that teacher's login.
        PublishHomeWorkActivity a = publisher(202);
        ((EditText) a.findViewById(R.id.et_publish_input)).setText("数一数教室里有几张桌子。");
        sendTo(a, 0).findViewById(R.id.positiveButton).performClick();
        waitForToast("作业发布成功");
        assertEquals("202", saved("数一数教室里有几张桌子。").get(0).get("teacherIdentityId"));

        // Switching login within the same process; the next row must carry the new teacher's id
        // and not the earlier one.
        loggedInAs("13800000002", "teacher123");
        PublishHomeWorkActivity b = publisher(201);
        ((EditText) b.findViewById(R.id.et_publish_input)).setText("抄写生字“春、风”。");
        // Index 1 ticks class 102, the second class of teacher 201.
        sendTo(b, 1).findViewById(R.id.positiveButton).performClick();
        // The description, which includes lastToast(), is built once when waitUntil is called, not
        // when it times out.
        waitUntil("saved or refused (" + lastToast() + ")", () -> b.isFinishing());
        assertEquals("201", saved("抄写生字“春、风”。").get(0).get("teacherIdentityId"));
    }

    @Test
    public void photoDialogShowsAGivenTitleAndClosesWithoutAListener() {
        // No login here; the dialog is exercised on its own, with the publisher as its context.
        PublishHomeWorkActivity a = publisher(202);
        // Built with a style, a title, an empty second text and a listener that does nothing; the
        // title must appear in avatar_title.
        DialogGetImg titled = new DialogGetImg(a, R.style.dialog_style, "添加照片", "", v -> { });
        titled.show();
        assertEquals("添加照片", ((TextView) titled.findViewById(R.id.avatar_title)).getText().toString());
        DialogGetImg plain = new DialogGetImg(a);
        plain.show();
        // The one-argument dialog has no click listener, yet cancel still dismisses it.
        plain.findViewById(R.id.avatar_cancel).performClick();
        assertFalse(plain.isShowing());
    }
}
