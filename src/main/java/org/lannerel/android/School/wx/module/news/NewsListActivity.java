/*
 * Shows one category's news in a pull-to-refresh XListView, ten items a page, fetched through
 * service.toCornerInfoList. onCreate sets the layout and calls initViews. initViews reads the
 * category from the Intent, wires the back button and the list listeners, and starts the first
 * load behind the loading dialog. getNews handles the first load, pull-to-refresh and load-more
 * alike. Its callback either replaces or extends the list it shares with NewsListAcAdapter, then
 * notifies the adapter.
 */
package org.lannerel.android.School.wx.module.news;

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
import org.lannerel.android.School.wx.module.news.adapter.NewsListAcAdapter;
import org.lannerel.android.School.wx.module.news.model.NewsItemListModel;
import org.lannerel.android.School.wx.module.news.model.NewsItemModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The news of one category ("lovVal", titled "lovName"), paged; a row opens its detail.
 */
public class NewsListActivity extends BaseActivity {
    TextView tvAppTitle;
    XListView xlvNewsList;

    String lovVal;
    String lovName;
    String cityCode;
    NewsListAcAdapter adapter;
    /**
     * This is the same List instance the adapter reads. getNews changes it in place and then calls
     * notifyDataSetChanged, so it must never be reassigned.
     */
    List<NewsItemListModel> list = new ArrayList<>();
    int currentPage = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_list);
        initViews();
    }

    private void initViews() {
        // NewsAdapter puts both extras when a category row is tapped. lovName becomes the title,
        // and lovVal selects the category in every request.
        lovVal = getIntent().getStringExtra("lovVal");
        lovName = getIntent().getStringExtra("lovName");
        tvAppTitle = (TextView) findViewById(R.id.tv_app_title);
        xlvNewsList = (XListView) findViewById(R.id.xlv_news_list);
        tvAppTitle.setText(lovName);
        findViewById(R.id.iv_app_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new NewsListAcAdapter(this, list);
        xlvNewsList.setAdapter(adapter);
        xlvNewsList.setPullRefreshEnable(true);
        // Load-more stays off until an answer brings a full page, so an empty or short category
        // never offers it.
        xlvNewsList.setPullLoadEnable(false);
        xlvNewsList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getNews(false);
            }

            @Override
            public void onLoadMore() {
                getNews(true);
            }
        });
        xlvNewsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses parent.getAdapter() rather than list.get(position). A ListView with header
                // views wraps its adapter and counts the headers in position, and the wrapper maps
                // the position back to the right item.
                NewsItemListModel model = (NewsItemListModel) parent.getAdapter().getItem(position);
                Intent intent = new Intent(NewsListActivity.this, NewsDetailActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
            }
        });

        // Both callbacks stop this dialog, so the first load ends it whether it succeeds or fails.
        dialogLoading.startLodingDialog();
        getNews(false);
    }

    private void getNews(final boolean isMore) {
        // The next page is derived from how many items are held. With 20 items, 20/10+1 = 3. With
        // 15 items (after a short page) it is 15/10+1 = 2, because integer division drops the
        // remainder. A refresh overrides it to 1.
        currentPage = list.size() / pageSize + 1;
        if (!isMore)
            currentPage = 1;
        service.toCornerInfoList(lovVal, null, cityCode, currentPage, pageSize, new Callback<NewsItemModel>() {
            @Override
            public void success(NewsItemModel newsItemModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    xlvNewsList.stopRefresh();
                    if (newsItemModel != null && "1000".equals(newsItemModel.getCode())) {
                        // The list is cleared only here, after a good answer, so a failed refresh
                        // keeps the old rows on screen.
                        if (!isMore)
                            list.clear();
                        // A null page, or one with fewer than pageSize items, means there are no
                        // more pages, so load-more is hidden. A full page of 10 enables it.
                        if (newsItemModel.getList() == null || newsItemModel.getList().size() < pageSize)
                            xlvNewsList.setPullLoadEnable(false);
                        else
                            xlvNewsList.setPullLoadEnable(true);
                        if (newsItemModel.getList() != null)
                            list.addAll(newsItemModel.getList());
                        adapter.notifyDataSetChanged();
                    } else if (newsItemModel != null) {
                        Util.toastMsg(newsItemModel.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // The indicators are stopped on failure too, so neither the dialog nor the
                    // refresh header keeps spinning. The list is left untouched.
                    dialogLoading.stopLodingDialog();
                    xlvNewsList.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
