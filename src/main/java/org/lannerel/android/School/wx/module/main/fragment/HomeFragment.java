/*
 * Builds the home screen: it inflates and binds the layout, sizes some views to the screen width,
 * then asks the web service for home data and fills the ad carousel, category grid, and the
 * policy, news and public-benefit panels from the reply. onCreateView sets the order: binding and
 * initViews run before the request, and the success callback refills urls and lovModels, which
 * initCycleView and the grid adapter then read. Taps on panels, grid cells and ads each start
 * another activity, with the detail screens taking ids from homeMainModel or the ad list.
 * onDestroyView undoes the binding and stops the carousel.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.squareup.picasso.Picasso;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.ui.ADInfo;
import com.alvitia.android.zillacore.libzilla.ui.CycleViewPager;
import com.alvitia.android.zillacore.libzilla.ui.ViewFactory;
import com.alvitia.android.zillacore.libzilla.util.DateUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.commonweal.CommonWealActivity;
import org.lannerel.android.School.wx.module.commonweal.topic.CommonwealTopicDetailActivity;
import org.lannerel.android.School.wx.module.discuss.DiscussActivity;
import org.lannerel.android.School.wx.module.main.fragment.adapter.HomeNewsAdapter;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeAdFileItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeModel;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeNewsModel;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.news.NewsActivity;
import org.lannerel.android.School.wx.module.news.NewsDetailActivity;
import org.lannerel.android.School.wx.module.news.NewsListActivity;
import org.lannerel.android.School.wx.module.policy.PolicyActivity;
import org.lannerel.android.School.wx.module.policy.PolicyDetailActivity;
import org.lannerel.android.School.wx.module.primary_school.PrimarySchoolActivity;
import org.lannerel.android.School.wx.module.primary_school.PrimarySchoolCompareActivity;
import org.lannerel.android.School.wx.module.primary_school.PrimarySchoolDetailActivity;
import org.lannerel.android.School.wx.module.primary_school.PrimarySchoolDrawActivity;
import org.lannerel.android.School.wx.module.primary_school.PrimarySchoolMemoryListActivity;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeFragment extends Fragment {
	@InjectView(R.id.ll_scroll)
	LinearLayout llScroll;
	@InjectView(R.id.home_tv_commonweal)
	TextView homeTvCommonweal;
	@InjectView(R.id.home_tv_news)
	TextView homeTvNews;
	@InjectView(R.id.home_tv_school_choose)
	TextView homeTvSchoolChoose;
	@InjectView(R.id.home_tv_parent_chat)
	TextView homeTvParentChat;
	@InjectView(R.id.home_tv_policy_title)
	TextView homeTvPolicyTitle;
	@InjectView(R.id.home_tv_policy_subtitle)
	TextView homeTvPolicySubtitle;
	@InjectView(R.id.home_tv_news_title)
	TextView homeTvNewsTitle;
	@InjectView(R.id.home_tv_news_subtitle)
	TextView homeTvNewsSubtitle;

	@InjectView(R.id.item_tv_title)
	TextView itemTvTitle;
	@InjectView(R.id.item_tv_subtitle)
	TextView itemTvSubtitle;
	@InjectView(R.id.item_iv_img)
	ImageView itemIvImg;

	/**
	 * Created in initViews, given pages only after a successful reply, and shut down through
	 * onDestroy in onDestroyView.
	 */
	CycleViewPager cycleViewPager;

	IWebService service;
	View convertView;
	DialogLoading dialogLoading;

	private List<ImageView> views = new ArrayList<>();
	private List<ADInfo> infos = new ArrayList<>();
	/**
	 * Ad entries from the last successful reply; onClickAd indexes this list with the adjusted
	 * carousel position, so it must stay in the same order as infos.
	 */
	private List<HomeAdFileItemModel> urls = new ArrayList<>();
	int width;
	/**
	 * Null until the first successful reply; the three detail cases in onClick check it before
	 * use.
	 */
	HomeModel homeMainModel;

	@InjectView(R.id.home_gridview)
	MyGridView homeGridview;

	/**
	 * The four title TextViews whose text size follows the cell width.
	 */
	List<View> allView = new ArrayList<>();

	HomeNewsAdapter adapter;

	/**
	 * Holds at most six entries, one per drawable in bitmaps.
	 */
	List<HomeNewsModel> lovModels = new ArrayList<HomeNewsModel>();
	/**
	 * Grid icons by position; its length of six is why the reply loop keeps only indices 0 to 5.
	 */
	int[] bitmaps = { R.drawable.img_home_enter_school, R.drawable.img_home_child,
			R.drawable.img_home_interest, R.drawable.img_home_good_school,
			R.drawable.img_home_charlie, R.drawable.img_home_mother };


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		convertView = inflater.inflate(R.layout.fragment_home, null);
		ButterKnife.inject(this, convertView);
		// One third of the screen width minus 4 pixels; a 480-pixel screen gives 156, which
		// setTextView turns into size 12, while 720 gives 236 and size 14.
		width = WindowsUtil.getInstance(getActivity()).getWindowX() / 3 - 4;


		// Runs after inject because it reads llScroll and the title fields, and after width is set
		// because it passes width to setTextView.
		initViews();
		dialogLoading = new DialogLoading(getActivity());
		service = ZillaApi.NormalRestAdapter.create(IWebService.class);
		// The dialog is shown before the asynchronous call and hidden first in both callbacks.
		dialogLoading.startLodingDialog();
		service.getHomeInformartion("320200", new Callback<HomeModel>() {

			@Override
			public void success(HomeModel homeModel, Response response) {
				try {
					dialogLoading.stopLodingDialog();
					if (homeModel != null) {
						// Only this code counts as success; any other code shows the reply's desc
						// as a toast and leaves the screen as it was.
						if ("1000".equals(homeModel.getCode())) {
							homeMainModel = homeModel;
							// A rebuilt view asks again; each answer replaces the last one.
							urls.clear();
							lovModels.clear();
							if (homeModel.getAdFileList() == null || homeModel.getAdFileList().size() == 0) {
							} else {
								urls.addAll(homeModel.getAdFileList());
							}
							if (homeModel.getLovList() == null || homeModel.getLovList().size() == 0) {

							} else {
								// Each lov entry becomes a grid model carrying its name, id, value
								// and the icon at the same index; entries past the sixth are
								// skipped.
								for (int i = 0; i < homeModel.getLovList().size(); i++) {
									if (i<6) {
										HomeNewsModel homeNewsModel = new HomeNewsModel();
										homeNewsModel.setName(homeModel.getLovList().get(i).getLovName());
										homeNewsModel.setLovId(homeModel.getLovList().get(i).getLovId());
										homeNewsModel.setLovVal(homeModel.getLovList().get(i).getLovVal());
										homeNewsModel.setResLayout(bitmaps[i]);
										lovModels.add(homeNewsModel);
									}
								}
							}
							// A new adapter is built on each reply so the grid shows lovModels as
							// just rebuilt.
							adapter = new HomeNewsAdapter(getActivity(), lovModels);
							homeGridview.setAdapter(adapter);

							// Must follow the refill of urls, because the carousel pages are built
							// from that list.
							initCycleView();
							homeTvPolicyTitle.setText(homeModel.getPolicyInfo().getTitle());
							homeTvPolicySubtitle.setText(homeModel.getPolicyInfo().getSubTitle());
							homeTvNewsTitle.setText(homeModel.getCornerInfo().getTitle());
							homeTvNewsSubtitle.setText(DateUtils.dateFormat(homeModel.getCornerInfo().getModifyDt()));
							itemTvTitle.setText(homeModel.getPublicBenefit().getTitle());
							itemTvSubtitle.setText(DateUtils.dateFormat(homeModel.getPublicBenefit().getModifyDt()));
							// The image URL joins the image host with the entry's file path; if
							// the load fails, the default drawable is shown.
							Picasso.with(getActivity()).load(AddressManager.getImgHost()+homeModel.getPublicBenefit().getFilePath())
									.error(R.drawable.img_home_commonwealdeflut)
									.into(itemIvImg);
						} else {
							Util.toastMsg(homeModel.getDesc());
						}
					}
				} catch (Exception e) {
					
				}
			}

			// Network or HTTP errors are reported through NetErrorUtil; nothing else on the screen
			// changes.
			@Override
			public void failure(RetrofitError error) {
				try {
					dialogLoading.stopLodingDialog();
					NetErrorUtil.tostError(error);
				} catch (Exception e) {
					
				}
			}
		});


		return convertView;
	}

	private void initViews() {
		// The carousel fragment is placed into fragment_cycle_viewpager_content now and receives
		// its pages later in initCycleView.
		cycleViewPager = new CycleViewPager();
		getFragmentManager().beginTransaction()
				.replace(R.id.fragment_cycle_viewpager_content, cycleViewPager)
				.commit();

		allView.add(homeTvCommonweal);
		allView.add(homeTvNews);
		allView.add(homeTvSchoolChoose);
		allView.add(homeTvParentChat);

		// All four entries are TextViews, so each gets its text size from width.
		for (View view : allView) {
			if (view instanceof TextView) {
				setTextView((TextView)view, width);
			}
		}

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llScroll.getLayoutParams();
		params.width = WindowsUtil.getInstance(getActivity()).getWindowX();
		// The height keeps a 275:640 ratio to the full width; a 1080-pixel-wide screen gives
		// 1080*275/640 = 464 after integer division.
		params.height = WindowsUtil.getInstance(getActivity()).getWindowX() * 275/640;

	}


	/**
	 * 初始化图片轮播
	 */
	private void initCycleView() {
		// Clearing first stops a second call from appending to pages left by an earlier reply.
		infos.clear();
		views.clear();
		for (int i = 0; i < urls.size(); i++) {
			ADInfo info = new ADInfo();
			// The URL is the value stored under imghost, or the empty default if none is stored,
			// followed by the entry's file path.
			info.setUrl(AddressManager.get("imghost","")+ urls.get(i).getFilePath());
			info.setContent("图片-->" + i);
			infos.add(info);
		}
		// No ads: leave the carousel empty (the wrap-around pages below need at least one).
		if (infos.size() == 0) {
			return;
		}

		// 将最后一个ImageView添加进来
		views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getUrl()));
		// For ads A, B, C the pages become C, A, B, C, A: the extra copies before the first and
		// after the last page let the pager wrap around, while infos stays A, B, C.
		for (int i = 0; i < infos.size(); i++) {
			views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getUrl()));
		}
		// 将第一个ImageView添加进来
		views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getUrl()));

		// 设置循环
		cycleViewPager.setCycle(true);
		cycleViewPager.setData(views, infos, new CycleViewPager.ImageCycleViewListener() {


			@Override
			public void onImageClick(ADInfo info, int position, View imageView) {
				// With cycling on, pager position 1 holds the first real ad, so for example
				// position 3 becomes urls index 2, which is ad C.
				if (cycleViewPager.isCycle()) {
					// 循环模式下首尾各多一页，需减一
					position = position - 1;
					onClickAd(position);
				}

			}
		});
		// 设置轮播
 		cycleViewPager.setWheel(true);
 
 		// 设置轮播时间
 		 cycleViewPager.setTime(4000);
 		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();



	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound fields so the fragment holds no views from the destroyed layout.
		ButterKnife.reset(this);
		cycleViewPager.onDestroy();

	}

	/**
	 * 处理广告点击跳转
	 */
	private void onClickAd(int position) {
		// position arrives already shifted to a urls index; adFileUse picks the target screen, and
		// adFileUseParams carries the URL or id that screen needs.
		String adFileUse = urls.get(position).getAdFileUse();
		String adFileUseParams = urls.get(position).getAdFileUseParams();

		// One Intent is shared by the branches that open in-app screens, while the external-link
		// branch builds its own ACTION_VIEW intent from the parsed URI; each branch compares
		// against a different constant, so at most one of them runs.
		Intent intent = new Intent();
		// 外部链接
		if ("OUTSIDE_URL".equals(adFileUse)) {
			Uri uri = Uri.parse(adFileUseParams);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		}

		// 资讯详情
		if ("CORNER_INFO_DETAIL".equals(adFileUse)) {
			intent.setClass(getActivity(), NewsDetailActivity.class);

			intent.putExtra("cornerId", adFileUseParams);
			startActivity(intent);

		}

		if ("MESSAGE_BOARD_DETAIL".equals(adFileUse)) {


		}

		if ("TRAINING_ORG_DETAIL".equals(adFileUse)) {

		}

		// 公立学校详情
		if ("PUBLIC_SCHOOL_DETAIL".equals(adFileUse)) {
			intent.setClass(getActivity(), PrimarySchoolDetailActivity.class);
			// Public and private school details open the same activity and are told apart by
			// schoolType.
			intent.putExtra("schoolType", "PUBLIC_SCHOOL");
			intent.putExtra("schoolId", adFileUseParams);
			startActivity(intent);

		}

		// 私立学校详情
		if ("PRIVATE_SCHOOL_DETAIL".equals(adFileUse)) {
			intent.setClass(getActivity(), PrimarySchoolDetailActivity.class);
			intent.putExtra("schoolType", "PRIVATE_SCHOOL");
			intent.putExtra("schoolId", adFileUseParams);
			startActivity(intent);

		}

		if ("COURSE_SCENE_DETAIL".equals(adFileUse)) {

		}


	}

	private void setTextView(TextView tv, int width) {
		// Widths up to 160 get text size 12 and wider ones get 14, both in sp, the default unit of
		// setTextSize(float).
		if (width <= 160) {
			tv.setTextSize(12);
		} else
			tv.setTextSize(14);
	}

	/**
	 * 各点击点的事件
	 */
	@OnClick({R.id.rl_home_commonweal, R.id.rl_home_news, R.id.ll_home_compare , R.id.ll_home_draw, R.id.ll_home_tag, R.id.ll_home_policy,
			R.id.rl_home_primary_school, R.id.rl_home_discuss, R.id.home_ll_news, R.id.home_ll_policy,R.id.ll_layout})
	void onClick(View view) {
		Intent intent = new Intent();
		// Grid and ad taps have their own handlers, so this switch covers only the ids listed in
		// @OnClick.
		switch (view.getId()) {
		case R.id.rl_home_commonweal:
			startActivity(new Intent(getActivity(), CommonWealActivity.class));
			break;

		case R.id.rl_home_news:
			startActivity(new Intent(getActivity(), NewsActivity.class));
			break;
		case R.id.rl_home_discuss:
			//意见
			startActivity(new Intent(getActivity(), DiscussActivity.class));
			break;
		case R.id.ll_home_policy:
			startActivity(new Intent(getActivity(), PolicyActivity.class));
			break;
		case R.id.ll_home_compare:
			startActivity(new Intent(getActivity(), PrimarySchoolCompareActivity.class));
			break;
		case R.id.ll_home_tag:
			startActivity(new Intent(getActivity(), PrimarySchoolMemoryListActivity.class));
			break;
		case R.id.ll_home_draw:
			startActivity(new Intent(getActivity(), PrimarySchoolDrawActivity.class));
			break;
		case R.id.rl_home_primary_school:
			startActivity(new Intent(getActivity(), PrimarySchoolActivity.class));
			break;
		case R.id.home_ll_news:
			// The three detail panels need the last reply; before it arrives, or if its section is
			// missing, the tap does nothing.
			if (homeMainModel != null && homeMainModel.getCornerInfo() != null) {
				intent.setClass(getActivity(), NewsDetailActivity.class);
				// cornerId is passed as a String, the same type the ad branch in onClickAd passes.
				intent.putExtra("cornerId", ""+homeMainModel.getCornerInfo().getCornerInfoId());
				intent.putExtra("lovName", homeMainModel.getCornerInfo().getLovName());
				getActivity().startActivity(intent);
			}
			break;
			case R.id.home_ll_policy:
				if (homeMainModel != null && homeMainModel.getPolicyInfo() != null) {
					intent.setClass(getActivity(), PolicyDetailActivity.class);
					intent.putExtra("policyInfoId", homeMainModel.getPolicyInfo().getPolicyInfoId());
					getActivity().startActivity(intent);
				}
				break;
			case R.id.ll_layout:
				if (homeMainModel != null && homeMainModel.getPublicBenefit() != null) {
					intent.setClass(getActivity(), CommonwealTopicDetailActivity.class);
					intent.putExtra("commonwealId", homeMainModel.getPublicBenefit().getPublicBenefitId());
					getActivity().startActivity(intent);
				}
				break;
		default:
			break;
		}
	}

	/**
	 * 跳转到对应分类的资讯列表
	 */
	@OnItemClick(R.id.home_gridview)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter item is the HomeNewsModel built in the success callback, so position maps
		// straight to an entry of lovModels.
		HomeNewsModel model = (HomeNewsModel) parent.getAdapter().getItem(position);
		Intent intent = new Intent(getActivity(), NewsListActivity.class);
			intent.putExtra("lovVal", model.getLovVal());
			intent.putExtra("lovName", model.getName());
			startActivity(intent);
	}
}
