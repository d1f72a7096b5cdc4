/*
 * Lists school notices for a parent in a pull-to-refresh, paged list. The parent identity id and
 * school id come from the intent's "model" extra. findSchoolNotice then fetches pages of pageSize
 * items: a refresh reloads page 1 and replaces the rows, and load-more appends the next page.
 * onResume fetches page 1 again, so the list is reloaded whenever the screen comes back, for
 * example from the detail screen. Tapping a row opens ParentNoticeDetailActivity with that row's
 * item.
 */
package org.lannerel.android.School.wx.module.school.notice.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.school.notice.parent.adapter.ParentNoticeAdapter;
import org.lannerel.android.School.wx.module.school.notice.parent.model.ParentNoticeItemModel;
import org.lannerel.android.School.wx.module.school.notice.parent.model.ParentNoticeModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 家长端通知通告列表
 */
public class ParentNoticeListActivity extends BaseActivity {

    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.xlv_parent_notice)
    XListView xlvParentNotice;
    @InjectView(R.id.ll_parent_notice_list)
    LinearLayout llParentNoticeList;

    /**
     * Shared with the adapter; every change in the callbacks is followed by notifyDataSetChanged.
     */
    List<ParentNoticeItemModel> list = new ArrayList<>();
    IWebService service;
    ParentNoticeAdapter adapter;
    String equalIdentityType = "PARENT";//身份类型
    SchoolParentItemModel model;
    String parentIdentityId;//家长ID
    String mySchoolId;//学校ID

    /**
     * Pages are 1-based; the value is recomputed before every request.
     */
    int currentPage = 1;
    int pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_notice_list);
        ButterKnife.inject(this);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Load-more is switched on here before each fetch, so the value set in initViews is
        // overridden at first display; a short reply then switches it off again.
        xlvParentNotice.setPullLoadEnable(true);
        getNoticeByService(false);
    }

    private void initViews() {
        tvAppTitle.setText(getResources().getString(R.string.teacher_notice_detail_title));
        model = (SchoolParentItemModel) getIntent().getSerializableExtra("model");
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        if (model != null) {
            parentIdentityId = model.getParentIdentityId();
            // Appending "" turns the school id into its string form for the request.
            mySchoolId = model.getMySchoolId() + "";
        }
        adapter = new ParentNoticeAdapter(this, list);
        xlvParentNotice.setAdapter(adapter);
        // Pull-down calls onRefresh, which reloads page 1; pulling at the end calls onLoadMore,
        // which asks for the next page.
        xlvParentNotice.setPullRefreshEnable(true);
        xlvParentNotice.setPullLoadEnable(false);
        xlvParentNotice.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getNoticeByService(false);
            }

            @Override
            public void onLoadMore() {
                getNoticeByService(true);
            }
        });

    }

    private void getNoticeByService(final boolean isMore) {
        // The page is derived from how many rows are held: with 30 rows and pageSize 15, 30/15+1
        // gives page 3. A refresh always resets it to 1.
        currentPage = list.size() / pageSize + 1;
        if (!isMore) {
            currentPage = 1;
        }
        // The same progress indicator is used for refresh and load-more, and stopRefresh ends it
        // in both callbacks.
        xlvParentNotice.showRefreshProgress();
        service.findSchoolNotice(AuthUtil.getAuth(), equalIdentityType,
                mySchoolId,
                parentIdentityId,
                currentPage,
                pageSize,
                new retrofit.Callback<ParentNoticeModel>() {
                    @Override
                    public void success(ParentNoticeModel parentNoticeModel, Response response) {
                        try {
                            xlvParentNotice.stopRefresh();
                            if (parentNoticeModel != null) {
                                if ("1000".equals(parentNoticeModel.getCode())) {
                                    if (parentNoticeModel.getList() != null && parentNoticeModel.getList().size() != 0) {
                                        // Old rows are cleared only once a refresh reply with data
                                        // arrives, so they stay visible while the request runs.
                                        if (!isMore)
                                            list.clear();
                                        int len = parentNoticeModel.getList().size();
                                        // A page shorter than pageSize means there is no more
                                        // data; for example, 9 rows returned disables load-more,
                                        // while a full 15 keeps it enabled.
                                        if (len < pageSize) {
                                            xlvParentNotice.setPullLoadEnable(false);
                                        } else {
                                            xlvParentNotice.setPullLoadEnable(true);
                                        }
                                        // The list container is shown again if an earlier empty
                                        // refresh had hidden it.
                                        llParentNoticeList.setVisibility(View.VISIBLE);
                                        list.addAll(parentNoticeModel.getList());
                                        adapter.notifyDataSetChanged();
                                    } else {
                                        // An empty refresh clears the rows and hides the
                                        // container. An empty load-more changes nothing, and the
                                        // load-more state stays as it was.
                                        if (!isMore) {
                                            list.clear();
                                            adapter.notifyDataSetChanged();
                                            llParentNoticeList.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // Any code other than "1000" shows the reply's desc as a toast
                                    // and leaves the rows as they are.
                                    Util.toastMsg(parentNoticeModel.getDesc());
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions while updating the list are only printed; the progress
                            // was already stopped.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        try {
                            xlvParentNotice.stopRefresh();
                            // NetErrorUtil reports the retrofit failure to the user; the rows are
                            // kept.
                            NetErrorUtil.tostError(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @OnItemClick(R.id.xlv_parent_notice)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the view's own adapter by the given position rather than from list
        // by index.
        ParentNoticeItemModel model = (ParentNoticeItemModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, ParentNoticeDetailActivity.class);
        // Passed under "model", the key that ParentNoticeDetailActivity reads with
        // getSerializableExtra.
        intent.putExtra("model", model);
        startActivity(intent);
    }


    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View view) {
        // Both clickable views close the screen the same way.
        switch (view.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
        }

    }
}
