/*
 * Builds the school tab, which shows the user's roles as teacher and as parent. Each resume reads
 * the stored organization count, clears two cached keys and starts two chained requests: first the
 * identity list, then the students' registration status. When all students are registered, the
 * user has exactly one role and the stored count is 0, MenuActivity opens directly for that role.
 * Otherwise initChildFragment puts child fragments into the two containers and sizes them. One
 * loading dialog, created with the view, is shared by every resume.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvitia.android.zillacore.libzilla.api.HeaderUtils;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentRegisterModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.school.MenuActivity;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SchoolFragment extends Fragment {

	View convertView;
	@InjectView(R.id.school_teacher_fragment)
	LinearLayout schoolTeacherFragment;// 教师区
	@InjectView(R.id.school_parent_fragment)
	LinearLayout schoolParentFragment;// 家长区
	SchoolTeacherFragment stFragment;
	SchoolParentFragment spFragment;
	DialogLoading dialogLoading;// 加载框
	IWebService service;
	/**
	 * Width and height are read once, when the fragment object is built, and are later used as
	 * container sizes.
	 */
	private int width = WindowsUtil.getInstance(getActivity()).getWindowX();
	private int height = WindowsUtil.getInstance(getActivity()).getWindowY();
	/**
	 * Holds the params last made by setFragmentSize; a new object is made on each layout pass.
	 */
	LinearLayout.LayoutParams layoutParams;
	/**
	 * Read from preferences on every resume, with -1 when nothing is stored. The stored value is
	 * set to 1 after a menu is auto-opened.
	 */
	int schoolCount;// 该用户机构个数

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		convertView = inflater.inflate(R.layout.fragment_school, null);
		// The service is created once per view, and initView reuses it on every resume.
		service = ZillaApi.NormalRestAdapter.create(IWebService.class);
		ButterKnife.inject(this, convertView);
		dialogLoading = new DialogLoading(getActivity());
		return convertView;
	}

	@Override
	public void onResume() {
		super.onResume();

		// 该用户机构个数
		schoolCount = SharedPreferenceService.getInstance().get("schoolCount",
				-1);
		// {{-------切换角色时：清空缓存信息
		SharedPreferenceService.getInstance().put("HomeworkTitle", "");
		// These keys are cleared on every resume, not only after a role switch, because nothing
		// here checks whether the role changed.
		SharedPreferenceService.getInstance().put("mySchoolId", "");
		// --------}}
		initView();
	}

	/**
	 * 获取教师与家长
	 * */
	private void initView() {
		// Both requests use the authorization read here, so the nested call sends the same value
		// as the first.
		final String auth = HeaderUtils.getAuthorization();
		// The dialog is closed by the registration callback or by either failure callback; the
		// identity callback alone does not close it.
		dialogLoading.startLodingDialog();
		service.findIdentityList(auth, new Callback<SchoolModel>() {
			@Override
			public void success(final SchoolModel schoolModel, Response response) {
				try {
					// The registration request starts only after the identity list arrives, so
					// both results are in hand when the layout is chosen. If the first request
					// fails, the second is never sent.
					service.findStudent(auth,
							new Callback<SchoolParentRegisterModel>() {

								@Override
								public void success(
										final SchoolParentRegisterModel model,
										Response response) {
									try {
										dialogLoading.stopLodingDialog();
										if (model != null) {
											// 0--已全部注册
											if ("0".equals(model
													.getUnRegisterNum())) {

												// When all students are registered but the identity
												// list or either of its lists is null, nothing is
												// shown and no child fragment is added.
												if (schoolModel == null
														|| schoolModel
																.getParentList() == null
														|| schoolModel
																.getTeacherList() == null) {
												} else {

													// 该用户下机构个数
													int teacherListSize = schoolModel
															.getTeacherList()
															.size();
													int parentListSize = schoolModel
															.getParentList()
															.size();

													// 机构个数1且该用户未登录过其他机构
													if ((teacherListSize
															+ parentListSize == 1)
															&& schoolCount == 0) {
														// 家长
														if (teacherListSize == 0) {
															SchoolParentItemModel parentItemModel = schoolModel
																	.getParentList()
																	.get(0);
															Intent intent = new Intent(
																	getActivity(),
																	MenuActivity.class);
															// The parent launch adds type "1"; the teacher
															// launch below adds no type extra.
															intent.putExtra(
																	"type", "1");
															intent.putExtra(
																	"parentModel",
																	parentItemModel);
															startActivity(intent);
															// Storing 1 keeps later resumes from opening the
															// menu again, because the check above requires a
															// stored count of 0.
															SharedPreferenceService
																	.getInstance()
																	.put("schoolCount",
																			1);
														}
														// 老师
														else {
															SchoolTeacherItemModel teacherItemModel = schoolModel
																	.getTeacherList()
																	.get(0);
															Intent intent = new Intent(
																	getActivity(),
																	MenuActivity.class);
															intent.putExtra(
																	"teacherModel",
																	teacherItemModel);
															startActivity(intent);
															SharedPreferenceService
																	.getInstance()
																	.put("schoolCount",
																			1);
														}

													} else {
														initChildFragment(
																model,
																schoolModel);
													}
												}
											}
											// 存在OA未注册
											else {
												// When some students are unregistered, the child
												// fragments are built whatever the number of roles.
												initChildFragment(model,
														schoolModel);
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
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

	/**
	 * Does nothing unless the registration response has code "1000". With no teacher roles, the
	 * parent container gets the full stored size and the teacher container is hidden. With teacher
	 * roles, a teacher fragment receives the identity list and both containers get half the width.
	 * The parent fragment is added in either case and receives both responses.
	 */
	private void initChildFragment(SchoolParentRegisterModel model,
			SchoolModel schoolModel) {
		FragmentManager fm;
		FragmentTransaction ft;
		if (model != null) {
			if ("1000".equals(model.getCode())) {
				spFragment = new SchoolParentFragment();
				if (schoolModel != null) {
					if (schoolModel.getTeacherList() == null
							|| schoolModel.getTeacherList().size() == 0) {
						if (schoolModel.getParentList() == null
								|| schoolModel.getParentList().size() == 0) {
						} else {
							for (SchoolParentItemModel itemModel : schoolModel
									.getParentList()) {
								// Each parent item is set to size 1 before the same list goes into
								// the parent fragment's arguments.
								itemModel.setSize(1);
							}
						}
						layoutParams = setFragmentSize(width, height);
						schoolParentFragment.setLayoutParams(layoutParams);
						schoolTeacherFragment.setVisibility(View.GONE);
					} else {
						stFragment = new SchoolTeacherFragment();
						Bundle bundle = new Bundle();
						bundle.putSerializable("schoolModel", schoolModel);
						stFragment.setArguments(bundle);
						// replace removes any fragment already in the container, so repeated
						// resumes swap the child rather than stack copies.
						fm = getActivity().getSupportFragmentManager();
						ft = fm.beginTransaction();
						ft.replace(R.id.school_teacher_fragment, stFragment);
						ft.commit();
						// Example: a stored width of 1080 gives 540 to each container. Both
						// containers share this one params object.
						layoutParams = setFragmentSize((width / 2), height);
						schoolTeacherFragment.setLayoutParams(layoutParams);
						schoolParentFragment.setLayoutParams(layoutParams);
					}
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("schoolModel", schoolModel);
				bundle.putSerializable("schoolParentRegisterModel", model);
				spFragment.setArguments(bundle);
				fm = getActivity().getSupportFragmentManager();
				ft = fm.beginTransaction();
				ft.replace(R.id.school_parent_fragment, spFragment);
				ft.commit();
			}
		}
	}

	/**
	 * The WRAP_CONTENT values passed to the constructor are replaced at once by the given width
	 * and height.
	 */
	private LinearLayout.LayoutParams setFragmentSize(int width, int height) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.width = width;
		layoutParams.height = height;
		return layoutParams;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
