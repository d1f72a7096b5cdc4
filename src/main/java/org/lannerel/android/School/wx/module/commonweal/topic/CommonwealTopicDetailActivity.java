/*
 * Shows one public-benefit topic with its paged comments and lets a logged-in user post a comment.
 * onCreate injects the views and then calls initViews, which resolves the topic id, adds the
 * inflated header to the XListView and requests the detail. Only a "1000" detail response fills
 * the header and then loads comment page 1; later pages come through the list's load-more
 * callback. A successful post reloads page 1. The loading dialog opened by initViews or
 * sendComment is closed in the network callbacks.
 */
package org.lannerel.android.School.wx.module.commonweal.topic;

import android.annotation.SuppressLint;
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

import com.squareup.picasso.Picasso;
import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.util.LoginUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealItemModel;
import org.lannerel.android.School.wx.module.commonweal.topic.adapter.TopicCommentAdapter;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicCommentItemModel;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicCommentModel;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicDetailModel;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.util.ShareUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CommonwealTopicDetailActivity extends BaseActivity {


    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.iv_app_edit)
    ImageView ivAppEdit;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.mlv_topic_comment)
    XListView mlvTopicComment;


    @InjectView(R.id.et_topic_comment)
    EditText etTopicComment;
    @InjectView(R.id.tv_topic_send)
    TextView tvTopicSend;

    /**
     * Starts as the Intent's model, if one was passed, and is replaced once the detail arrives.
     */
    CommonwealItemModel model;
    /**
     * Recomputed on every getListTopic call, so this starting value is never sent to the server.
     */
    int currentPage = 1;
    int pageSize = 10;
    ImageView ivTopicDetailHead;
    TextView tvTopicDetailTitle;
    TextView tvTopicDetailDate;
    WebView tvTopicDetailContent;
    LinearLayout llTopicDetailComment;
    LinearLayout llTopicHeader;
    View topView;

    /**
     * Backing list shared with the adapter: change it, then call notifyDataSetChanged.
     */
    List<TopicCommentItemModel> list = new ArrayList<>();
    TopicCommentAdapter adapter;

    /**
     * The topic id sent with the detail, comment-list and post requests.
     */
    String commonwealId;

    /**
     * Stays null until a detail with a non-null vo loads; the share button checks it.
     */
    TopicDetailModel detailModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonweal_topic_detail);
        ButterKnife.inject(this);
        initViews();
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        // Closed by the detail failure callback or by the comment-list callbacks, so it covers
        // both requests.
        dialogLoading.startLodingDialog();
        tvAppTitle.setText(getResources().getString(R.string.commonweal_title));
        ivAppEdit.setImageResource(R.drawable.img_mine_share_top);
        // A passed model wins; otherwise the plain "commonwealId" string extra is used, and if
        // neither was passed the id is null.
        model = (CommonwealItemModel) getIntent().getSerializableExtra("model");
        if (model != null)
            commonwealId = model.getPublicBenefitId();
        else
            commonwealId = getIntent().getStringExtra("commonwealId");

        // topView stays null until initTop inflates it, so this call must come before
        // addHeaderView; passing false makes the header unselectable.
        initTop();
        mlvTopicComment.addHeaderView(topView, null, false);

        adapter = new TopicCommentAdapter(this, list);
        View footView = new View(this);
        mlvTopicComment.addFooterView(footView);
        mlvTopicComment.setAdapter(adapter);

        // Both gestures start disabled; getListTopic turns load-more on only after a full page
        // arrives, and the refresh callback does nothing.
        mlvTopicComment.setPullLoadEnable(false);
        mlvTopicComment.setPullRefreshEnable(false);
        mlvTopicComment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                getListTopic(true);
            }
        });

        getTopicDetail();

    }

    @SuppressLint("InflateParams")
    private void initTop() {
        // Inflated with no parent because the list attaches it as a header.
        topView = LayoutInflater.from(this).inflate(R.layout.layout_commonweal_topic_detail_top, null);
        ivTopicDetailHead = (ImageView) topView.findViewById(R.id.iv_topic_detail_head);
        tvTopicDetailTitle = (TextView) topView.findViewById(R.id.tv_topic_detail_title);
        tvTopicDetailDate = (TextView) topView.findViewById(R.id.tv_topic_detail_date);
        tvTopicDetailContent = (WebView) topView.findViewById(R.id.tv_topic_detail_content);
        llTopicDetailComment = (LinearLayout) topView.findViewById(R.id.ll_topic_detail_comment);
        // This section stays as the layout defines it until a detail with a vo arrives and makes
        // it visible.
        llTopicHeader = (LinearLayout) topView.findViewById(R.id.ll_topic_header);


    }

    private void getTopicDetail() {
        service.findPublicBenefitDetail(AuthUtil.getAuth(), commonwealId, new Callback<TopicDetailModel>() {
            @Override
            public void success(TopicDetailModel topicDetailModel, Response response) {
                try {
                    // "1000" is the success code in all three callbacks; otherwise the server's
                    // desc is shown, and a null body just closes the dialog.
                    if (topicDetailModel != null && "1000".equals(topicDetailModel.getCode())) {
                        if (topicDetailModel.getVo() != null) {
                            // detailModel is kept for sharing. model is rebuilt with only title and id,
                            // replacing the intent model, so its other fields become null.
                            detailModel = topicDetailModel;
                            model = new CommonwealItemModel();
                            model.setTitle(topicDetailModel.getVo().getTitle());
                            model.setPublicBenefitId(topicDetailModel.getVo().getPublicBenefitId());
                            llTopicHeader.setVisibility(View.VISIBLE);
                            tvTopicDetailTitle.setText(topicDetailModel.getVo().getTitle());
                            tvTopicDetailDate.setText(topicDetailModel.getVo().getPublishDt());


                            // The content is HTML, loaded with a null base URL and the same UTF-8
                            // encoding set on the WebView settings.
                            String mimetype = "text/html; charset=UTF-8";
                            String encoding = "UTF-8";
                            tvTopicDetailContent.getSettings().setDefaultTextEncodingName(encoding);
                            tvTopicDetailContent.loadDataWithBaseURL(null, topicDetailModel.getVo().getContent(), mimetype, encoding, null);

                            // The image URL is the configured host plus the item's relative path;
                            // on a load error the default drawable is shown instead.
                            Picasso.with(CommonwealTopicDetailActivity.this).load(AddressManager.getImgHost()
                                    + topicDetailModel.getVo().getBenefitImgPath()).error(R.drawable.img_home_commonwealdeflut).into(ivTopicDetailHead);
                        }
                        // Runs for any "1000" response, even when vo is null, so the comments load
                        // even if the header stays unfilled.
                        getListTopic(false);

                    } else {
                        if (topicDetailModel != null)
                            Util.toastMsg(topicDetailModel.getDesc());
                    }
                    dialogLoading.stopLodingDialog();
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
     * isMore true appends the next page; false reloads page 1 and replaces the list.
     */
    private void getListTopic(final boolean isMore) {
        // next page follows from the number of comments already loaded; a reload starts at page 1
        currentPage = list.size() / pageSize + 1;
        if (!isMore)
            currentPage = 1;
        service.findPublicBenefitCommentList(AuthUtil.getAuth(), commonwealId, currentPage, pageSize, new Callback<TopicCommentModel>() {
                    @Override
                    public void success(TopicCommentModel topicCommentModel, Response response) {
                        try {
                            // Closes the dialog opened by initViews or sendComment, whichever
                            // started this load.
                            dialogLoading.stopLodingDialog();
                            mlvTopicComment.stopRefresh();
                            if (topicCommentModel != null && "1000".equals(topicCommentModel.getCode())) {
                                if (topicCommentModel.getList() != null && topicCommentModel.getList().size() != 0) {
                                    llTopicDetailComment.setVisibility(View.VISIBLE);
                                    // The old list is cleared only after a reload returns rows, so
                                    // an empty reload keeps stale rows but hides the comment
                                    // section.
                                    if (!isMore)
                                        list.clear();
                                    int size = topicCommentModel.getList().size();
                                    // A page shorter than pageSize is taken as the last one: 7
                                    // rows turn load-more off, 10 leave it on.
                                    if (size < pageSize)
                                        mlvTopicComment.setPullLoadEnable(false);
                                    else
                                        mlvTopicComment.setPullLoadEnable(true);
                                    list.addAll(topicCommentModel.getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // An empty extra page keeps the section visible and just stops
                                    // further loading.
                                    if (!isMore)
                                        llTopicDetailComment.setVisibility(View.GONE);
                                    mlvTopicComment.setPullLoadEnable(false);
                                }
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
                            mlvTopicComment.stopRefresh();
                            NetErrorUtil.tostError(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

        );
    }


    @OnClick({R.id.iv_app_back, R.id.iv_app_edit, R.id.tv_app_title, R.id.tv_topic_send})
    void onClick(View v) {
        switch (v.getId()) {
            // Back and the title both close the screen.
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.iv_app_edit:
                // Shares only once the detail has loaded.
                if (detailModel != null)
                    ShareUtils.showDraw(this, detailModel);
                break;
            case R.id.tv_topic_send:
                // A signed-out user is sent to login, and the typed text stays in the box.
                if (LoginUtils.isLogined()) {
                    String comment = etTopicComment.getText().toString().trim();
                    // Text that is empty after trimming is rejected with a prompt instead of being
                    // sent.
                    if ("".equals(comment))
                        Util.toastMsg("请输入评论信息");
                    else {
                        sendComment(comment);
                        // The box is cleared as soon as the request is issued, before the server
                        // answers.
                        etTopicComment.setText("");
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }

    /**
     * Shows the loading dialog and posts the comment; on "1000" it toasts the reply and reloads
     * page 1, and that reload closes the dialog, while any other result closes it here.
     */
    private void sendComment(String comment) {
        dialogLoading.startLodingDialog();
        service.reviewPublicBenefit(AuthUtil.getAuth(), commonwealId, comment, new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    if (descModel != null && "1000".equals(descModel.getCode())) {
                        Util.toastMsg(descModel.getDesc());
                        getListTopic(false);
                    } else {
                        dialogLoading.stopLodingDialog();
                        if (descModel != null)
                            Util.toastMsg(descModel.getDesc());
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
