/*
 * Shows a paged grid of public-benefit activities fetched from the server, with pull-down to
 * reload and pull-up to append. initViews wires the adapter, refresh listeners and item clicks,
 * then requests the first page; getCommonwealActivityType derives the page number from how many
 * items the shared list already holds and, in the Retrofit callback, clears or appends, tints
 * items and notifies the adapter. The grid's refresh mode acts as the paging switch: BOTH while
 * more pages may exist, PULL_FROM_START once a short or empty page arrives. Tapping an item opens
 * its detail page.
 */
package org.lannerel.android.School.wx.module.commonweal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.commonweal.activity.adapter.CommonwealActivityAdapter;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealItemModel;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 活动 更多
 *
 */
public class CommonWealAcMoreActivity extends BaseActivity {

    /**
     * 返回按钮
     */
    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;

    /**
     * 活动标题
     */
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;

    /**
     * 活动的头部
     */
    @InjectView(R.id.ll_app_top)
    LinearLayout llAppTop;

    /**
     * 活动的GridView
     */
    @InjectView(R.id.mlv_commonweal_activity)
    PullToRefreshGridView mlvCommonwealActivity;

    /**
     * 活动的整个体
     */
    @InjectView(R.id.ll_commonweal_activity)
    LinearLayout llCommonwealActivity;

    /**
     * 公益类型：活动
     */
    private String publicBenefitType = "ACTIVITY";

    /**
     * 数据来源
     */
    List<CommonwealItemModel> list = new ArrayList<>();

    /**
     * 适配器
     */
    CommonwealActivityAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonweal_activity);
        ButterKnife.inject(this);

        initViews();
    }

    private void initViews() {
        // The dialog is stopped in the success and failure callbacks.
        dialogLoading.startLodingDialog();
        tvAppTitle.setText(getResources().getString(R.string.commonweal_title));

        // The list handed to the adapter is the one the callback later clears and appends to
        // before calling notifyDataSetChanged.
        adapter = new CommonwealActivityAdapter(this, list);
        //设置适配器
        mlvCommonwealActivity.setAdapter(adapter);
        //设置模式
        mlvCommonwealActivity.setMode(PullToRefreshBase.Mode.BOTH);
        //设置上拉下拉的监听器
        mlvCommonwealActivity.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                //每次响应下拉事件，就将模式设置为两端都可以刷新，因为之前拉到底部时设置为顶部刷新了
                mlvCommonwealActivity.setMode(PullToRefreshBase.Mode.BOTH);
                //重新请求第一页数据
                getCommonwealActivityType(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                //根据已加载的条数请求下一页数据
                getCommonwealActivityType(true);
            }
        });
        // 给GridView设置条目点击事件的监听
        mlvCommonwealActivity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonwealItemModel model = (CommonwealItemModel) parent.getAdapter().getItem(position);
                //页面跳转
                Intent intent = new Intent(CommonWealAcMoreActivity.this, CommonwealActivityDetailActivity.class);
                // Passing the model as an extra requires CommonwealItemModel to be Serializable or
                // Parcelable; the key is model.
                intent.putExtra("model", model);
                startActivity(intent);
            }
        });

        //对请求数据进行初始化封值
        getCommonwealActivityType(false);
    }

    /**
     * Page counter recomputed on each request rather than incremented, so it stays in step with
     * the list after clears.
     */
    int currentPage = 1;
    /**
     * Also the threshold below which a returned page is treated as the last one.
     */
    int pageSize = 10;

    /**
     * 网络请求公益活动的数据
     *
     * @param isMore
     */
    private void getCommonwealActivityType(final boolean isMore) {

        // Integer division gives the next page from the count already loaded: 20 items gives 20 /
        // 10 + 1 = 3, and 25 items also gives 3.
        currentPage = list.size() / pageSize + 1;
        // A refresh always asks for page 1 regardless of the list size.
        if (isMore == false) {
            currentPage = 1;
        }

        // The response arrives in the callback below, which uses isMore to decide between
        // replacing and appending.
        service.findPublicBenefitList(AuthUtil.getAuth(), publicBenefitType, currentPage, pageSize
                , new Callback<CommonwealModel>() {
                    @Override
                    public void success(CommonwealModel commonwealModel, Response response) {

                        // The whole handler is wrapped so an exception while updating views is
                        // printed instead of propagating.
                        try {
                            dialogLoading.stopLodingDialog();
                            // Ending the refresh animation before any checks makes it stop even
                            // when the response is rejected or empty.
                            mlvCommonwealActivity.onRefreshComplete();
                            // Only code "1000" is treated as a usable result; any other non-null
                            // response shows its desc as a toast, and a null response does nothing
                            // beyond closing the indicators.
                            if (commonwealModel != null && "1000".equals(commonwealModel.getCode())) {

                                // An empty page leaves the list untouched, even on pull-down, so
                                // earlier items stay on screen.
                                if (commonwealModel.getList() != null && commonwealModel.getList().size() != 0) {
                                    //下拉刷新时清除原有数据，加载更多时保留
                                    if (isMore == false) {
                                        list.clear();
                                    }
                                    int size = commonwealModel.getList().size();
                                    // Fewer than pageSize items, e.g. 7 of 10, marks the last page
                                    // and disables pull-up; a full page keeps the current mode.
                                    if (size < pageSize) {
                                        mlvCommonwealActivity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                    }

                                    // Each item gets a color by its index within this page, so
                                    // every page restarts at commonweal_one; indexes beyond 9 keep
                                    // whatever color the model already had.
                                    for (int i = 0; i < commonwealModel.getList().size(); i++) {
                                        CommonwealItemModel model = commonwealModel.getList().get(i);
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
                                            case 4:
                                                model.setmColor(R.color.commonweal_five);
                                                break;
                                            case 5:
                                                model.setmColor(R.color.commonweal_six);
                                                break;
                                            case 6:
                                                model.setmColor(R.color.commonweal_seven);
                                                break;
                                            case 7:
                                                model.setmColor(R.color.commonweal_eight);
                                                break;
                                            case 8:
                                                model.setmColor(R.color.commonweal_nine);
                                                break;
                                            case 9:
                                                model.setmColor(R.color.commonweal_ten);
                                                break;
                                        }
                                        list.add(model);
                                    }
                                    // One notification after all items are added redraws the grid
                                    // once per response.
                                    adapter.notifyDataSetChanged();
                                } else {
                                    //无更多数据的提示
                                    Util.toastMsg("已到最后一页");
                                    // Pull-up stays disabled until the next pull-down resets the
                                    // mode to BOTH.
                                    mlvCommonwealActivity.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                                }
                            } else if (commonwealModel != null) {
                                //对异常情况进行提示
                                Util.toastMsg(commonwealModel.getDesc());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Failures also close both indicators, pass the RetrofitError to
                        // NetErrorUtil.tostError and leave the list as it was.
                        try {
                            dialogLoading.stopLodingDialog();
                            mlvCommonwealActivity.onRefreshComplete();
                            //网络错误
                            NetErrorUtil.tostError(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Both the back icon and the title close the page; the switch lists them separately but each
     * just calls finish.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
        }
    }
}
