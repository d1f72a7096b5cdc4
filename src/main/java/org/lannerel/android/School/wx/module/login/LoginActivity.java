/*
 * Lets a user sign in with an 11-digit phone number and a password. Button clicks arrive in
 * onClick, and the login button runs the Saripaar validator, which answers through
 * onValidationSucceeded or onValidationFailed according to the rules annotated on the two fields.
 * On success the credentials go to dologin. A response code of "1000" writes the profile into
 * shared preferences and the local database, then the activity finishes with result
 * LOGIN_RESPONSE. The register and forgot-password screens are started for a result, and when
 * either returns LOGIN_RESPONSE this screen passes the same result on and closes.
 */
package org.lannerel.android.School.wx.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.umeng.analytics.MobclickAgent;
import com.alvitia.android.zillacore.libzilla.api.HeaderUtils;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.login.model.LoginModel;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 登陆页
 *
 */
public class LoginActivity extends BaseActivity implements Validator.ValidationListener {
    /**
     * The rules run by their order value, so an empty field is reported first. Anything that is
     * not exactly 11 digits fails next; for example "1380013800", with 10 digits, fails the
     * pattern.
     */
    @Required(message = "请输入手机号码", order = 1)
    @Regex(message = "用户名为11位数字手机号码", order = 2, pattern = "^[0-9]{11,11}$")
    @InjectView(R.id.login_user_edt)
    EditText mEtLoginUsername;

    /**
     * Orders 3 to 5 run after the username rules. The pattern accepts 6 to 16 letters, digits or
     * underscores, so "abc12" (5 characters) or "pass word" (contains a space) fails.
     */
    @Required(message = "请输入密码", order = 3)
    @Password(order = 4)
    @Regex(message = "密码由字母、数字、下划线组成,密码长度为6-16位", order = 5, pattern = "^[a-zA-Z0-9_]{6,16}$")
    @InjectView(R.id.login_pw_edt)
    EditText mEtLoginPassword;
    /**
     * 登陆界面请求码
     */
    public static final int LOGIN_RESPONSE = 130;

    /**
     * Set in onCreate with this activity as its listener. The login button depends on it being set
     * before any click arrives.
     */
    Validator validator;
    /**
     * Created while the activity is constructed on the main thread, so the runnable posted after a
     * successful login runs where the dialog and finish may be touched.
     */
    Handler handler = new Handler();
    IWebService service;

    /**
     * Fixed values sent with every login request as the device type and the release type.
     */
    private String loginDevice = "ANDROID";
    String releaseType = "SCHOOL_WX";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        validator = ValidatorControllor.initValidator(this);
        // The service proxy is created once here, and every later login call goes through it.
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on resultCode, not requestCode. A LOGIN_RESPONSE result from either child
        // screen therefore closes this screen as well and forwards the same code. Any other result
        // leaves the login screen open.
        switch (resultCode) {
            case LOGIN_RESPONSE:
                Intent intent = new Intent();
                setResult(LOGIN_RESPONSE, intent);
                finish();
                break;
        }
    }

    @OnClick({R.id.iv_app_back, R.id.btn_problem, R.id.btn_login, R.id.btn_regist})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_regist:
                startActivityForResult(new Intent(this, RegisterActivity.class), LOGIN_RESPONSE);
                break;

            case R.id.iv_app_back:
                finish();
                break;

            case R.id.btn_problem:
                startActivityForResult(new Intent(this, ForgetpassActivity.class), LOGIN_RESPONSE);
                break;

            case R.id.btn_login:
                // Does not log in directly; the outcome comes back through onValidationSucceeded
                // or onValidationFailed.
                validator.validate();

                break;
        }


    }

    @Override
    public void onValidationSucceeded() {
        // The push registration id is passed to dologin together with the device and release type.
        String id = JPushInterface.getRegistrationID(this);
        final String username = mEtLoginUsername.getText().toString().trim();
        final String password = mEtLoginPassword.getText().toString().trim();
        // Both inputs are trimmed first, so surrounding spaces are neither sent in the
        // authorization header nor stored below.
        String auth = HeaderUtils.getAuthorization(username, password);
        // Each path below, whether success, error code, null body, exception or network failure,
        // calls stopLodingDialog, so the dialog never stays open.
        dialogLoading.startLodingDialog();
        service.dologin(auth, loginDevice, id, releaseType, new retrofit.Callback<LoginModel>() {
            @Override
            public void success(final LoginModel loginModel, Response response) {
                try {
                    if (loginModel != null) {
                        // Putting the literal first keeps a null code from throwing. Any code
                        // other than "1000" shows the server's desc text and keeps the form open.
                        if ("1000".equals(loginModel.getCode())) {
                            //友盟统计登录成功
                            MobclickAgent.onProfileSignIn(username);
                            // The entered username and password, plus the returned profile fields,
                            // are stored under fixed keys. The user info id is written under both
                            // "userId" and "userInfoId".
                            SharedPreferenceService.getInstance().put("username", username);
                            SharedPreferenceService.getInstance().put("password", password);
                            SharedPreferenceService.getInstance().put("userId", loginModel.getUserInfoId());
                            SharedPreferenceService.getInstance().put("headPath", loginModel.getHeadPath());
                            SharedPreferenceService.getInstance().put("credits", loginModel.getCredits());
                            SharedPreferenceService.getInstance().put("nickname", loginModel.getNickName());
                            SharedPreferenceService.getInstance().put("realname", loginModel.getRealName());
                            SharedPreferenceService.getInstance().put("gender", loginModel.getGender());
                            SharedPreferenceService.getInstance().put("userInfoId", loginModel.getUserInfoId());
                            SharedPreferenceService.getInstance().put("creditsMessage", loginModel.getCreditsMessage());
                            SharedPreferenceService.getInstance().put("address", loginModel.getAddress());
                            SharedPreferenceService.getInstance().put("regionAddressId", loginModel.getRegionAddressId());
                            SharedPreferenceService.getInstance().put("regionName", loginModel.getRegionName());
                            // Clearing the table before saving keeps exactly one LoginModel row,
                            // the one from the latest login.
                            DBOperator.getInstance().deleteAll(LoginModel.class);
                            DBOperator.getInstance().save(loginModel);
                            // After 500 ms on the main thread, the dialog closes and a non-empty
                            // credits message is shown as a long toast. The screen then finishes
                            // with LOGIN_RESPONSE for its caller.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialogLoading.stopLodingDialog();
                                    if (loginModel.getCreditsMessage() != null
                                            && !loginModel.getCreditsMessage().equals("")) {
                                        Toast.makeText(LoginActivity.this, loginModel.getCreditsMessage(), Toast.LENGTH_LONG).show();
                                    }
                                    Intent intent = new Intent();
                                    setResult(LOGIN_RESPONSE, intent);
                                    finish();
                                }
                            }, 500);
                        } else {
                            dialogLoading.stopLodingDialog();
                            Util.toastMsg(loginModel.getDesc());
                        }
                    } else {
                        dialogLoading.stopLodingDialog();
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply, such as a failing preference or
                    // database write, only closes the dialog, and no message is shown.
                    dialogLoading.stopLodingDialog();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and HTTP errors close the dialog and are reported through NetErrorUtil.
                // Exceptions thrown there are swallowed.
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        // Passes the failed field and rule to the same ValidatorControllor helper that the
        // register screen uses.
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }
}
