/*
 * Shows the signed-in user's profile on the "mine" tab and handles the tab's menu taps. After
 * onCreateView binds the views, getInfo requests the user's details with the stored auth and fills
 * the avatar, name and score views. It keeps the returned record in model for the detail screen.
 * Coming back from that screen with the changed-result code fetches the profile again. Logout
 * clears the stored credentials and passes control to whatever listener the host set through
 * setOnLogoutListener.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.squareup.picasso.Picasso;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeMineModel;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeMineVoModel;
import org.lannerel.android.School.wx.module.mine.MineInfoActivity;
import org.lannerel.android.School.wx.module.mine.MineShareActivity;
import org.lannerel.android.School.wx.module.mine.MoreActivity;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 功能描述：主页——我的
 */
public class MineFragment extends Fragment {
	/**
	 * Root of the inflated layout; the same view is bound and returned to the framework.
	 */
	View convertView;
	@InjectView(R.id.tv_mine_exit)
	TextView tvMineExit;
	@InjectView(R.id.tv_mine_head)
	CircleImageView tvMineHead;// 头像
	@InjectView(R.id.tv_mine_name)
	TextView tvMineName;// 姓名
	@InjectView(R.id.tv_mine_score)
	TextView tvMineScore;// 积分
	@InjectView(R.id.ll_mine_detail)
	LinearLayout llMineDetail;// 详细资料
	@InjectView(R.id.ll_mine_collect)
	LinearLayout llMineCollect;// 收藏
	@InjectView(R.id.ll_mine_share)
	LinearLayout llMineShare;// 分享
	@InjectView(R.id.ll_mine_setting)
	LinearLayout llMineSetting;// 设置
	/**
	 * Last profile record from a successful fetch. It stays null until one arrives and is passed
	 * as is to the detail screen.
	 */
	HomeMineVoModel model;
	IWebService service;
	private String loginDevice = "ANDROID";
	String releaseType = "SCHOOL_WX";// 发布类型
	DialogLoading dialogLoading;
	/**
	 * Set by the host and may stay null, in which case logout only clears the stored credentials.
	 */
	OnLogoutListener onLogoutListener;

	public interface OnLogoutListener {
		public void logout();
	}

	public void setOnLogoutListener(OnLogoutListener onLogoutListener) {
		this.onLogoutListener = onLogoutListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the container's layout params are not applied to the
		// root view.
		convertView = inflater.inflate(R.layout.fragment_mine, null);
		// Binding has to come before initViews, which hides the collect row and starts the request
		// that later writes into the bound views.
		ButterKnife.inject(this, convertView);
		initViews();
		return convertView;
	}

	private void getInfo() {

		// A new loading dialog and a new service are created on every call; each request stops
		// its own dialog.
		final DialogLoading dialogLoading = new DialogLoading(getActivity());
		service = ZillaApi.NormalRestAdapter.create(IWebService.class);
		// 获取JPushID
		JPushInterface.getRegistrationID(getActivity());
		dialogLoading.startLodingDialog();// 加载dialog
		service.toUserDetail(
				AuthUtil.getAuth(),
				new Callback<HomeMineModel>() {

					@Override
					public void success(HomeMineModel homeMineModel, Response response) {

						try {
							dialogLoading.stopLodingDialog();
							if (homeMineModel != null) {
								// Only code "1000" updates the views; any other code shows the
								// response's description as a toast and keeps the previous values.
								// A null body only closes the dialog.
								if ("1000".equals(homeMineModel.getCode())) {
									if (homeMineModel.getVo() != null) {
										model = homeMineModel.getVo();
										// The avatar URL is the image host string with the
										// record's relative head path appended.
										Picasso.with(getActivity())
												.load(AddressManager
														.getImgHost()
														+ model.getHeadPath())
												.into(tvMineHead);
										
										tvMineName.setText(model.getNickName());
										// The score gets a fixed label prefix, so credits of 20
										// show as "积分:20".
										tvMineScore.setText("积分:"+model.getCredits());
									}
								} else {
									Util.toastMsg(homeMineModel.getDesc());
								}
							}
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

	private void initViews() {
		llMineCollect.setVisibility(View.GONE);
		getInfo();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears every bound view field; the views must not be used after this point.
		ButterKnife.reset(this);
	}

	@OnClick({ R.id.ll_mine_detail, R.id.ll_mine_share, R.id.ll_mine_setting,
			R.id.tv_mine_exit })
	void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 详细信息
		case R.id.ll_mine_detail:
			intent = new Intent(getActivity(), MineInfoActivity.class);
			intent.putExtra("model", model);
			// Request code 1111 is sent, but onActivityResult below chooses its action by result
			// code alone.
			startActivityForResult(intent, 1111);
			break;
		// 分享
		case R.id.ll_mine_share:
			intent = new Intent(getActivity(), MineShareActivity.class);
			startActivity(intent);
			break;
		// 设置
		case R.id.ll_mine_setting:
			intent = new Intent(getActivity(), MoreActivity.class);
			startActivity(intent);
			break;
		// 退出登录
		case R.id.tv_mine_exit:
			// Credentials are overwritten with empty strings rather than removed, so later reads
			// find the keys present but empty.
			SharedPreferenceService.getInstance().put("username", "");
			SharedPreferenceService.getInstance().put("password", "");
			if (onLogoutListener != null) {
				onLogoutListener.logout();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only MineInfoActivity.RESULT_CHANGED triggers a refresh; any other result, including a
		// cancel, leaves the shown profile as it was.
		switch (resultCode) {
		// 修改资料后返回刷新接口：4373
		case MineInfoActivity.RESULT_CHANGED:
			getInfo();
			break;
		default:
			break;
		}

	}
}
