/*
 * Registers a new account and then signs it in. Tapping the code button checks the phone number
 * locally; if the number passes, an SMS code is requested through dosendcode, and a "1000" reply
 * starts a 60-second countdown. A Timer drives the countdown, and its ticks are posted to the
 * main-thread handler. Tapping submit runs the annotated field rules, and success calls
 * doregister; a "1000" reply triggers dologin with the same credentials, which stores the profile
 * as the login screen does and finishes with result LOGIN_RESPONSE. onDestroy cancels the timer.
 */
package org.lannerel.android.School.wx.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.alvitia.android.zillacore.libzilla.api.HeaderUtils;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.db.DBOperator;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.ValidatorControllor;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.login.model.LoginModel;
import org.lannerel.android.School.wx.module.login.model.RegisterModel;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 注册页
 *
 */
public class RegisterActivity extends BaseActivity implements Validator.ValidationListener {
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    /**
     * Same phone rules as the login screen: required first, then exactly 11 digits.
     */
    @Required(message = "请输入手机号码", order = 1)
    @Regex(message = "用户名为11位数字手机号码", order = 2, pattern = "^[0-9]{11,11}$")
    @InjectView(R.id.register_user_edt)
    EditText registerUserEdt;
    /**
     * The code only has to be non-empty; no format rule is applied.
     */
    @Required(message = "请输入验证码", order = 3)
    @InjectView(R.id.register_code)
    EditText registerCode;
    /**
     * The password must be 6 to 16 letters, digits or underscores, checked after the code rule.
     */
    @Required(message = "请输入密码", order = 4)
    @Password(order = 5)
    @Regex(message = "密码由字母、数字、下划线组成,密码长度为6-16位", order = 6, pattern = "^[a-zA-Z0-9_]{6,16}$")
    @InjectView(R.id.register_user_pass)
    EditText registerUserPass;
    /**
     * The nickname is only required to be non-empty.
     */
    @Required(message = "请输入昵称", order = 7)
    @InjectView(R.id.register_user_ncik)
    EditText registerUserNcik;
    @InjectView(R.id.register_vercode)
    Button registerVercode;
    /**
     * 登陆界面请求码
     */
    public static int LOGIN_RESPONSE = 130;
    /**
     * A single Timer serves every countdown started on this screen, and onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Seconds left in the countdown. The handler decrements it and sets it back to 60 once it
     * reaches zero.
     */
    private int count = 60;
    /**
     * Keeps the running task so the handler can cancel it when the countdown ends.
     */
    private TimerTask timerTask;
    private String smscode = "默认";
    private String loginDevice = "ANDROID";
    String releaseType = "SCHOOL_WX";
    Validator validator;
    /**
     * Created on the main thread, so tick messages from the Timer thread are handled where the
     * button may be changed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Each what == 1 message decrements and shows the count while it is above
                    // zero. Starting from 60, the first tick shows "59秒后重发" and the sixtieth shows
                    // "0秒后重发". The next tick takes the else branch: it re-enables the button,
                    // restores its background, cancels the task and resets count to 60 for the
                    // next request.
                    if (count > 0) {
                        count--;
                        registerVercode.setText(count + "秒后重发");
                    } else {
                        registerVercode.setEnabled(true);
                        registerVercode.setBackgroundResource(R.drawable.login_btn_bg);
                        timerTask.cancel();
                        count = 60;
                        registerVercode.setText("获取验证吗");
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.inject(this);
        // The validator is built with this activity as its listener before any click can reach
        // onClick.
        validator = ValidatorControllor.initValidator(this);
        main();
        aetlisten();
    }


    @OnClick({R.id.tv_app_title, R.id.register_vercode, R.id.iv_app_back, R.id.regist_to})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.register_vercode:
                String username = registerUserEdt.getText().toString().trim();
                // A local check runs before the network call, so an empty or malformed number
                // never reaches dosendcode. The annotated rules are not applied here.
                if (VerificationCode(username)) {
                    getCode(username);
                }
                break;

            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.regist_to:
                validator.validate();
                break;
        }
    }


    private void getCode(String username) {
        final String captchaUsage = "REGISTER";
        service.dosendcode(username, captchaUsage, new retrofit.Callback<RegisterModel>() {

            @Override
            public void success(RegisterModel resgisterModel, Response response) {
                try {
                    if (resgisterModel != null) {
                        // The server's desc is shown whatever the code. Only "1000" starts the
                        // countdown, so after any other code the button stays enabled for another
                        // try.
                        Util.toastMsg(resgisterModel.getDesc());
                        if (resgisterModel.getCode().equals("1000")) {
                            startCode();
                        }
                    } else {
                        Util.toastMsg(resgisterModel.getDesc());

                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    dialogLoading.stopLodingDialog();
                    // Network and HTTP errors are reported through NetErrorUtil, and exceptions
                    // thrown there are swallowed.
                    NetErrorUtil.tostError(retrofitError);
                } catch (Exception e) {

                }
            }

        });
    }


    private void startCode() {
        // The button stays disabled and grey until the handler reaches zero, which blocks further
        // code requests during the countdown.
        registerVercode.setEnabled(false);
        registerVercode.setBackgroundResource(R.drawable.login_btn_bggrey);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        // Runs immediately and then every 1000 ms on the Timer thread. It only posts message 1,
        // because the views must be changed on the main thread.
        timer.schedule(timerTask, 0, 1000);
    }


    private void main() {
        // Sets the shared title view's text for this screen.
        tvAppTitle.setText("注册");
    }

    private void aetlisten() {

    }

    @Override
    public void onValidationSucceeded() {
        // The dialog opens before the inputs are read and stays up through both network calls.
        // Each ending path of the registration or the login closes it.
        dialogLoading.startLodingDialog();
        final String id = JPushInterface.getRegistrationID(this);
        final String username = registerUserEdt.getText().toString().trim();
        final String code = registerCode.getText().toString().trim();
        final String password = registerUserPass.getText().toString().trim();
        String nick = registerUserNcik.getText().toString().trim();
        // The header is built here from the trimmed username and password, so the follow-up login
        // uses exactly what was registered.
        final String auth = HeaderUtils.getAuthorization(username, password);
        service.doregister(username, code, password, nick, "", "", "", "", "", id, loginDevice, new retrofit.Callback<RegisterModel>() {
            @Override
            public void success(RegisterModel registerModel, Response response) {
                try {
                    // The server's desc is shown for any reply. A code other than "1000" only
                    // closes the dialog and leaves the form open for correction.
                    Util.toastMsg(registerModel.getDesc());
                    if (registerModel.getCode().equals("1000")) {


                        // The login runs only after a successful registration and uses the same
                        // push id, device and release type. Its handling matches LoginActivity,
                        // except that no analytics sign-in or credits toast happens.
                        service.dologin(auth, loginDevice, id, releaseType, new retrofit.Callback<LoginModel>() {
                            @Override
                            public void success(final LoginModel loginModel, Response response) {
                                try {
                                    if (loginModel != null) {
                                        if ("1000".equals(loginModel.getCode())) {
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
                                            // Clearing the table before saving keeps exactly one
                                            // stored LoginModel row.
                                            DBOperator.getInstance().deleteAll(LoginModel.class);
                                            DBOperator.getInstance().save(loginModel);
                                            // After 500 ms the dialog closes and the screen
                                            // finishes with LOGIN_RESPONSE. LoginActivity forwards
                                            // that result and closes too.
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dialogLoading.stopLodingDialog();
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
                                    dialogLoading.stopLodingDialog();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                try {
                                    dialogLoading.stopLodingDialog();
                                    NetErrorUtil.tostError(error);
                                } catch (Exception e) {
                                }
                            }
                        });
                    } else {
                        dialogLoading.stopLodingDialog();
                    }
                } catch (Exception e) {
                    // Any exception while handling the registration reply only closes the dialog.
                    dialogLoading.stopLodingDialog();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(retrofitError);
                } catch (Exception e) {
                }
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling the Timer discards its scheduled countdown task, so no tick is posted after
        // the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onValidationFailed(View failedView, Rule<?> failedRule) {
        ValidatorControllor.onValidationFailed(failedView, failedRule);
    }

    /**
     * Returns true only for a non-blank number made of a 1 followed by exactly 10 digits. For
     * example, "13800138000" passes, while "23800138000" and "1380013800" fail. Each failure shows
     * its own toast.
     */
    public boolean VerificationCode(String userName) {
        boolean valid = false;
        if (userName == null || "".equals(userName.trim())) {
            Util.toastMsg("请输入手机号码");
        } else {
            Pattern verify = Pattern.compile("^(1)\\d{10}$");
            boolean verification = verify.matcher(userName).matches();
            if (!verification) {
                Util.toastMsg("请输入正确的手机号码");
            } else {
                valid = true;
            }
        }

        return valid;
    }


}
