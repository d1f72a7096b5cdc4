/*
 * Searches news items by keyword and opens a tapped result in NewsDetailActivity. onCreate sets
 * the layout, injects the views and prepares the list. Nothing is fetched until the search button
 * is pressed with non-empty text, which requests page 1. Scrolling to the end then requests the
 * following pages with the same keyword. Each result is tagged with the keyword before it is added
 * to list, which backs the adapter.
 */
package org.lannerel.android.School.wx.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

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
 * 搜索
 */
public class NewsSearchActivity extends BaseActivity {
    @InjectView(R.id.et_news_search)
    EditText etNewsSearch;
    @InjectView(R.id.xlv_news_search)
    XListView xlvNewsSearch;

    /**
     * Category value and name read from the intent; lovVal is sent with every search request.
     */
    String lovVal;
    String lovName;
    NewsListAcAdapter acAdapter;
    private int currentPage = 1;
    private int pageSize = 10;
    List<NewsItemListModel> list = new ArrayList<>();
    /**
     * Last submitted keyword. It is kept so that load-more pages use the same search.
     */
    String searchContent;
    String cityCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.inject(this);

        initViews();
    }

    private void initViews() {
        lovVal = getIntent().getStringExtra("lovVal");
        lovName = getIntent().getStringExtra("lovName");
        acAdapter = new NewsListAcAdapter(this, list);
        xlvNewsSearch.setAdapter(acAdapter);
        // Load-more starts off and is enabled only after a full page of results arrives.
        xlvNewsSearch.setPullLoadEnable(false);
        xlvNewsSearch.setPullRefreshEnable(false);

        xlvNewsSearch.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                getNews(true);
            }
        });

    }

    /**
     * 获取新闻
     */
    private void getNews(final boolean isMore) {
        // The page number comes from the number of results held. For example, 30 results with
        // pageSize 10 gives 30 / 10 + 1 = 4. A new search always asks for page 1.
        currentPage = list.size() / pageSize + 1;
        if (!isMore) currentPage = 1;
        // The progress shown here is stopped in both the success and failure callbacks.
        xlvNewsSearch.showRefreshProgress();
        service.toCornerInfoList(lovVal, searchContent, cityCode, currentPage, pageSize, new Callback<NewsItemModel>() {
            @Override
            public void success(NewsItemModel newsItemModel, Response response) {
                try {
                    xlvNewsSearch.stopRefresh();
                    if (newsItemModel != null && "1000".equals(newsItemModel.getCode())) {
                        // No results clears the list of a new search; load-more keeps it. The
                        // notifyDataSetChanged call below then shows the list.
                        if (newsItemModel.getList() == null || newsItemModel.getList().size() == 0) {
                            Util.toastMsg("查询无结果");
                            if (!isMore)
                                list.clear();
                            xlvNewsSearch.setPullLoadEnable(false);

                        } else {
                            if (!isMore)
                                list.clear();
                            int size = newsItemModel.getList().size();
                            if (size < pageSize)
                                xlvNewsSearch.setPullLoadEnable(false);
                            else
                                xlvNewsSearch.setPullLoadEnable(true);

                            for (int i = 0; i < newsItemModel.getList().size(); i++) {
                                NewsItemListModel m = newsItemModel.getList().get(i);
                                // Each result carries the keyword into the detail screen through
                                // the model extra.
                                m.setSearchContent(searchContent);
                                list.add(newsItemModel.getList().get(i));
                            }
                        }
                        // This runs after both branches, so a list that was just emptied is
                        // redrawn as well.
                        acAdapter.notifyDataSetChanged();
                    } else {
                        if (newsItemModel != null)
                            Util.toastMsg(newsItemModel.getDesc());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    xlvNewsSearch.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                }
            }
        });
    }

    @OnClick({R.id.iv_news_search_back, R.id.tv_news_history_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_news_search_back:
                finish();
                break;
            case R.id.tv_news_history_search:
                // The keyword is stored before the request. Later load-more calls reuse it even if
                // the box has been edited since.
                searchContent = etNewsSearch.getText().toString().trim();
                if ("".equals(searchContent)) {
                    Util.toastMsg("请输入查询内容");
                } else {
                    getNews(false);
                }
                break;
        }
    }

    @OnItemClick(R.id.xlv_news_search)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped result is passed whole as the model extra, and the detail screen takes the
        // item id from it. lovName is sent alongside it.
        NewsItemListModel itemModel = (NewsItemListModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("model", itemModel);
        intent.putExtra("lovName", itemModel.getLovName());
        startActivity(intent);
    }
}
