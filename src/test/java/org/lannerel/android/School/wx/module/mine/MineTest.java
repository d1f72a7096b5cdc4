/*
 * Tests the "mine" tab and the screens it leads to: the profile header, profile editing with a
 * photo pick and region choice, sharing the app, settings switches that the welcome screen honours
 * on the next start, feedback, the image viewer and the share dialogs. Tests log in through the
 * support class, drive the UI, and then assert on server.store rows, activity results and what
 * OnekeyShare recorded as last shown. Images are told apart only by size: png writes a blank
 * square bitmap of a chosen width, and bitmapWidth reads back the width an ImageView shows.
 */
package org.lannerel.android.School.wx.module.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.google.gson.Gson;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicDetailModel;
import org.lannerel.android.School.wx.module.main.HomeActivity;
import org.lannerel.android.School.wx.module.news.model.NewsDetailModel;
import org.lannerel.android.School.wx.module.primary_school.model.DrawItemModel;
import org.lannerel.android.School.wx.module.welcome.WelcomeActivity;
import org.lannerel.android.School.wx.util.ShareUtils;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestSupport {



    /**
     * The nickname appearing is the signal that the profile fetch has finished. The home activity
     * is returned for further taps and checks.
     */
    private static HomeActivity mineTabOf(String phone, String password, String nick) {
        loggedInAs(phone, password);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.home_tab_mine);
        waitForText(home, nick);
        return home;
    }

    private static File png(String name, int width) throws Exception {
        // Files go into the app's cache directory, and a file of the same name is overwritten.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the width matters to the tests, so the content stays blank and the quality
            // value has no effect on the lossless PNG.
            Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static int bitmapWidth(ImageView view) {
        // -1 covers a null drawable or a placeholder that is not a bitmap, so polling continues
        // until a real bitmap is shown.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    @Test
    public void headerShowsPhotoNicknameAndCredits() {
        HomeActivity home = mineTabOf("13800000002", "teacher123", "李老师");
        waitForText(home, "积分:50");
        ImageView head = home.findViewById(R.id.tv_mine_head);
        // The wait ends when the shown bitmap is 48 pixels wide, the width of the server's photo
        // for this user.
        waitUntil("the server's head photo", () -> bitmapWidth(head) == 48);
    }

    @Test
    public void editProfileChangesWhatTheHeaderShows() throws Exception {
        HomeActivity home = mineTabOf("13800000001", "parent123", "小明妈妈");
        click(home, R.id.ll_mine_detail);
        Intent request = waitForStart(MineInfoActivity.class);
        // The intent the header tap started is reused to launch the screen, so it gets the same
        // extras the app passes.
        MineInfoActivity info = start(MineInfoActivity.class, request);
        assertEquals("滨湖区", ((TextView) info.findViewById(R.id.tv_mine_info_region)).getText().toString());
        Map<String, Object> user = server.store.find("users", "loginName", "13800000001");

        click(info, R.id.ll_mine_info_head);
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result is answered with a file Uri of a 30-pixel PNG, and the screen must
        // upload it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png("me.png", 30))));
        // The upload is recognised when the user's headPath no longer holds its seeded value.
        waitUntil("the new head photo stored", () -> !"/files/head_user1.png".equals(user.get("headPath")));

        click(info, R.id.tv_mine_info_region);
        waitUntil("the region list", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Choosing the first region must change the region from the one shown before; the save
        // below checks the stored name.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ((EditText) info.findViewById(R.id.et_mine_info_nick)).setText("明明妈");
        click(info, R.id.btn_mine_info_save);
        waitUntil("save", info::isFinishing);
        // Saving must finish the screen with this result code and write both the nickname and the
        // region to the user row.
        assertEquals(4373, shadowOf(info).getResultCode());
        assertEquals("明明妈", user.get("nickName"));
        assertEquals("梁溪区", user.get("regionName"));

        // Home is given that same result for its original request, which must make it reload the
        // header: the new nickname and the 30-pixel photo.
        shadowOf(home).receiveResult(request, 4373, null);
        waitForText(home, "明明妈");
        ImageView head = home.findViewById(R.id.tv_mine_head);
        waitUntil("the uploaded head photo", () -> bitmapWidth(head) == 30);
    }

    @Test
    public void shareTheAppSendsItsLink() {
        mineTabOf("13800000001", "parent123", "小明妈妈");
        // The userId preference is set before the share screen starts; the fixed link expected
        // below is built from it.
        SharedPreferenceService.getInstance().put("userId", "1");
        MineShareActivity share = start(MineShareActivity.class);
        click(share, R.id.btn_mine_share);
        String link = "http://wap.sharehost.example/wap?MQ==";
        assertEquals(link, OnekeyShare.getLastShown().getUrl());
        // Item 4 of the platform dialog must pick the short-message platform, and the message text
        // must end with the app link.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        assertEquals("ShortMessage", OnekeyShare.getLastPlatform().getName());
        assertTrue(OnekeyShare.getLastShareParams().getText().endsWith(link));
    }

    @Test
    public void settingsSwitchesAreReadAtNextStartAndLeadToTheirPages() throws Exception {
        loggedInAs("13800000001", "parent123");
        MoreActivity more = start(MoreActivity.class);
        ((Switch) more.findViewById(R.id.sw_more_noti)).setChecked(false);
        ((Switch) more.findViewById(R.id.sw_more_lock)).setChecked(true);
        // With notifications off and the lock switch on, the first welcome start leads to the
        // guide and the second to home.
        start(WelcomeActivity.class);
        waitForStart(org.lannerel.android.School.wx.module.welcome.GuideActivity.class);
        start(WelcomeActivity.class);
        waitForStart(HomeActivity.class);
        // After these starts the push service must be stopped and the welcome screen's static wake
        // lock held, which shows that both switch values were read.
        assertTrue(JPushInterface.isPushStopped(more));
        // The wake lock is a private static field, so it is read by reflection with a null
        // receiver.
        Field lock = WelcomeActivity.class.getDeclaredField("ms_wakeLock");
        lock.setAccessible(true);
        assertTrue(((PowerManager.WakeLock) lock.get(null)).isHeld());

        click(more, R.id.ll_more_about);
        // Each settings row is checked to start its screen, and that screen is then launched from
        // the started intent to inspect its content.
        Activity about = start(AboutSxlActivity.class, waitForStart(AboutSxlActivity.class));
        assertFalse(((TextView) about.findViewById(R.id.txt_about)).getText().toString().isEmpty());
        click(more, R.id.ll_more_agreement);
        Activity agreement = start(AgreementActivity.class, waitForStart(AgreementActivity.class));
        WebView web = agreement.findViewById(R.id.webAgreement);
        // The agreement page loads from the app's assets, not from the server.
        assertEquals("file:///android_asset/user_agreement.html", shadowOf(web).getLastLoadedUrl());
        click(more, R.id.ll_more_feedback);
        waitForStart(FeedBackActivity.class);
    }

    @Test
    public void feedbackIsStoredAndAnEmptyTextRefused() {
        loggedInAs("13800000001", "parent123");
        FeedBackActivity feedback = start(FeedBackActivity.class);
        click(feedback, R.id.Rey_feedback_type);
        Dialog types = ShadowDialog.getLatestDialog();
        ListView list = types.findViewById(R.id.listview);
        // The row at position 3 is built from the list adapter and its layItem view clicked. That
        // choice must show BUG as the type.
        list.getAdapter().getView(3, null, list).findViewById(R.id.layItem).performClick();
        assertEquals("BUG", ((TextView) feedback.findViewById(R.id.txt_feedback_type)).getText().toString());

        // No text has been entered yet, so sending must be refused with a toast and leave no
        // feedback row for user 1.
        click(feedback, R.id.btn_ok);
        assertEquals("反馈内容不能为空", lastToast());
        assertTrue(server.store.where("feedbacks", f -> "1".equals(f.get("userInfoId"))).isEmpty());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("作业图片打不开");
        click(feedback, R.id.btn_ok);
        // Sending finishes the screen after the server stores the row. Without a title the row
        // gets the default title, and it keeps the chosen type.
        waitUntil("sent", feedback::isFinishing);
        Map<String, Object> stored = server.store.find("feedbacks", "userInfoId", "1");
        assertEquals("未命名标题", stored.get("title"));
        assertEquals("作业图片打不开", stored.get("detail"));
        assertEquals("BUG", stored.get("feedbackType"));
    }

    @Test
    public void imageViewerShowsTheLocalFileItsCallersPass() throws Exception {
        Bundle bundle = new Bundle();
        // The path is put in as a Serializable String under imgLocalPath, the form callers use,
        // and the viewer must show that 64-pixel file.
        bundle.putSerializable("imgLocalPath", png("homework.png", 64).getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyNewPicassoActivity.class).putExtras(bundle);
        MyNewPicassoActivity viewer = start(MyNewPicassoActivity.class, intent);
        assertEquals(64, bitmapWidth(viewer.findViewById(R.id.imageview)));
    }

    @Test
    public void shareDialogsOfNewsTopicsAndDistrictImagesCarryTheirLinks() {
        Activity screen = start(MineShareActivity.class);
        // Gson's fromJson reads leniently, so these literals with unquoted keys and single quotes
        // parse into the models.
        Gson gson = new Gson();
        String host = AddressManager.getHost();
        // showDraw is chosen by model type. For news, the link is built from cornerInfoId and the
        // title is taken as given.
        ShareUtils.showDraw(screen, gson.fromJson("{vo:{cornerInfoId:'3',infoTitle:'开学须知',infoContent:'<p>九月一日&nbsp;开学</p>'}}", NewsDetailModel.class));
        assertEquals(host + "/schoolwap/cornerInfo/toCornerInfoDetail/3", OnekeyShare.getLastShown().getUrl());
        assertEquals("开学须知", OnekeyShare.getLastShown().getTitle());
        // The HTML content is shared as plain text: tags are dropped and &nbsp; is removed rather
        // than turned into a space.
        assertEquals("九月一日开学", OnekeyShare.getLastShown().getText());

        // A topic model gives a public-benefit link built from its publicBenefitId.
        ShareUtils.showDraw(screen, gson.fromJson("{vo:{publicBenefitId:'7',title:'图书漂流',content:'捐一本书'}}", TopicDetailModel.class));
        assertEquals(host + "/schoolwap/publicBenefit/toPublicBenefitDetail/7", OnekeyShare.getLastShown().getUrl());

        // A district image model needs only schoolId to build its link.
        ShareUtils.showDraw(screen, gson.fromJson("{schoolId:'5'}", DrawItemModel.class));
        String link = host + "/schoolwap/school/toSchoolDistrictImg/5";
        assertEquals(link, OnekeyShare.getLastShown().getUrl());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 must pick the SinaWeibo platform. Its text ends with the link, and it carries the
        // cached launcher icon as the image.
        shadowOf(dialog).clickOnItem(2);
        assertEquals("SinaWeibo", OnekeyShare.getLastPlatform().getName());
        assertTrue(OnekeyShare.getLastShareParams().getText().endsWith(link));
        assertEquals(FileHelper.PATH_CACHE + "icLauncher.jpg", OnekeyShare.getLastShareParams().getImagePath());
    }
}
