/*
 * Shows the education policies in a pull-to-refresh XListView, ten a page, fetched through
 * service.toPolicyInfoList. It follows the same flow as the news list. initViews sets the title
 * and listeners, then starts the first load. getPolicy serves the first load, refresh and
 * load-more. Its callback replaces or extends the list shared with PolicyAdapter. A tapped row
 * passes only its policyInfoId to PolicyDetailActivity.
 */
package org.lannerel.android.School.wx.module.policy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.policy.adapter.PolicyAdapter;
import org.lannerel.android.School.wx.module.policy.model.PolicyItemModel;
import org.lannerel.android.School.wx.module.policy.model.PolicyModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The education policies, paged; a row opens the policy's detail.
 */
public class PolicyActivity extends BaseActivity {
    XListView xlvPolicy;
    PolicyAdapter adapter;
    /**
     * This is the same List instance PolicyAdapter reads, changed in place and followed by
     * notifyDataSetChanged. Reassigning it would detach the adapter.
     */
    List<PolicyItemModel> list = new ArrayList<>();
    /**
     * A fixed string sent unchanged with every request.
     */
    String cityCode = "320200";
    int currentPage = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_app_title)).setText(getResources().getString(R.string.policy_title));
        findViewById(R.id.iv_app_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        xlvPolicy = (XListView) findViewById(R.id.xlv_policy);
        adapter = new PolicyAdapter(this, list);
        xlvPolicy.setAdapter(adapter);
        xlvPolicy.setPullRefreshEnable(true);
        // Stays off until an answer brings a full page, so a short first page never shows
        // load-more.
        xlvPolicy.setPullLoadEnable(false);
        xlvPolicy.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getPolicy(false);
            }

            @Override
            public void onLoadMore() {
                getPolicy(true);
            }
        });
        xlvPolicy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the item through parent.getAdapter() so that header views counted in
                // position are mapped back to the right policy.
                PolicyItemModel model = (PolicyItemModel) parent.getAdapter().getItem(position);
                Intent intent = new Intent(PolicyActivity.this, PolicyDetailActivity.class);
                intent.putExtra("policyInfoId", model.getPolicyInfoId());
                startActivity(intent);
            }
        });

        // Either callback stops this dialog, so the first load always closes it.
        dialogLoading.startLodingDialog();
        getPolicy(false);
    }

    private void getPolicy(final boolean isMore) {
        // Example: 30 items held gives 30/10+1 = 4. A short page that leaves 25 gives 25/10+1 = 3
        // again, because integer division drops the remainder. A refresh resets it to 1.
        currentPage = list.size() / pageSize + 1;
        if (!isMore)
            currentPage = 1;
        // AuthUtil.getAuth() is read anew for each request rather than cached in a field.
        service.toPolicyInfoList(AuthUtil.getAuth(), cityCode, currentPage, pageSize, new Callback<PolicyModel>() {
            @Override
            public void success(PolicyModel policyModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    xlvPolicy.stopRefresh();
                    if (policyModel != null && "1000".equals(policyModel.getCode())) {
                        // Clearing waits for a good answer, so a failed refresh keeps the rows
                        // already shown.
                        if (!isMore)
                            list.clear();
                        // A null page or one under pageSize items hides load-more. Exactly 10
                        // items enables it, even if the next page turns out empty.
                        if (policyModel.getList() == null || policyModel.getList().size() < pageSize)
                            xlvPolicy.setPullLoadEnable(false);
                        else
                            xlvPolicy.setPullLoadEnable(true);
                        if (policyModel.getList() != null)
                            list.addAll(policyModel.getList());
                        adapter.notifyDataSetChanged();
                    } else if (policyModel != null) {
                        Util.toastMsg(policyModel.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    dialogLoading.stopLodingDialog();
                    xlvPolicy.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
