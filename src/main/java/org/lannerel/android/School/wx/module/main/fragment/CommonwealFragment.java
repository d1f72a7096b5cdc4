/*
 * Shows the public benefit home screen: a grid of activities and a paged list of topics.
 * onCreateView inflates the layout, binds the views and runs initViews, which sets up the web
 * service, adapters and listeners and then requests activities. The activity request's success
 * callback chains the first topic request, so the loading dialog opened before the activities is
 * closed by the topic callbacks or by the activity failure path. Topic pages are appended on pull
 * up, with the page number derived from how many topics are already held. Tapping a grid cell or
 * list row opens a detail screen with the item passed as the "model" extra.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.content.Intent;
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

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import harmy.library.view.pullview.two.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.commonweal.activity.CommonWealAcMoreActivity;
import org.lannerel.android.School.wx.module.commonweal.activity.CommonwealActivityDetailActivity;
import org.lannerel.android.School.wx.module.commonweal.activity.adapter.CommonwealActivityAdapter;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealItemModel;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealModel;
import org.lannerel.android.School.wx.module.commonweal.topic.CommonwealTopicDetailActivity;
import org.lannerel.android.School.wx.module.commonweal.topic.adapter.CommonwealTopicAdapter;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 公益首页
 */
public class CommonwealFragment extends Fragment {

    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.ll_app_top)
    LinearLayout llAppTop;
    @InjectView(R.id.mlv_commonweal_topic)
    MyListView mlvCommonwealTopic;
    @InjectView(R.id.mgv_commonweal_activity)
    MyGridView mgvCommonwealActivity;

    @InjectView(R.id.prl_commonweal_topic)
    PullToRefreshLayout prlCommonwealTopic;
    @InjectView(R.id.tv_commonweal_more_activity)
    TextView tvCommonwealMoreActivity;
    /**
     * The activity request always asks for page 1 with 4 items; neither value changes, so the grid
     * shows at most the first four activities.
     */
    private int currentPage = 1;
    private int pageSize = 4;
    /**
     * Recomputed from topicList before every topic request rather than incremented after a
     * response.
     */
    private int topicCurrentPage = 1;
    private int topicPageSize = 10;
    IWebService service;
    DialogLoading dialogLoading;
    View convertView;
    /**
     * Both type strings go to the same findPublicBenefitList endpoint and select which kind of
     * entries it returns.
     */
    private String publicBenefitTypeTopic = "TOPIC";
    private String publicBenefitTypeActivity = "ACTIVITY";

    CommonwealActivityAdapter adapter;
    CommonwealTopicAdapter topicAdapter;
    /**
     * list backs the grid; topicList is the same list object held by topicAdapter, so it is
     * changed in place and the adapter is then notified.
     */
    List<CommonwealItemModel> list = new ArrayList<>();
    List<CommonwealItemModel> topicList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        convertView = inflater.inflate(R.layout.fragment_commonweal, null);
        // Binding must come before initViews, because initViews uses the injected fields straight
        // away.
        ButterKnife.inject(this, convertView);
        initViews();
        return convertView;
    }

    private void initViews() {
        tvAppTitle.setText(getResources().getString(R.string.commonweal_title));
        // The top bar with back and title is shown only when the arguments carry type 1; it is
        // hidden both without arguments and for any other type.
        if (getArguments() != null) {
            if (getArguments().getInt("type") == 1) {
                llAppTop.setVisibility(View.VISIBLE);
            } else {
                llAppTop.setVisibility(View.GONE);
            }
        } else {
            llAppTop.setVisibility(View.GONE);
        }
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        dialogLoading = new DialogLoading(getActivity());
        // The grid's item listener is set here in code; the topic list's listener is bound through
        // the onItemClick annotation instead.
        mgvCommonwealActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {//热门活动详情
                // 进入 到详情 页面
                CommonwealItemModel model = (CommonwealItemModel) parent.getAdapter().getItem(position);
                Intent intent = new Intent(getActivity(), CommonwealActivityDetailActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }
        });

        topicAdapter = new CommonwealTopicAdapter(getActivity(), topicList);
        mlvCommonwealTopic.setAdapter(topicAdapter);

        // Pull down is disabled and onRefresh is empty, so the layout is used only for pull-up
        // paging of topics.
        prlCommonwealTopic.setCanPullDown(false);
        prlCommonwealTopic.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                getCommonwealTopicType(true);//话题
            }
        });

        tvCommonwealMoreActivity.setOnClickListener(new View.OnClickListener() {//查看更多
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CommonWealAcMoreActivity.class));
            }
        });
        // Starts the load chain: activities first, then the first topic page from the activity
        // callback.
        getCommonwealActivityType();//活动
    }

    private void getCommonwealActivityType() {//活动
        // The dialog stays up across both requests; only the topic callbacks, the activity failure
        // path or an exception here close it.
        dialogLoading.startLodingDialog();
        service.findPublicBenefitList(AuthUtil.getAuth(), publicBenefitTypeActivity, currentPage, pageSize, new Callback<CommonwealModel>() {
            @Override
            public void success(CommonwealModel commonwealModel, Response response) {
                try {
                    if (commonwealModel != null) {
                        // Only a code equal to "1000" counts as success; any other code leaves the
                        // grid unchanged and carries on to the topic request.
                        if ("1000".equals(commonwealModel.getCode())) {
                            if (commonwealModel.getList() != null) {
                                // An empty or missing list keeps whatever the grid already shows.
                                if (commonwealModel.getList().size() != 0) {
                                    list.clear();
                                    for (int i = 0; i < commonwealModel.getList().size(); i++) {
                                        CommonwealItemModel model = commonwealModel.getList().get(i);
                                        // Colors go by position: indexes 0 to 3 get the four
                                        // commonweal colors and later items keep theirs; with a
                                        // page size of 4, every item gets one.
                                        switch (i) {
                                            case 0:
                                                model.setmColor(R.color.commonweal_one);
                                                break;
                                            case 1:
                                                model.setmColor(R.color.commonweal_two);
                                                break;
                                            case 2:
                                                model.setmColor(R.color.commonweal_three);
                                                break;
                                            case 3:
                                                model.setmColor(R.color.commonweal_four);
                                                break;
                                            default:
                                                break;
                                        }
                                        list.add(model);
                                    }
                                    // A new adapter is built on every successful load instead of
                                    // notifying the old one.
                                    adapter = new CommonwealActivityAdapter(getActivity(), list);
                                    mgvCommonwealActivity.setAdapter(adapter);
                                }
                            }
                        }
                    }
                    // Runs for any non-null or null response that gets this far, so the topic list
                    // loads even when the activity list fails its code check.
                    getCommonwealTopicType(false);//拉取话题
                } catch (Exception e) {
                    // The dialog is closed here because the exception may have skipped the topic
                    // request that would otherwise close it.
                    dialogLoading.stopLodingDialog();
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getCommonwealTopicType(final boolean isMore) {
        //拉取话题也分页
        topicCurrentPage = topicList.size() / topicPageSize + 1;//当前第几页
        if (!isMore) {
            topicCurrentPage = 1;
        }
        service.findPublicBenefitList(AuthUtil.getAuth(), publicBenefitTypeTopic, topicCurrentPage, topicPageSize, new Callback<CommonwealModel>() {
            @Override
            public void success(CommonwealModel commonwealModel, Response response) {
                try {
                    // The dialog and the load-more indicator are finished before the response is
                    // checked, so neither is left spinning on bad data.
                    dialogLoading.stopLodingDialog();
                    prlCommonwealTopic.loadmoreFinish();
                    if (commonwealModel != null) {
                        if ("1000".equals(commonwealModel.getCode())) {
                            if (commonwealModel.getList() != null && commonwealModel.getList().size() != 0) {
                                // A first-page fetch replaces the topics; a load-more fetch
                                // appends to them.
                                if (!isMore) {
                                    topicList.clear();
                                }
                                int size = commonwealModel.getList().size();
                                // A short page means no more data: 7 items against a page size of
                                // 10 turn pull up off, and a full page of 10 keeps it on.
                                if (size < topicPageSize) {
                                    prlCommonwealTopic.setCanPullUp(false);
                                } else {
                                    prlCommonwealTopic.setCanPullUp(true);
                                }
                                topicList.addAll(commonwealModel.getList());
                                topicAdapter.notifyDataSetChanged();

                                // Each row is built and measured unconstrained, because measure(0,
                                // 0) passes UNSPECIFIED for both sides, and the heights are
                                // summed.
                                int totalHeight = 0;
                                for (int i = 0; i < mlvCommonwealTopic.getCount(); i++) {
                                    View listItem = topicAdapter.getView(i, null, mlvCommonwealTopic);
                                    listItem.measure(0, 0);
                                    totalHeight += listItem.getMeasuredHeight();
                                }

                                ViewGroup.LayoutParams params = mlvCommonwealTopic.getLayoutParams();
                                params.width = WindowsUtil.getInstance(getActivity()).getWindowX();
                                // Dividers sit only between rows, so 3 rows of 100 px with a 2 px
                                // divider give 300 + 2 × 2 = 304 px, and the list shows every row
                                // at full height inside the pull layout.
                                params.height = totalHeight + mlvCommonwealTopic.getDividerHeight() * (topicAdapter.getCount() - 1);
                                mlvCommonwealTopic.setLayoutParams(params);
                            } else {
                                // An empty page turns pull up off but keeps the topics already
                                // shown.
                                prlCommonwealTopic.setCanPullUp(false);
                            }
                        } else {
                            if (commonwealModel != null) {
                                // A non-success code shows the server's description as a toast.
                                Util.toastMsg(commonwealModel.getDesc());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // On failure the dialog and the load-more indicator are closed before the
                    // network error is shown.
                    dialogLoading.stopLodingDialog();
                    prlCommonwealTopic.loadmoreFinish();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView, so the destroyed views are not kept through
        // the fields.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View v) {
        // Back and title do the same thing: both finish the host activity.
        switch (v.getId()) {
            case R.id.iv_app_back:
                getActivity().finish();
                break;
            case R.id.tv_app_title:
                getActivity().finish();
                break;
        }
    }

    @OnItemClick(R.id.mlv_commonweal_topic)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position maps straight to the topic adapter's item, which is passed on to the
        // topic detail screen as "model".
        CommonwealItemModel model = (CommonwealItemModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(getActivity(), CommonwealTopicDetailActivity.class);
        intent.putExtra("model", model);
        startActivity(intent);
    }
}
