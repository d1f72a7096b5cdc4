/*
 * Shows a teacher the notices for one chosen school, with a filter for their own notices or all
 * notices. The school comes from the intent's model: a cached title and id are used if both are
 * present, otherwise the first school is used and cached. getNoticeByService fetches pages of
 * pageSize into the shared list that the adapter displays. Pull-to-refresh replaces the list and
 * load-more appends to it. The filter buttons, the school popup and onResume all reload page 1
 * using the current searchType and mySchoolId.
 */
package org.lannerel.android.School.wx.module.school.notice.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.view.TitlePopup;
import org.lannerel.android.School.wx.module.school.notice.teacher.adapter.TeacherNoticeAdapter;
import org.lannerel.android.School.wx.module.school.notice.teacher.model.TeacherNoticeItemModel;
import org.lannerel.android.School.wx.module.school.notice.teacher.model.TeacherNoticeModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 老师首页的公告通知
 */
public class TeacherNoticeListActivity extends BaseActivity implements TitlePopup.ISchoolChooseCallBack {
    @InjectView(R.id.iv_teacher_notice_back)
    ImageView ivTeacherNoticeBack;
    @InjectView(R.id.tv_teacher_notice_title)
    TextView tvTeacherNoticeTitle;
    @InjectView(R.id.iv_teacher_notice_add)
    ImageView ivTeacherNoticeAdd;
    @InjectView(R.id.iv_teacher_notice_edit)
    ImageView ivTeacherNoticeEdit;
    @InjectView(R.id.rb_show_self)
    RadioButton rbShowSelf;
    @InjectView(R.id.rb_show_total)
    RadioButton rbShowTotal;
    @InjectView(R.id.ll_teacher_notice_type)
    LinearLayout llTeacherNoticeType;
    @InjectView(R.id.ll_teacher_notice_list)
    LinearLayout llTeacherNoticeList;
    @InjectView(R.id.xlv_teacher_notice)
    XListView xlvTeacherNotice;
    /**
     * Taken from the intent and may be null; the school popup and onSchoolChoose index into its
     * school list.
     */
    SchoolTeacherItemModel model;
    TitlePopup titlePopup;
    TeacherNoticeAdapter adapter;
    /**
     * Sent as the search type on every request; the radio buttons switch it between "ALL" and
     * "SELF".
     */
    String searchType = "ALL";
    /**
     * Stays empty when the model is null or has no schools, and is then sent to the service as an
     * empty id.
     */
    String mySchoolId = "";
    IWebService service;
    int currentPage = 1, pageSize = 15;
    List<TeacherNoticeItemModel> list = new ArrayList<>();
    /**
     * Tracks whether llTeacherNoticeType is shown, so the edit icon can toggle it.
     */
    boolean typeVis = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_notice_list);
        // Must come before initViews, which uses the injected title and list view.
        ButterKnife.inject(this);
        initViews();
        // The minimum width is in pixels, and the popup later takes its width from this view.
        tvTeacherNoticeTitle.setMinWidth(500);
    }

    private void initViews() {
        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        if (null != model) {
            if (null != model.getMyTeachSchools()) {
                if (0 != model.getMyTeachSchools().size()) {
                    //如果本地保存的有缓存的数据，读取；否则取第一个学校并缓存
                    String title = SharedPreferenceService.getInstance().get("HomeworkTitle", "");
                    String id = SharedPreferenceService.getInstance().get("mySchoolId", "");
                    if (Util.isempty(title) || Util.isempty(id)) {
                        tvTeacherNoticeTitle.setText(model.getMyTeachSchools().get(0).getClassDisplayName());
                        mySchoolId = model.getMyTeachSchools().get(0).getMySchoolId();
                        SharedPreferenceService.getInstance().put("HomeworkTitle", model.getMyTeachSchools().get(0).getClassDisplayName());
                        SharedPreferenceService.getInstance().put("mySchoolId", model.getMyTeachSchools().get(0).getMySchoolId());
                    } else {
                        tvTeacherNoticeTitle.setText(title);
                        mySchoolId = id;
                    }
                }
            }
        }
        adapter = new TeacherNoticeAdapter(this, list);
        xlvTeacherNotice.setAdapter(adapter);
        xlvTeacherNotice.setPullRefreshEnable(true);
        // Load-more stays off until a response returns a full page.
        xlvTeacherNotice.setPullLoadEnable(false);
        xlvTeacherNotice.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getNoticeByService(false);
            }

            @Override
            public void onLoadMore() {
                getNoticeByService(true);
            }
        });
        // This first load is followed by another one from onResume, since onResume runs right
        // after onCreate.
        getNoticeByService(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches page 1 every time the activity resumes, for example when returning from the
        // add or detail screens.
        getNoticeByService(false);
    }

    /**
     * 老师公告通知
     */
    private void getNoticeByService(final boolean isMore) {
        // The next page is derived from how many items are already loaded. For example, 30 loaded
        // items with pageSize 15 give 30/15+1 = 3. A refresh always overrides this to page 1.
        currentPage = list.size() / pageSize + 1;
        if (!isMore) {
            currentPage = 1;
        }
        xlvTeacherNotice.showRefreshProgress();
        service.findSchoolNoticeByTeacher(AuthUtil.getAuth(), searchType, mySchoolId, currentPage, pageSize, new Callback<TeacherNoticeModel>() {
            @Override
            public void success(TeacherNoticeModel teacherNoticeModel, Response response) {

                try {
                    // The spinner is stopped before any checks, so it ends even when the response
                    // is null or fails.
                    xlvTeacherNotice.stopRefresh();
                    if (null != teacherNoticeModel) {
                        // Only code "1000" updates the list; any other code shows the server's
                        // description as a toast and leaves the list as it was.
                        if ("1000".equals(teacherNoticeModel.getCode())) {
                            if (null != teacherNoticeModel.getList() && 0 != teacherNoticeModel.getList().size()) {
                                if (!isMore) {
                                    // Clearing only on refresh means a refresh replaces the list
                                    // while load-more appends to it.
                                    list.clear();
                                }

                                int size = teacherNoticeModel.getList().size();
                                // A short page marks the end of the data: for example, 9 items
                                // against 15 turns load-more off, and exactly 15 keeps it on.
                                if (size < pageSize) {
                                    xlvTeacherNotice.setPullLoadEnable(false);
                                } else {
                                    xlvTeacherNotice.setPullLoadEnable(true);
                                }
                                list.addAll(teacherNoticeModel.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                //无数据显示没有数据，有lazy操作则不显示
                                if (!isMore) {
                                    // An empty refresh empties the screen. An empty load-more
                                    // leaves the list unchanged.
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            Util.toastMsg(teacherNoticeModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                try {
                    // Stops the spinner on network failure too, then shows the error through
                    // NetErrorUtil.
                    xlvTeacherNotice.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.rb_show_self, R.id.rb_show_total, R.id.iv_teacher_notice_back, R.id.tv_teacher_notice_title, R.id.iv_teacher_notice_add, R.id.iv_teacher_notice_edit})
    void onClick(View view) {
        switch (view.getId()) {
            // Switching the filter also closes the type panel and reloads from page 1.
            case R.id.rb_show_self: //查看自己推送的
                searchType = "SELF";
                typeVis = false;
                llTeacherNoticeType.setVisibility(View.GONE);
                getNoticeByService(false);
                break;
            case R.id.rb_show_total: //查看所有老师推送的
                searchType = "ALL";
                typeVis = false;
                llTeacherNoticeType.setVisibility(View.GONE);
                getNoticeByService(false);
                break;
            case R.id.iv_teacher_notice_back:
                finish();
                break;
            case R.id.tv_teacher_notice_title: //头部title点击
                // The popup is built once with the school list; on later clicks only its width is
                // updated to match the title's current width.
                int width = WindowsUtil.getInstance(TeacherNoticeListActivity.this).getViewWidth(tvTeacherNoticeTitle);
                if (null == titlePopup) {
                    titlePopup = new TitlePopup(this, model.getMyTeachSchools(), width);
                } else {
                    titlePopup.setWidth(width);
                }
                // The callback is reset on every open; it reports the chosen index to
                // onSchoolChoose.
                titlePopup.setChooseCallBack(this);
                titlePopup.switchMenu(tvTeacherNoticeTitle);
                break;
            case R.id.iv_teacher_notice_add: //添加公告
                Intent intent = new Intent(TeacherNoticeListActivity.this, TeacherNoticeAddActivity.class);
                // Passes the same teacher model on, so the add screen receives the school list.
                intent.putExtra("model", model);
                startActivity(intent);
                break;
            case R.id.iv_teacher_notice_edit: //选择自己和全部的
                // Toggles the SELF/ALL panel; typeVis must stay in step with its visibility,
                // because the radio buttons reset both.
                if (!typeVis) {
                    llTeacherNoticeType.setVisibility(View.VISIBLE);
                    typeVis = true;
                } else {
                    llTeacherNoticeType.setVisibility(View.GONE);
                    typeVis = false;
                }

                break;
        }
    }

    @OnItemClick(R.id.xlv_teacher_notice)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Takes the item from the list view's own adapter at the clicked position; this local
        // model hides the field of the same name.
        TeacherNoticeItemModel model = (TeacherNoticeItemModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(TeacherNoticeListActivity.this, TeacherNoticeDetailActivity.class);
        intent.putExtra("model", model);
        // The detail screen also receives the currently selected school id.
        intent.putExtra("mySchoolId", mySchoolId);
        startActivity(intent);
    }

    /**
     * 头部类别选择完毕
     */
    @Override
    public void onSchoolChoose(int position) {
        // The position indexes the same school list the popup was built from. The choice is
        // written to the cache keys that initViews reads on the next start, and the list is then
        // reloaded from page 1 for the new school.
        titlePopup.dismissPopup();
        SchoolTeacherSchoolItemModel itemModel = model.getMyTeachSchools().get(position);
        tvTeacherNoticeTitle.setText(itemModel.getClassDisplayName());
        mySchoolId = itemModel.getMySchoolId();
        SharedPreferenceService.getInstance().put("HomeworkTitle", itemModel.getClassDisplayName());
        SharedPreferenceService.getInstance().put("mySchoolId", itemModel.getMySchoolId());
        getNoticeByService(false);
    }
}
