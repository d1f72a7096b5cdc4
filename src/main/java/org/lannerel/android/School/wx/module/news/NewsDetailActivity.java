/*
 * Shows one news item with its comments and lets a logged-in user post new ones. onCreate sets the
 * layout, injects the views and calls initViews. initViews reads the item id from the intent,
 * builds a list header holding the title, date and a WebView, and requests the detail. A
 * successful detail response fills the header and then loads page 1 of comments. Posting a comment
 * also reloads page 1, while scrolling to the end appends further pages. The comment list and the
 * paging counters are read and changed by all of these callbacks.
 */
package org.lannerel.android.School.wx.module.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.LoginUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.commonweal.topic.adapter.TopicCommentAdapter;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicCommentItemModel;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicCommentModel;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.news.model.NewsDetailModel;
import org.lannerel.android.School.wx.module.news.model.NewsItemListModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.util.ShareUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NewsDetailActivity extends BaseActivity {
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.iv_app_edit)
    ImageView ivAppEdit;
    @InjectView(R.id.mlv_news_comment)
    XListView mlvNewsComment;
    @InjectView(R.id.et_news_comment)
    EditText etNewsComment;
    @InjectView(R.id.tv_news_send)
    TextView tvNewsSend;

    /**
     * Header inflated by initTop and added to the comment list, so the title, date, article body
     * and comment heading scroll together with the comments.
     */
    View topView;
    TextView tvNewsDetailTitle;
    TextView tvNewsDetailDate;
    WebView tvNewsDetailContent;

    LinearLayout llNewsDetailComment;
    LinearLayout llNewsHeader;

    /**
     * Id of the news item, sent with every detail, comment-list and post request. It is taken from
     * the model extra when that is present, otherwise from the cornerId extra.
     */
    String cornerId;
    String lovName;
    TopicCommentAdapter adapter;
    /**
     * Paging state: getListNews recomputes currentPage from the size of list, and a page shorter
     * than pageSize turns load-more off.
     */
    int currentPage = 1;
    int pageSize = 10;
    /**
     * Comments loaded so far. A page-1 load clears it and load-more appends to it; the adapter is
     * notified after each change.
     */
    List<TopicCommentItemModel> list = new ArrayList<>();
    /**
     * Item passed in from the search screen. It is null when the screen is opened with only a
     * cornerId extra.
     */
    NewsItemListModel model;
    /**
     * Set only after a successful detail response. The share action checks it, so sharing does
     * nothing until the detail has loaded.
     */
    NewsDetailModel newsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        // Injection must follow setContentView, because the injector looks up the views in this
        // layout, and initViews in turn needs the injected fields.
        ButterKnife.inject(this);

        initViews();
    }

    private void initViews() {
        // The model extra takes priority, and its cornerInfoId decides which item is loaded.
        model = (NewsItemListModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            cornerId = model.getCornerInfoId();
        } else {
            cornerId = getIntent().getStringExtra("cornerId");
        }

        tvAppTitle.setText(lovName);
        ivAppEdit.setImageResource(R.drawable.img_mine_share_top);

        // initTop must run before addHeaderView, since initTop is what creates topView.
        initTop();// 头
        mlvNewsComment.addHeaderView(topView);
        View footView = new View(this);
        mlvNewsComment.addFooterView(footView);

        adapter = new TopicCommentAdapter(this, list);
        mlvNewsComment.setAdapter(adapter);
        // Both pull gestures start off. Load-more is switched on only once a comment page comes
        // back full, and the refresh handler below is empty.
        mlvNewsComment.setPullLoadEnable(false);
        mlvNewsComment.setPullRefreshEnable(false);

        mlvNewsComment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                getListNews(true);
            }
        });


        // Comments are not requested here; getNewsDetail requests them after the detail succeeds.
        getNewsDetail();
    }

    private void initTop() {
        topView = LayoutInflater.from(this).inflate(R.layout.layout_news_detail_top, null);
        tvNewsDetailTitle = (TextView) topView.findViewById(R.id.tv_news_detail_title);
        tvNewsDetailDate = (TextView) topView.findViewById(R.id.tv_news_detail_date);
        tvNewsDetailContent = (WebView) topView.findViewById(R.id.tv_news_detail_content);
        llNewsDetailComment = (LinearLayout) topView.findViewById(R.id.ll_news_detail_comment);
        llNewsHeader = (LinearLayout) topView.findViewById(R.id.ll_news_header);
    }

    /**
     * 获取新闻详情
     */
    private void getNewsDetail() {
        dialogLoading.startLodingDialog();
        service.toCornerInfoDetail(AuthUtil.getAuth(), cornerId, new Callback<NewsDetailModel>() {
            @Override
            public void success(NewsDetailModel newsDetailModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    // Code 1000 marks success. Any other code shows the server's desc message, and
                    // comments are then not requested.
                    if (newsDetailModel != null && "1000".equals(newsDetailModel.getCode())) {
                        newsModel = newsDetailModel;
                        if (newsDetailModel.getVo() != null) {
                            tvAppTitle.setText(newsDetailModel.getVo().getLovName());
                            llNewsHeader.setVisibility(View.VISIBLE);
                            if (model != null && !"".equals(model.getSearchContent()) && model.getSearchContent() != null) {

                                tvNewsDetailTitle.setText(newsDetailModel.getVo().getInfoTitle());
                            } else {

                                tvNewsDetailTitle.setText(newsDetailModel.getVo().getInfoTitle());
                            }
                            tvNewsDetailDate.setText(newsDetailModel.getVo().getModifyDt());
                            // The charset is given both in the mime type and as the default
                            // encoding, so non-ASCII content is read as UTF-8. The content is
                            // passed unchanged, and as HTML rather than a URL, so "%" and "#"
                            // in it stay as written.
                            String mimetype = "text/html; charset=UTF-8";
                            String encoding = "UTF-8";
                            tvNewsDetailContent.getSettings().setDefaultTextEncodingName(encoding);
                            tvNewsDetailContent.loadDataWithBaseURL(null, newsDetailModel.getVo().getInfoContent(), mimetype, encoding, null);
                        }
                        // This runs whenever the code is 1000, even if getVo was null, and
                        // replaces any loaded comments with page 1.
                        getListNews(false);
                    } else {
                        if (newsDetailModel != null)
                            Util.toastMsg(newsDetailModel.getDesc());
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

    /**
     * 获取评论列表
     */
    private void getListNews(final boolean isMore) {
        // The next page number comes from the count of comments held, using integer division. For
        // example, 20 comments with pageSize 10 gives 20 / 10 + 1 = 3. A call that is not
        // load-more resets to page 1.
        currentPage = list.size() / pageSize + 1;
        if (!isMore)
            currentPage = 1;
        service.findCornerInfoCommentList(cornerId, currentPage, pageSize, new Callback<TopicCommentModel>() {
            @Override
            public void success(TopicCommentModel topicCommentModel, Response response) {
                try {
                    // Closes the loading dialog that sendComment leaves open. After getNewsDetail,
                    // that dialog has already been closed.
                    dialogLoading.stopLodingDialog();
                    mlvNewsComment.stopRefresh();
                    if (topicCommentModel != null && "1000".equals(topicCommentModel.getCode())) {
                        // An empty page stops load-more (on a first page it also hides the comment
                        // heading). It returns before any clearing, so the list and the adapter are
                        // left unchanged.
                        if (topicCommentModel.getList() == null || topicCommentModel.getList().size() == 0) {
                            if (!isMore)
                                llNewsDetailComment.setVisibility(View.GONE);
                            mlvNewsComment.setPullLoadEnable(false);
                            return;
                        }
                        llNewsDetailComment.setVisibility(View.VISIBLE);

                        if (!isMore)
                            list.clear();
                        int size = topicCommentModel.getList().size();
                        // A full page, such as 10 of 10, keeps load-more on because more may
                        // follow. A short page, such as 4, marks the last page.
                        if (size < pageSize)
                            mlvNewsComment.setPullLoadEnable(false);
                        else
                            mlvNewsComment.setPullLoadEnable(true);

                        list.addAll(topicCommentModel.getList());
                        adapter.notifyDataSetChanged();

                    } else {
                        if (topicCommentModel != null)
                            Util.toastMsg(topicCommentModel.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    dialogLoading.stopLodingDialog();
                    mlvNewsComment.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.tv_news_send, R.id.iv_app_back, R.id.tv_app_title, R.id.iv_app_edit})
    void onClick(View v) {
        switch (v.getId()) {
            // Tapping the title closes the screen, just as the back arrow does.
            case R.id.iv_app_back:
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.tv_news_send:// 评论
                // Posting requires a login. Without one, LoginActivity is opened and the typed
                // text stays in the box.
                if (LoginUtils.isLogined()) {
                    String comment = etNewsComment.getText().toString().trim();
                    if ("".equals(comment)) {
                        Util.toastMsg("请输入评论信息");
                    } else {
                        sendComment(comment);
                        // The box is cleared as soon as the request is sent, not when it succeeds.
                        etNewsComment.setText("");
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_app_edit:// 分享
                // Sharing needs the loaded detail. If the tap comes before the detail arrives, or
                // the detail had no vo, it does nothing.
                if (newsModel != null && newsModel.getVo() != null) {
                    ShareUtils.showDraw(this, newsModel);
                }
                break;
        }
    }

    /**
     * 发表评论
     */
    private void sendComment(String content) {
        // The failure branches close this dialog. On success it stays open until the comment
        // reload in getListNews closes it.
        dialogLoading.startLodingDialog();
        service.reviewCornerInfo(AuthUtil.getAuth(), cornerId, content, new Callback<DescModel>() {
            @Override
            public void success(DescModel res, Response response) {
                try {
                    if (res != null && "1000".equals(res.getCode())) {
                        Util.toastMsg(res.getDesc());
                        // Reloads page 1 so the new comment appears; getListNews clears the list
                        // and refills it.
                        getListNews(false);
                    } else {
                        dialogLoading.stopLodingDialog();
                        if (res != null)
                            Util.toastMsg(res.getDesc());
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
