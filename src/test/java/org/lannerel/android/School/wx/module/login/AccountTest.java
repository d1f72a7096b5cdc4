/*
 * Covers log-in, registration with an SMS code, password reset and log-out, checking both the
 * server store and the values the app writes through SharedPreferenceService. Screens started for
 * a result are checked by waitForLoggedIn, which waits for the activity to finish and reads its
 * result code; receiveResult then hands that result to the caller. SMS codes are read from the
 * server's captchas table once the send request has reached it.
 */
package org.lannerel.android.School.wx.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;

import org.junit.Test;
import org.lannerel.android.School.wx.AppTestSupport;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.HomeActivity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import schoolserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestSupport {

    private static String pref(String key) {
        // An absent key reads as "", so a cleared value and a missing one compare alike.
        return SharedPreferenceService.getInstance().get(key, "");
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }



    /** Waits until the screen closed itself and checks it answered "logged in" (130). */
    private static void waitForLoggedIn(Activity a) {
        waitUntil(a.getClass().getSimpleName() + " to finish", a::isFinishing);
        assertEquals(LoginActivity.LOGIN_RESPONSE, shadowOf(a).getResultCode());
    }

    /** The captcha the server issued (and printed) for the phone. */
    private String captcha(String phone) {
        // The code is created by the server's request handler, so the store is polled until the
        // row exists rather than read right after the tap.
        waitUntil("captcha for " + phone, () -> server.store.find("captchas", "phoneNum", phone) != null);
        return String.valueOf(server.store.find("captchas", "phoneNum", phone).get("code"));
    }

    @Test
    public void logInFromMineTabStoresProfileAndOpensTheTab() {
        HomeActivity home = start(HomeActivity.class);
        // While logged out the mine tab starts login for a result; the request is kept to hand the
        // result back.
        click(home, R.id.home_tab_mine);
        Intent request = waitForStart(LoginActivity.class);
        LoginActivity login = start(LoginActivity.class, request);
        type(login, R.id.login_user_edt, "13800000001");
        type(login, R.id.login_pw_edt, "parent123");
        click(login, R.id.btn_login);
        waitForLoggedIn(login);
        // A successful login stores the profile returned by the server in preferences.
        assertEquals("13800000001", pref("username"));
        assertEquals("小明妈妈", pref("nickname"));
        assertEquals("1", pref("userInfoId"));
        assertEquals("滨湖区", pref("regionName"));

        // The result is fed back by hand; home must then redraw the mine tab with the user's
        // nickname and points.
        shadowOf(home).receiveResult(request, LoginActivity.LOGIN_RESPONSE, new Intent());
        waitForText(home, "小明妈妈");
        waitForText(home, "积分:20");
    }

    @Test
    public void formRulesAndWrongPasswordAreRefused() {
        LoginActivity login = start(LoginActivity.class);
        // Form rules are checked locally before any request, so the toast is already there and
        // lastToast needs no wait.
        type(login, R.id.login_user_edt, "1380000");
        type(login, R.id.login_pw_edt, "parent123");
        click(login, R.id.btn_login);
        assertEquals("用户名为11位数字手机号码", lastToast());

        type(login, R.id.login_user_edt, "13800000001");
        type(login, R.id.login_pw_edt, "abc");
        click(login, R.id.btn_login);
        assertEquals("密码由字母、数字、下划线组成,密码长度为6-16位", lastToast());

        // A well-formed wrong password reaches the server; the screen stays open and nothing is
        // stored.
        type(login, R.id.login_pw_edt, "parent999");
        click(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", pref("username"));
    }

    @Test
    public void registerWithSmsCodeLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_regist);
        Intent request = waitForStart(RegisterActivity.class);
        RegisterActivity register = start(RegisterActivity.class, request);
        type(register, R.id.register_user_edt, "13900000009");
        Button send = (Button) register.findViewById(R.id.register_vercode);
        click(register, R.id.register_vercode);
        waitForToast("验证码已发送");
        // The send button turns into a disabled countdown; a value from 55 to 59 shows it started
        // just under 60 and is ticking.
        waitUntil("countdown", () -> send.getText().toString().endsWith("秒后重发"));
        assertFalse(send.isEnabled());
        int left = Integer.parseInt(send.getText().toString().replace("秒后重发", ""));
        assertTrue("countdown " + left, left >= 55 && left < 60);

        type(register, R.id.register_code, captcha("13900000009"));
        type(register, R.id.register_user_pass, "newuser1");
        type(register, R.id.register_user_ncik, "小红爸爸");
        click(register, R.id.regist_to);
        waitForLoggedIn(register);
        Map<String, Object> user = server.store.find("users", "loginName", "13900000009");
        assertEquals("小红爸爸", user.get("nickName"));
        // The password is stored as typed, and the userId preference matches the server's
        // userInfoId.
        assertEquals("newuser1", user.get("password"));
        assertEquals("13900000009", pref("username"));
        assertEquals(String.valueOf(user.get("userInfoId")), pref("userId"));

        // The register result returns to login, which then finishes with the same result code.
        shadowOf(login).receiveResult(request, LoginActivity.LOGIN_RESPONSE, new Intent());
        waitForLoggedIn(login);
    }

    @Test
    public void wrongSmsCodeAndTakenPhoneAreRefused() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, R.id.register_user_edt, "13800000001");
        click(register, R.id.register_vercode);
        // A taken phone is refused before any code is sent, and the button stays enabled.
        waitForToast("该手机号已注册");
        assertTrue(register.findViewById(R.id.register_vercode).isEnabled());

        type(register, R.id.register_user_edt, "13900000008");
        click(register, R.id.register_vercode);
        // Waiting for the captcha ensures the send finished; a wrong code is then refused and no
        // user is created.
        captcha("13900000008");
        type(register, R.id.register_code, "000000x");
        type(register, R.id.register_user_pass, "newuser1");
        type(register, R.id.register_user_ncik, "小刚");
        click(register, R.id.regist_to);
        waitForToast("验证码错误");
        assertNull(server.store.find("users", "loginName", "13900000008"));
        assertFalse(register.isFinishing());
    }

    @Test
    public void forgotPasswordChangesItAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_problem);
        ForgetpassActivity forget = start(ForgetpassActivity.class, waitForStart(ForgetpassActivity.class));
        type(forget, R.id.forget_user_edt, "13800000001");
        click(forget, R.id.forget_vercode);
        waitForToast("验证码已发送");
        String code = captcha("13800000001");
        type(forget, R.id.forget_code, code);
        type(forget, R.id.forget_user_pass, "fresh_pw1");
        type(forget, R.id.forget_user_repass, "fresh_pw2");
        click(forget, R.id.forget_to);
        // Mismatched passwords are refused locally and the stored password is unchanged.
        assertEquals("新密码和确认密码不一致", lastToast());
        assertEquals("parent123", server.store.find("users", "loginName", "13800000001").get("password"));

        type(forget, R.id.forget_user_repass, "fresh_pw1");
        click(forget, R.id.forget_to);
        // After the reset the user is logged in and the new password is kept in preferences.
        waitForLoggedIn(forget);
        assertEquals("fresh_pw1", server.store.find("users", "loginName", "13800000001").get("password"));
        assertEquals("fresh_pw1", pref("password"));
        assertEquals("小明妈妈", pref("nickname"));
    }

    @Test
    public void logOutFromMineReturnsHomeClearsTheBadgeAndSchoolAsksForLogin() {
        // An unread message addressed to a teacher identity, so the school tab shows a badge once
        // the teacher logs in.
        server.store.table("messages").add(Store.row("stationMessageId", "901", "mySchoolId", "101",
                "sendUserIdentity", "PARENT", "sendUserIdentityId", "301", "receiveUserIdentity", "TEACHER",
                "receiveUserIdentityId", "201", "messageType", "TEXT", "messageContent", "老师您好", "sendDt", Store.now(), "isRead", "FALSE"));
        // An ActivityController lets the test pause and resume home around receiving the login
        // result, so the resume runs after the login is in place.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        click(home, R.id.home_tab_mine);
        Intent request = waitForStart(LoginActivity.class);
        loggedInAs("13800000002", "teacher123");
        controller.pause();
        shadowOf(home).receiveResult(request, LoginActivity.LOGIN_RESPONSE, new Intent());
        controller.resume();
        // The badge is the second child of the school tab's layout.
        TextView badge = (TextView) ((ViewGroup) home.findViewById(R.id.home_tab_school)).getChildAt(1);
        waitUntil("school badge", badge::isShown);
        waitForText(home, "李老师");

        // Exit clears the stored login and the teacher's details at once, and the school tab then
        // asks for login again.
        click(home, R.id.tv_mine_exit);
        assertEquals("", pref("username"));
        assertEquals("", pref("password"));
        assertFalse(texts(home).contains("李老师"));
        assertFalse(badge.isShown());
        click(home, R.id.home_tab_school);
        waitForStart(LoginActivity.class);
    }
}
