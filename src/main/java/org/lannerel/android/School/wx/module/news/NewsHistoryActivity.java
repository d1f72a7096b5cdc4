/*
 * Builds the list screen in initViews, then asks the inherited service once for the user's recent
 * reading log with AuthUtil.getAuth(). The activity owns a single list object that the adapter is
 * built over. The callback clears and refills that list in place, then notifies the adapter. A row
 * tap passes the NewsItemListModel at that position to NewsDetailActivity as extra "model".
 */
package org.lannerel.android.School.wx.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.news.adapter.NewsListAcAdapter;
import org.lannerel.android.School.wx.module.news.model.NewsItemListModel;
import org.lannerel.android.School.wx.module.news.model.NewsItemModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The news the logged-in user read lately; a row opens its detail again.
 */
public class NewsHistoryActivity extends BaseActivity {
    ListView lvNewsHistory;
    NewsListAcAdapter adapter;
    /**
     * Created once and never reassigned, so the adapter and the click handler always see the same
     * rows.
     */
    List<NewsItemListModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_history);
        initViews();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_app_title)).setText(getResources().getString(R.string.news_history_title));
        findViewById(R.id.iv_app_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvNewsHistory = (ListView) findViewById(R.id.lv_news_history);
        adapter = new NewsListAcAdapter(this, list);
        lvNewsHistory.setAdapter(adapter);
        lvNewsHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewsHistoryActivity.this, NewsDetailActivity.class);
                // position indexes list directly, which holds because no header rows are added
                // here. NewsItemListModel must be Serializable or Parcelable for this putExtra to
                // compile.
                intent.putExtra("model", list.get(position));
                startActivity(intent);
            }
        });
        // The log is loaded only at creation, so returning from a detail page does not refresh it.
        getHistory();
    }

    private void getHistory() {
        dialogLoading.startLodingDialog();
        service.toLatelyLog(AuthUtil.getAuth(), new Callback<NewsItemModel>() {
            @Override
            public void success(NewsItemModel newsItemModel, Response response) {
                // The try stops an exception in the callback from crashing the screen. The dialog
                // is stopped first, so it closes even then.
                try {
                    dialogLoading.stopLodingDialog();
                    if (newsItemModel != null && "1000".equals(newsItemModel.getCode())) {
                        // The list is cleared before the emptiness check, so an empty answer also
                        // wipes old rows: an empty list gives the toast and a blank list.
                        list.clear();
                        if (newsItemModel.getList() == null || newsItemModel.getList().size() == 0)
                            Util.toastMsg("暂无浏览记录");
                        else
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
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
