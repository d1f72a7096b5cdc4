/*
 * Shows a teacher a paged, pull-to-refresh list of homework for one selected school and opens
 * HomeworkDetailActivity when a row is tapped. initViews reads the SchoolTeacherItemModel extra
 * and restores the last chosen school from shared preferences, or saves the first school if none
 * is stored, then runs the first fetch. getHomeworkByService fills the list that backs the
 * adapter, either replacing it or appending a page to it. The title popup, the SELF/ALL radio
 * buttons and the refresh gesture each change mySchoolId or searchType, or simply reload, always
 * starting again from page one.
 */
package org.lannerel.android.School.wx.module.school.homework.teacher;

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
import org.lannerel.android.School.wx.module.school.homework.teacher.adapter.HomeworkAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkItemModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.view.TitlePopup;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeworkListActivity extends BaseActivity implements TitlePopup.ISchoolChooseCallBack {

    @InjectView(R.id.iv_homework_back)
    ImageView ivHomeworkBack;
    @InjectView(R.id.tv_homework_title)
    TextView tvHomeworkTitle;
    @InjectView(R.id.iv_homework_edit)
    ImageView ivHomeworkEdit;
    @InjectView(R.id.xlv_homework)
    XListView xlvHomework;
    @InjectView(R.id.ll_homework_list)
    LinearLayout llHomeworkList;
    @InjectView(R.id.rb_show_self)
    RadioButton rbShowSelf;
    @InjectView(R.id.rb_show_total)
    RadioButton rbShowTotal;
    @InjectView(R.id.ll_homework_type)
    LinearLayout llHomeworkType;

    /**
     * Filter sent with every fetch. The radio buttons switch it between "ALL" and "SELF".
     */
    String searchType = "ALL";
    TitlePopup titlePopup;
    SchoolTeacherItemModel model;
    /**
     * Stays empty until initViews restores or picks a school. It is sent with every fetch and
     * passed on to the detail screen.
     */
    String mySchoolId = "";
    String userIdentityId;
    IWebService service;
    /**
     * Recomputed at the start of every fetch, so the value stored here only matters for the call
     * in progress.
     */
    int currentPage = 1;
    int pageSize = 15;
    /**
     * The adapter holds this same list, so fetches clear it and add to it in place rather than
     * replacing it.
     */
    List<HomeworkItemModel> list = new ArrayList<>();
    HomeworkAdapter adapter;
    /**
     * Tracks whether the type chooser row is showing. The edit icon toggles it and both radio
     * buttons reset it.
     */
    boolean typeVis = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_list);
        ButterKnife.inject(this);
        initViews();
        // setMinWidth takes pixels, so the title is at least 500 px wide whatever school name it
        // shows. The popup width is measured from this view.
        tvHomeworkTitle.setMinWidth(500);
    }

    private void initViews() {
        // If the extra is absent, model is null: mySchoolId stays empty and userIdentityId stays
        // null, but the first fetch still runs.
        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);

        if (model != null) {
            if (model.getMyTeachSchools() != null && model.getMyTeachSchools().size() != 0) {
                // Title and id are stored as a pair under fixed keys, which onSchoolChoose also
                // writes, so the chosen school persists between launches.
                String title = SharedPreferenceService.getInstance().get("HomeworkTitle", "");
                String id = SharedPreferenceService.getInstance().get("mySchoolId", "");
                // Fall back to the first school when no selection has been saved yet
                if (Util.isempty(title) || Util.isempty(id)) {
                    tvHomeworkTitle.setText(model.getMyTeachSchools().get(0).getClassDisplayName());
                    mySchoolId = model.getMyTeachSchools().get(0).getMySchoolId();
                    SharedPreferenceService.getInstance().put("HomeworkTitle", model.getMyTeachSchools().get(0).getClassDisplayName());
                    SharedPreferenceService.getInstance().put("mySchoolId", model.getMyTeachSchools().get(0).getMySchoolId());
                } else {
                    tvHomeworkTitle.setText(title);
                    mySchoolId = id;
                }

            }
            // Concatenating with an empty string turns the identity id into text for the detail
            // screen's extra.
            userIdentityId = model.getTeacherIdentityId() + "";
        }

        adapter = new HomeworkAdapter(this, list);
        xlvHomework.setAdapter(adapter);
        xlvHomework.setPullRefreshEnable(true);
        // Load-more starts disabled and is switched on only after a full page arrives.
        xlvHomework.setPullLoadEnable(false);
        xlvHomework.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getHomeworkByService(false);
            }

            @Override
            public void onLoadMore() {
                getHomeworkByService(true);
            }
        });
        getHomeworkByService(false);
    }

    private void getHomeworkByService(final boolean isMore) {
        // Example: with pageSize 15 and 30 items loaded, a load-more asks for page 30/15+1 = 3. A
        // refresh overrides this and asks for page 1.
        currentPage = list.size() / pageSize + 1;
        if (!isMore) {
            currentPage = 1;
        }
        // Both callbacks call stopRefresh, so the progress indicator shown here is cleared on
        // success and on failure.
        xlvHomework.showRefreshProgress();
        service.findSchoolAssignmentByTeacher(AuthUtil.getAuth(), searchType, mySchoolId, currentPage, pageSize,
                new retrofit.Callback<HomeworkModel>() {
                    @Override
                    public void success(HomeworkModel homeworkModel, Response response) {
                        // Anything thrown while handling the response is caught and discarded
                        // without a message.
                        try {
                            xlvHomework.stopRefresh();
                            if (homeworkModel != null) {
                                // Only a code equal to the string "1000" updates the list. Any
                                // other code shows the response's desc as a toast and leaves the
                                // list as it is.
                                if ("1000".equals(homeworkModel.getCode())) {
                                    // An empty page during a refresh clears the list and hides its
                                    // container. During a load-more it is ignored, so the loaded
                                    // items and the load-more state stay unchanged.
                                    if (homeworkModel.getList() == null || homeworkModel.getList().size() == 0) {
                                        if (!isMore) {
                                            list.clear();
                                            adapter.notifyDataSetChanged();
                                            llHomeworkList.setVisibility(View.GONE);
                                        }
                                    } else {
                                        if (!isMore) {
                                            list.clear();
                                        }
                                        int size = homeworkModel.getList().size();
                                        // A short page ends paging: 15 items keeps load-more
                                        // enabled, while 9 items turns it off.
                                        if (size < pageSize) {
                                            xlvHomework.setPullLoadEnable(false);
                                        } else {
                                            xlvHomework.setPullLoadEnable(true);
                                        }
                                        // The container is shown again here because an earlier
                                        // empty refresh may have hidden it.
                                        llHomeworkList.setVisibility(View.VISIBLE);
                                        list.addAll(homeworkModel.getList());
                                        adapter.notifyDataSetChanged();
                                    }
                                } else {
                                    Util.toastMsg(homeworkModel.getDesc());
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        try {
                            // On failure the list and paging state are left untouched; only the
                            // spinner stops and the error is shown as a toast.
                            xlvHomework.stopRefresh();
                            NetErrorUtil.tostError(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_homework_back, R.id.tv_homework_title, R.id.iv_homework_edit, R.id.rb_show_self, R.id.rb_show_total})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_homework_back:
                finish();
                break;
            case R.id.tv_homework_title:
                // The popup takes its width from the title's current width. It is built once from
                // the school list and afterwards only resized.
                int width = WindowsUtil.getInstance(this).getViewWidth(tvHomeworkTitle);
                if (titlePopup == null) {
                    // Building the popup reads model's school list, so this path needs the model
                    // extra to have been supplied.
                    titlePopup = new TitlePopup(this, model.getMyTeachSchools(), width);
                } else {
                    titlePopup.setWidth(width);
                }
                titlePopup.setChooseCallBack(this);
                titlePopup.switchMenu(tvHomeworkTitle);
                break;
            case R.id.iv_homework_edit:
                // Each tap on the edit icon flips the type chooser row between shown and hidden.
                if (!typeVis) {
                    llHomeworkType.setVisibility(View.VISIBLE);
                    typeVis = true;
                } else {
                    llHomeworkType.setVisibility(View.GONE);
                    typeVis = false;
                }
                break;
            case R.id.rb_show_self:
                // Choosing a filter hides the row, resets typeVis so the next edit tap shows it
                // again, and reloads from page one.
                searchType = "SELF";
                typeVis = false;
                llHomeworkType.setVisibility(View.GONE);
                getHomeworkByService(false);
                break;
            case R.id.rb_show_total:
                searchType = "ALL";
                typeVis = false;
                llHomeworkType.setVisibility(View.GONE);
                getHomeworkByService(false);
                break;
        }
    }

    @OnItemClick(R.id.xlv_homework)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's model, together with the current school id and teacher identity, is
        // passed to the detail screen as extras.
        HomeworkItemModel homeworkItemModel = (HomeworkItemModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, HomeworkDetailActivity.class);
        intent.putExtra("model", homeworkItemModel);
        intent.putExtra("mySchoolId", mySchoolId);
        intent.putExtra("userIdentityId", userIdentityId);
        startActivity(intent);
    }

    @Override
    public void onSchoolChoose(int position) {
        // position indexes model's school list, which is the same list the popup was built from.
        // The choice is saved under the keys initViews reads, then the list reloads from page one.
        titlePopup.dismissPopup();
        SchoolTeacherSchoolItemModel itemModel = model.getMyTeachSchools().get(position);
        tvHomeworkTitle.setText(itemModel.getClassDisplayName());
        mySchoolId = itemModel.getMySchoolId();
        SharedPreferenceService.getInstance().put("HomeworkTitle", itemModel.getClassDisplayName());
        SharedPreferenceService.getInstance().put("mySchoolId", itemModel.getMySchoolId());
        getHomeworkByService(false);
    }
}
