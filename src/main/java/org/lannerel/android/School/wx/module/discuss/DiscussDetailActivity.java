/*
 * Shows one message-board post with its paged replies, and lets the user favorite it, praise it,
 * comment on it or post a new message. onCreate injects the views and calls initViews. initViews
 * reads the post id from the intent, builds a list header that hosts a DiscussDetailFragment, and
 * calls getDetail. getDetail fills the fragment's widgets, wires the favorite and praise buttons,
 * then calls getCommentList(false) for page 1; pulling to load more calls getCommentList(true).
 * All callbacks share dialogLoading, the fragment field and the adapter's list. A response counts
 * as a success only when its code is "1000".
 */
package org.lannerel.android.School.wx.module.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.lannerel.android.School.wx.module.discuss.adapter.DiscussDetailCommentAdapter;
import org.lannerel.android.School.wx.module.discuss.fragment.DiscussDetailFragment;
import org.lannerel.android.School.wx.module.discuss.model.DiscussDetailCommentItemModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussDetailModel;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Description：讨论详情
 */
public class DiscussDetailActivity extends BaseActivity{
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.iv_app_edit)
    ImageView ivAppEdit;
    @InjectView(R.id.mlv_discuss_detail_comment)
    XListView mlvDiscussDetailComment;
    @InjectView(R.id.et_discuss_detail_comment)
    EditText etDiscussDetailComment;
    @InjectView(R.id.tv_discuss_detail_send)
    TextView tvDiscussDetailSend;
    /**
     * Read from the intent, with -1 when the extra is absent. Every request sends it as a string
     * built with "" + messageBoardId.
     */
    int messageBoardId;
    String schoolShort;
    /**
     * regionId, schoolId and schoolType stay null until getDetail returns a vo. Until then,
     * iv_app_edit forwards null extras.
     */
    String regionId;
    String schoolId;
    String schoolType;
    /**
     * A local count that starts from the parsed detail value and goes up by one on each successful
     * praise.
     */
    private int praiseNum;
    View topView;
    /**
     * Recomputed at the start of each getCommentList call, so its initial value is never sent.
     */
    int currentPage = 1;
    int pageSize = 10;
    /**
     * The same instance is handed to the adapter, so it is changed in place and then announced
     * with notifyDataSetChanged.
     */
    List<DiscussDetailCommentItemModel> list = new ArrayList<>();
    /**
     * Decides whether a click on the collect button sends a cancel request or an add request.
     */
    private boolean isFavorites;
    /**
     * Sent unchanged with both the add and the cancel favorites requests.
     */
    private String favoritesType = "MESSAGE_BOARD";
    DiscussDetailCommentAdapter adapter;
    /**
     * Set by initTop. Every response handler dereferences it.
     */
    DiscussDetailFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss_detail);
        // Injection must follow setContentView because the views are looked up in the content
        // view. initViews then uses the injected fields.
        ButterKnife.inject(this);
        initViews();
    }

    /**
     * The fragment's container is in the list header, which joins the window only at the list's
     * first layout, after the fragment is added; so ids not in the window are looked up there too.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        if (view == null && topView != null) {
            view = topView.findViewById(id);
        }
        return view;
    }

    @OnClick({R.id.iv_app_back, R.id.tv_app_title, R.id.tv_discuss_detail_send, R.id.iv_app_edit})
    void onClick(View view) {
        // Back and title both close the activity.
        switch (view.getId()) {
            case R.id.iv_app_back:
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.tv_discuss_detail_send:
                // A logged-out user is sent to LoginActivity and nothing is sent.
                if(LoginUtils.isLogined()){
                    String comment = etDiscussDetailComment.getText().toString().trim();
                    // The text is trimmed first, so input made only of whitespace counts as empty.
                    // It is then rejected with a toast and no request.
                    if("".equals(comment)){
                        Util.toastMsg("请输入评论信息");
                        break;
                    }
                    sendComment(comment);
                    // The input is cleared as soon as the request is issued, before its result
                    // arrives.
                    etDiscussDetailComment.setText("");
                }else{
                    startActivity(new Intent(this,LoginActivity.class));
                }


                break;
            case R.id.iv_app_edit:
                if(LoginUtils.isLogined()){
                    // Passes intentType 1 and the school fields learned from the detail response
                    // to the new-message screen.
                    Intent intent = new Intent(this,DiscussAddActivity.class);
                    intent.putExtra("intentType",1);
                    intent.putExtra("schoolType",schoolType);
                    intent.putExtra("schoolId",schoolId);
                    intent.putExtra("regionId",regionId);
                    intent.putExtra("schoolShortName",schoolShort);
                    startActivity(intent);
                }else{
                    startActivity(new Intent(this,LoginActivity.class));
                }

                break;
        }
    }

    private void initViews() {
        // The id is read before any request is made, because getDetail sends it.
        messageBoardId = getIntent().getIntExtra("messageBoardId", -1);
        schoolShort = getIntent().getStringExtra("schoolShort");
        tvAppTitle.setText(schoolShort);
        ivAppEdit.setImageResource(R.drawable.img_discuss_add_message);
        // initTop must run before addHeaderView because it creates topView. It also sets the fragment
        // field that every callback below dereferences.
        initTop();
        // The callback runs asynchronously, so the header, adapter and listener set up below are
        // in place before it can fire.
        getDetail();
        // The header is added before setAdapter so the list wraps the adapter with it.
        mlvDiscussDetailComment.addHeaderView(topView);
        adapter = new DiscussDetailCommentAdapter(this,list);
        View footView = new View(this);
        // An empty View is used as the footer.
        mlvDiscussDetailComment.addFooterView(footView);
        mlvDiscussDetailComment.setAdapter(adapter);
        // Load-more starts enabled and refresh disabled, which is why onRefresh is empty.
        mlvDiscussDetailComment.setPullLoadEnable(true);
        mlvDiscussDetailComment.setPullRefreshEnable(false);
        mlvDiscussDetailComment.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }
            @Override
            public void onLoadMore() {
                // Requests the page that follows the items already held.
                getCommentList(true);
            }
        });
    }

    private void initTop() {
        topView = LayoutInflater.from(this).inflate(R.layout.layout_discuss_top,null);
        fragment = new DiscussDetailFragment();
        // commit is asynchronous. The fragment's widgets exist only once the transaction has run
        // and the header is attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_discuss_detail_top,fragment).commit();
    }
    private void getDetail() {
        // Shows the loading dialog. On success it stays up until getCommentList's response stops
        // it; on the error paths it is stopped here.
        dialogLoading.startLodingDialog();
        service.toMessageBrowseDetail(AuthUtil.getAuth(), "" + messageBoardId, new Callback<DiscussDetailModel>() {
            @Override
            public void success(DiscussDetailModel discussDetailModel, Response response) {
                try {
                    if (discussDetailModel != null && "1000".equals(discussDetailModel.getCode())) {
                        if (discussDetailModel.getVo() != null) {
                            // The header content is filled and shown only when vo is non-null.
                            // Comments are still loaded even without vo.
                            fragment.getLlDiscussDetailTop().setVisibility(View.VISIBLE);
                            regionId = discussDetailModel.getVo().getRegionAddressId();
                            schoolId = discussDetailModel.getVo().getSchoolId();
                            schoolType = discussDetailModel.getVo().getMessageBoardType();
                            // A null or non-numeric praise count is taken as 0, so the rest of the
                            // header and the getCommentList call still follow.
                            try {
                                // Integer.valueOf returns an Integer, which is unboxed into the
                                // int field.
                                praiseNum = Integer.valueOf(discussDetailModel.getVo().getPraiseNum());
                            } catch (NumberFormatException e) {
                                praiseNum = 0;
                            }
                            // The image URL is the image host followed directly by the publisher's
                            // head path.
                            Picasso.with(DiscussDetailActivity.this).load(AddressManager.getImgHost() + discussDetailModel.getVo().getPublisherHeadPath()).into(fragment.getIvItemTopicHead());
                            fragment.getTvItemNewsListTitle().setText(discussDetailModel.getVo().getPublisherName());
                            fragment.getTvDiscussDetailSchoolTime().setText(discussDetailModel.getVo().getFormatPublishDt());
                            fragment.getTvDiscussDetailSchool().setText(discussDetailModel.getVo().getSchoolShortName());
                            // Only the exact string "TRUE" counts as favorited. null or any other
                            // value shows the uncollected state.
                            if ("TRUE".equals(discussDetailModel.getVo().getIsFavorites())) {
                                fragment.getIvDiscussDetailCollect().setImageResource(R.drawable.img_good_collected);
                                fragment.getTvDiscussDetailCollect().setText("已收藏");
                                fragment.getTvDiscussDetailCollect().setTextColor(getResources().getColor(R.color.app_title_color_green));
                                isFavorites = true;
                            } else {
                                fragment.getIvDiscussDetailCollect().setImageResource(R.drawable.img_good_uncollected);
                                fragment.getTvDiscussDetailCollect().setText("未收藏");
                                fragment.getTvDiscussDetailCollect().setTextColor(getResources().getColor(R.color.text_color_dark));
                                isFavorites = false;
                            }
                            if ("TRUE".equals(discussDetailModel.getVo().getIsPraise())) {
                                fragment.getIvDiscussDetailGood().setImageResource(R.drawable.img_good_selected);
                            } else {
                                fragment.getIvDiscussDetailGood().setImageResource(R.drawable.img_good_unselected);
                            }

                            fragment.getIvDiscussDetailCream().setVisibility(View.GONE);
                            fragment.getTvDiscussDetailContent().setText(discussDetailModel.getVo().getContent());
                            // The praise count is shown as the server's string, while praiseNum
                            // holds the parsed value.
                            fragment.getTvDiscussDetailGoodNum().setText(discussDetailModel.getVo().getPraiseNum());
                            fragment.getIvDiscussDetailScanNum().setText(discussDetailModel.getVo().getClickNum());

                            // These listeners are attached only once a detail with a vo has
                            // arrived.
                            fragment.getIvDiscussDetailCollect().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(LoginUtils.isLogined()){
                                        if (isFavorites) {
                                            cancelToFavorites();
                                        } else {
                                            addToFavorites();
                                        }
                                    }else{
                                        startActivity(new Intent(DiscussDetailActivity.this,LoginActivity.class));
                                    }

                                }
                            });

                            fragment.getIvDiscussDetailGood().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(LoginUtils.isLogined()){
                                        praiseMessageBoard();
                                    }else{
                                        startActivity(new Intent(DiscussDetailActivity.this,LoginActivity.class));
                                    }

                                }
                            });
                        }
                        // Runs for every "1000" response, whether or not vo was present. Its
                        // response stops the dialog started above.
                        getCommentList(false);
                    } else {
                        // For a non-"1000" code the dialog is stopped and desc is shown. When the
                        // model itself is null, only the dialog is stopped.
                        dialogLoading.stopLodingDialog();
                        if (discussDetailModel != null) {
                            Util.toastMsg(discussDetailModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    // Any exception in the handler, including one from a fragment getter, is
                    // printed and not rethrown.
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
     * 收藏
     */
    private void addToFavorites() {

        // No dialog is started here. On "1000" the collect widgets switch to the collected state
        // and isFavorites becomes true. Any other code shows desc only, and a null model changes
        // nothing.
        service.addToFavorites(AuthUtil.getAuth(), "" + messageBoardId, favoritesType, new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (descModel != null) {
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                            fragment.getIvDiscussDetailCollect().setImageResource(R.drawable.img_good_collected);
                            fragment.getTvDiscussDetailCollect().setText("已收藏");
                            fragment.getTvDiscussDetailCollect().setTextColor(getResources().getColor(R.color.app_title_color_green));
                            isFavorites = true;
                        } else {
                            Util.toastMsg(descModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(retrofitError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void cancelToFavorites() {
        // Mirrors addToFavorites, with an extra empty string argument. On "1000" the widgets
        // return to the uncollected state and isFavorites becomes false.
        service.cancelToFavorites(AuthUtil.getAuth(), "" + messageBoardId, favoritesType, "", new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (descModel != null) {
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                            fragment.getIvDiscussDetailCollect().setImageResource(R.drawable.img_good_uncollected);
                            fragment.getTvDiscussDetailCollect().setText("未收藏");
                            fragment.getTvDiscussDetailCollect().setTextColor(getResources().getColor(R.color.text_color_dark));
                            isFavorites = false;

                        } else {
                            Util.toastMsg(descModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(retrofitError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void praiseMessageBoard() {
        // On "1000" the count goes up by one locally rather than being re-read. For example, a
        // detail count of "5" displays 6 after one successful praise.
        service.praiseMessageBoard(AuthUtil.getAuth(), "" + messageBoardId, new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (descModel != null) {
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                            praiseNum++;
                            fragment.getIvDiscussDetailGood().setImageResource(R.drawable.img_good_selected);
                            fragment.getTvDiscussDetailGoodNum().setText("" + praiseNum);
                        } else {
                            Util.toastMsg(descModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(retrofitError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论
     *
     * @param comment
     */
    private void sendComment(final String comment) {
        // On success the dialog stays up while page 1 is reloaded; the reload's response stops it.
        // Failure and non-"1000" codes stop it here.
        dialogLoading.startLodingDialog();
        service.saveMessageReply(AuthUtil.getAuth(), "" + messageBoardId, comment, new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    if (descModel != null && "1000".equals(descModel.getCode())) {
                        Util.toastMsg(descModel.getDesc());
                        // Reloads from page 1 so the new reply shows up in the list.
                        getCommentList(false);
                    } else {
                        dialogLoading.stopLodingDialog();
                        if (descModel != null) {
                            Util.toastMsg(descModel.getDesc());
                        }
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
    private void getCommentList(final boolean isMore) {
        // The page is derived from the items held, using integer division. For example, 25 items
        // with pageSize 10 give 25/10 + 1 = 3, and 20 items also give 3.
        currentPage = list.size() / pageSize + 1;
        if (!isMore) {
            // A fresh load always asks for page 1, whatever the list holds.
            currentPage = 1;
        }
        service.toMessageReplyList(AuthUtil.getAuth(), "" + messageBoardId, currentPage, pageSize, new Callback<DiscussDetailModel>() {
            @Override
            public void success(DiscussDetailModel discussDetailModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (discussDetailModel != null && "1000".equals(discussDetailModel.getCode())) {

                        if (discussDetailModel.getList() != null && discussDetailModel.getList().size() != 0) {
                            fragment.getIvItemDiscussCommentTriangle().setVisibility(View.VISIBLE);
                            if (!isMore) {
                                // The old items are dropped only on a fresh load, and only after a
                                // non-empty page has arrived.
                                list.clear();
                            }
                            int size = discussDetailModel.getList().size();
                            // A page shorter than pageSize is taken as the last one. For example,
                            // 7 items turn load-more off, while 10 keep it on.
                            if (size < pageSize) {
                                mlvDiscussDetailComment.setPullLoadEnable(false);
                            } else {
                                mlvDiscussDetailComment.setPullLoadEnable(true);
                            }
                            // New items are appended after any kept ones, in the order the server
                            // returned them.
                            list.addAll(discussDetailModel.getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A null or empty page disables load-more and, on a first page, hides
                            // the triangle. The existing items are kept.
                            mlvDiscussDetailComment.setPullLoadEnable(false);
                            if (!isMore)
                                fragment.getIvItemDiscussCommentTriangle().setVisibility(View.GONE);

                        }

                    } else {
                        // A non-"1000" code leaves the list and the load-more state as they were,
                        // and shows desc when the model is non-null.
                        if (discussDetailModel != null) {
                            Util.toastMsg(discussDetailModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    dialogLoading.stopLodingDialog();
                    // Like the other failure handlers, this stops the dialog and reports the error
                    // through NetErrorUtil.
                    NetErrorUtil.tostError(retrofitError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
