/*
 * Shows the news screen: onCreate sets the layout, binds views through ButterKnife and calls
 * initViews, which sets the title and requests the news list. A successful reply fills itemModels
 * for the list view, giving each item a colour, and turns the first six items into grid tiles with
 * one drawable each. Tapping a tile opens NewsListActivity for that entry. The header icons close
 * the screen, open search, or open history for a logged-in user and the login screen otherwise.
 */
package org.lannerel.android.School.wx.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;
import com.alvitia.android.zillacore.libzilla.util.LoginUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.main.fragment.adapter.HomeNewsAdapter;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeModel;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeNewsModel;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.news.adapter.NewsAdapter;
import org.lannerel.android.School.wx.module.news.model.NewsItemModel;
import org.lannerel.android.School.wx.module.news.model.NewsModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsActivity extends BaseActivity {


    @InjectView(R.id.iv_news_back)
    ImageView ivNewsBack;
    @InjectView(R.id.tv_news_title)
    TextView tvNewsTitle;
    @InjectView(R.id.iv_news_search)
    ImageView ivNewsSearch;
    @InjectView(R.id.iv_news_history)
    ImageView ivNewsHistory;
    @InjectView(R.id.glv_news)
    MyGridView glvNews;
    @InjectView(R.id.mlv_news)
    MyListView mlvNews;

    /**
     * Both arrays have six entries; tile i takes bitmaps[i], which is why tile creation stops
     * after index 5.
     */
    int[] bitmaps = {R.drawable.img_home_enter_school, R.drawable.img_home_child, R.drawable.img_home_interest,
            R.drawable.img_home_good_school, R.drawable.img_home_charlie, R.drawable.img_home_mother};
    int[] resId = {R.color.news_one, R.color.news_two, R.color.news_three, R.color.news_four, R.color.news_five,
            R.color.news_six};
    /**
     * These lists are fields that only grow: each successful reply appends to them and nothing
     * clears them, so every adapter built from them shows all entries gathered so far.
     */
    List<HomeNewsModel> lovModels = new ArrayList<>();
    List<NewsItemModel> itemModels = new ArrayList<>();


    HomeNewsAdapter adapter;
    NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Binding must follow setContentView, since the injector looks the ids up in the layout
        // just set.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        tvNewsTitle.setText(getResources().getString(R.string.news_title));
        getNews();
    }


    /**
     * Builds grid tiles from the reply's lov list and then calls getNews, which appends its own
     * tiles to the same lovModels list and replaces the grid adapter.
     */
    private void getHomeInfo() {

        dialogLoading.startLodingDialog();
        service.getHomeInformartion("320200", new Callback<HomeModel>() {
            @Override
            public void success(HomeModel homeModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (homeModel != null) {

                        // Only a reply whose code equals "1000" is processed; any other code shows
                        // the reply's description as a toast and leaves the views unchanged.
                        if ("1000".equals(homeModel.getCode())) {

                            if (homeModel.getLovList() != null && homeModel.getLovList().size() != 0) {
                                for (int i = 0; i < homeModel.getLovList().size(); i++) {
                                    if (i < 6) {
                                        HomeNewsModel homeNewsModel = new HomeNewsModel();
                                        homeNewsModel.setName(homeModel.getLovList().get(i).getLovName());
                                        homeNewsModel.setLovId(homeModel.getLovList().get(i).getLovId());
                                        homeNewsModel.setResLayout(bitmaps[i]);
                                        lovModels.add(homeNewsModel);
                                    }
                                }
                            }
                            // The grid adapter is set even when lovList is null or empty, in which
                            // case it shows whatever lovModels already holds.
                            adapter = new HomeNewsAdapter(NewsActivity.this, lovModels);
                            glvNews.setAdapter(adapter);
                            getNews();
                        } else
                            Util.toastMsg(homeModel.getDesc());
                    }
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

    private void getNews() {


        // Both callbacks stop the loading dialog before anything else, so it closes whether the
        // reply is processed, rejected or throws.
        dialogLoading.startLodingDialog();
        service.toParentGround("320200", new Callback<NewsModel>() {
            @Override
            public void success(NewsModel newsModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (newsModel != null) {
                        if ("1000".equals(newsModel.getCode())) {
                            // A null or empty list leaves both adapters as they were, so the
                            // screen keeps its previous content.
                            if (newsModel.getList() != null && newsModel.getList().size() != 0) {

                                for (int i = 0; i < newsModel.getList().size(); i++) {
                                    NewsItemModel model = newsModel.getList().get(i);
                                    // Each item gets the colour at its own position in resId, for
                                    // example the third item gets R.color.news_three; from the
                                    // seventh item on the six colours repeat.
                                    model.setResId(resId[i % resId.length]);
                                    itemModels.add(model);
                                    // Only the first six items become tiles: with eight items,
                                    // itemModels gets all eight while lovModels gets items 0 to 5
                                    // with bitmaps[0] to bitmaps[5]. Each tile's lovId is taken
                                    // from the item's lovVal.
                                    if (i < 6) {
                                        HomeNewsModel homeNewsModel = new HomeNewsModel();
                                        homeNewsModel.setName(model.getLovName());
                                        homeNewsModel.setLovId(model.getLovVal());
                                        homeNewsModel.setResLayout(bitmaps[i]);
                                        lovModels.add(homeNewsModel);
                                    }

                                }

                                // New adapter objects are built on each success rather than
                                // notifying the existing ones.
                                newsAdapter = new NewsAdapter(NewsActivity.this, itemModels);
                                mlvNews.setAdapter(newsAdapter);

                                adapter = new HomeNewsAdapter(NewsActivity.this, lovModels);
                                glvNews.setAdapter(adapter);
                            }
                        } else {
                            Util.toastMsg(newsModel.getDesc());
                        }
                    }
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

    @OnItemClick(R.id.glv_news)
    public void onItemClick(AdapterView<?> parent, final View view,
                            int position, long id) {
        // The tile is read back from the grid's current adapter and must be a HomeNewsModel, or
        // the cast fails.
        HomeNewsModel model = (HomeNewsModel) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, NewsListActivity.class);
        intent.putExtra("lovVal", model.getLovId());
        intent.putExtra("lovName", model.getName());
        startActivity(intent);
    }

    @OnClick({R.id.iv_news_back, R.id.tv_news_title,
            R.id.iv_news_search, R.id.iv_news_history})
    void onClick(View v) {
        // The back icon and the title both close the screen.
        switch (v.getId()) {
            case R.id.iv_news_back:
                finish();
                break;
            case R.id.tv_news_title:
                finish();
                break;
            case R.id.iv_news_search:
                startActivity(new Intent(this, NewsSearchActivity.class));
                break;
            case R.id.iv_news_history:
                // History needs a logged-in user; otherwise the login screen opens in its place.
                if (LoginUtils.isLogined())
                    startActivity(new Intent(this, NewsHistoryActivity.class));
                else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            default:
                break;

        }
    }
}
