/*
 * Runs the forgot-password screen: the user enters a phone number, asks for an SMS code, then
 * enters the code and a new password twice and submits. A code request passes VerificationCode,
 * calls dosendcode, and on server code "1000" starts a 60-tick countdown that keeps the button
 * disabled. Submitting runs the annotation validator; on success the two passwords are compared,
 * doforgetpass resets the password, and on "1000" the screen logs in with the new credentials,
 * caches the profile, returns LOGIN_RESPONSE and finishes. Countdown ticks come from a timer
 * thread and are handed to the main-thread handler, which owns count and timerTask.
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
import com.mobsandgeeks.saripaar.Validator.ValidationListener;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Regex;
import com.mobsandgeeks.saripaar.annotation.Required;
import com.alvitia.android.zillacore.libzilla.api.HeaderUtils;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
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
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgetpassActivity extends BaseActivity implements
		ValidationListener {

	/**
	 * Sent with the login call after a successful reset.
	 */
	String releaseType="SCHOOL_WX";
	/**
	 * Result code handed back to the caller once the automatic login succeeds.
	 */
	public static int LOGIN_RESPONSE = 130;
	@InjectView(R.id.tv_app_title)
	TextView tvAppTitle;
	@InjectView(R.id.forget_vercode)
	Button forget_vercode;
	/**
	 * The validator checks rules in ascending order across all fields, 1 to 7, and reports the
	 * first failure; here an empty phone number fails rule 1 before the 11-digit pattern is tried.
	 */
	@Regex(order = 2, message = "用户名为11位数字手机号码", pattern = "^[0-9]{11,11}$")
	@Required(order = 1, message = "请输入手机号码")
	@InjectView(R.id.forget_user_edt)
	EditText forgetUserEdt;
	@Required(order = 3, message = "请输入验证码")
	@InjectView(R.id.forget_code)
	EditText forgetCode;
	/**
	 * The pattern allows 6 to 16 letters, digits or underscores: "abc_123" passes, while "abc12"
	 * (five characters) or "abc-123" fail.
	 */
	@Password(order = 5)
	@Regex(order = 6, message = "密码由字母、数字、下划线组成,密码长度为6-16位", pattern = "^[a-zA-Z0-9_]{6,16}$")
	@Required(order = 4, message = "请输入新密码")
	@InjectView(R.id.forget_user_pass)
	EditText forgetUserPass;
	@Required(order = 7, message = "请输入确认密码")
	@InjectView(R.id.forget_user_repass)
	EditText forgetUserrePass;

	Validator validator;
	IWebService service;

	/**
	 * Created anew on each startCode and cancelled when the countdown reaches zero.
	 */
	private TimerTask timerTask; // 60秒后重新获取验证码的TimerTask定时器
	/**
	 * One timer lives as long as the activity, is reused by every countdown and is cancelled in
	 * onDestroy.
	 */
	private Timer timer = new Timer();
	/**
	 * Seconds left before a new code may be requested; reset to 60 when the countdown ends.
	 */
	private int count = 60;
	
	private String loginDevice = "ANDROID";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgetpass);
		// Must come before the validator setup and main, which read the injected fields.
		ButterKnife.inject(this);
		validator = ValidatorControllor.initValidator(this);
		service = ZillaApi.NormalRestAdapter.create(IWebService.class);
		main();
		aetlisten();
	}

	@OnClick({ R.id.iv_app_back, R.id.tv_app_title, R.id.forget_to,
			R.id.forget_vercode })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_app_back:
			finish();
			break;
		case R.id.tv_app_title:
			// 返回
			finish();
			break;
		case R.id.forget_vercode:
			// 获取验证码
			String userName = forgetUserEdt.getText().toString().trim();
			// This check is stricter than the validator's pattern: the number must also start with
			// 1.
			if (VerificationCode(userName)) {
				getCode(userName);
			}
			break;
		case R.id.forget_to:
			// 去找回密码
			validator.validate();
			break;
		}
	}

	/**
	 * Created on the main thread as a field of the activity, so handleMessage runs there and may
	 * touch views, unlike the timer thread that sends the ticks.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Trace: starting at 60, the first tick shows "59秒后可重发" and the sixtieth shows 0;
				// the sixty-first tick takes the else branch, re-enables the button and resets
				// count.
				if (count > 0) {
					count--;
					forget_vercode.setText(count + "秒后可重发");
				} else {
					forget_vercode.setEnabled(true);
					forget_vercode
							.setBackgroundResource(R.drawable.login_btn_bg);
					// Only the task is cancelled, not the timer, so the next startCode can
					// schedule on the same timer.
					timerTask.cancel();
					count = 60;
					forget_vercode.setText("获取验证吗");
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void getCode(String userName) {
		// Tells the server which flow the SMS code belongs to.
		String captchaUsage="FORGOT_PASSWORD";
		service.dosendcode(userName,captchaUsage, new Callback<RegisterModel>() {

			@Override
			public void success(RegisterModel resgisterModel, Response response) {

				try {
					if (resgisterModel != null) {
						Util.toastMsg(resgisterModel.getDesc());
						// The description is shown either way; the countdown starts only for
						// server code "1000".
						if (resgisterModel.getCode().equals("1000")) {
							startCode();
						}
					} else {
						Util.toastMsg(resgisterModel.getDesc());
					}
					dialogLoading.stopLodingDialog();
				} catch (Exception e) {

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

	}
	/*****验证码统计与回显60秒后点击*****/
	private void startCode() {
		forget_vercode.setEnabled(false);
		forget_vercode.setBackgroundResource(R.drawable.login_btn_bggrey);
		timerTask = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		// No initial delay and a 1000 ms period: the first tick arrives at once, then one per
		// second.
		timer.schedule(timerTask, 0, 1000);

	}

	private void main() {
		tvAppTitle.setText("忘记密码");
		
	}

	private void aetlisten() {
	}


	@Override
	public void onValidationSucceeded() {
		final String password = forgetUserPass.getText().toString().trim();
		String repassword = forgetUserrePass.getText().toString().trim();
		// Compared after trimming, so surrounding spaces in either field do not cause a mismatch.
		if (!password.equals(repassword)) {
			Util.toastMsg("新密码和确认密码不一致");
		} else {
			dialogLoading.startLodingDialog();
			// The JPush registration id goes with the login request so the server can link this
			// device.
			final String id=JPushInterface.getRegistrationID(this);
			final String username = forgetUserEdt.getText().toString().trim();
                        final	String code=forgetCode.getText().toString().trim();
                         // Built from the typed username and new password before the reset call,
                         // so the nested login reuses exactly these credentials.
                         final String auth= HeaderUtils.getAuthorization(username, password);


			service.doforgetpass(username, code, password,
					new Callback<RegisterModel>() {

						@Override
						public void success(RegisterModel registerModel,
								Response response) {
							try {
								Util.toastMsg(registerModel.getDesc());
								// Only a successful reset leads to the automatic login; any other
								// code just closes the loading dialog.
								if (registerModel.getCode().equals("1000")) {                              
                                                                        service.dologin(auth, loginDevice, id, releaseType, new Callback<LoginModel>() {
							              @Override
							              public void success(LoginModel loginModel, Response response) {
								          try {
									        if (loginModel != null) {
										       // The literal comes first, so a null code from the
										       // server compares false instead of throwing.
										       if("1000".equals(loginModel.getCode())){//登陆成功
											    // Saves the credentials and profile fields under
											    // fixed keys that other screens read by name.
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
											    // Deleting first keeps a single LoginModel row, the
											    // newest login.
											    DBOperator.getInstance().deleteAll(LoginModel.class);
											    DBOperator.getInstance().save(loginModel);
								                            // Waits 500 ms before stopping the dialog and
								                            // closing the screen with the result.
								                            handler.postDelayed(new Runnable() {
								                                  @Override
								                              	  public void run() {
									                                dialogLoading.stopLodingDialog();
									                                Intent intent = new Intent();
									                                setResult(LOGIN_RESPONSE, intent);
									                                finish();
										            		          }
											                          }, 500);
										                   
                                    						        }else{
											   // Login was refused: the server's description
											   // explains why, and the screen stays open.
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
 							              try{
                                                                        dialogLoading.stopLodingDialog();
									NetErrorUtil.tostError(error);
								}catch(Exception e){                                              
                                                                }
							}
						});
                                                           

								
								} else {
									// The server's description was already shown above, so only
									// the dialog needs closing.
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

		}
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so the handler does not update views after the screen is gone.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public void onValidationFailed(View failedView, Rule<?> failedRule) {
		// The shared helper presents the failed rule's message on the failed view.
		ValidatorControllor.onValidationFailed(failedView, failedRule);
	}

	/*** 验证手机号码 ***/
	public boolean VerificationCode(String userName) {
		boolean flag = false;
		if (userName == null || "".equals(userName.trim())) {
			Util.toastMsg("请输入手机号码");

		} else {
			// Accepts 1 followed by exactly ten digits: "12345678901" passes, "23456789012" and
			// "1234567890" fail.
			Pattern pattern = Pattern.compile("^(1)\\d{10}$");
			if (!pattern.matcher(userName).matches()) {
				Util.toastMsg("请输入正确的手机号码");

			} else {
				
				flag = true;
			}
		}

		return flag;

	}
}
