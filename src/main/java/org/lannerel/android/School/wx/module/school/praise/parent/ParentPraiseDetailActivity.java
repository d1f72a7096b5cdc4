/*
 * Shows one category of praise records for a parent (likes, gifts or comments), chosen by the
 * "type" intent extra and fetched from the server one page at a time. The two grids and the
 * comment list all read one shared models list through their adapters. A pull on any of them calls
 * getPraiseList, whose callback stops all three refresh indicators, updates the shared list,
 * notifies all three adapters and sets all three pull modes. For type 1, 2 or 3, only the matching
 * section stays visible. onCreate has to set the layout and inject the views before initViews
 * reads the intent and starts the first fetch.
 */
package org.lannerel.android.School.wx.module.school.praise.parent;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.school.praise.parent.adapter.ParentPraiseCommentAdapter;
import org.lannerel.android.School.wx.module.school.praise.parent.adapter.ParentPraiseGoodGiftAdapter;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseDetailItemModel;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseDetailModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ParentPraiseDetailActivity extends BaseActivity {
    // -------------------顶部---------------------------------
    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.tv_app_subtitle)
    TextView tvAppSubitle;
    @InjectView(R.id.ll_homework_top)
    LinearLayout llHomeworkTop;
    //---------------------------班级点赞----------------------------
    @InjectView(R.id.praise_parent_good_num)
    TextView praiseParentGoodNum;
    @InjectView(R.id.mlv_praise_good)
    PullToRefreshGridView mlvPraiseGood;
    @InjectView(R.id.ll_praise_parent_good)
    LinearLayout llPraiseParentGood;
    ///--------------------------礼物--------------------------------
    @InjectView(R.id.praise_parent_gift_num)
    TextView praiseParentGiftNum;
    @InjectView(R.id.mlv_praise_gift)
    PullToRefreshGridView mlvPraiseGift;
    @InjectView(R.id.ll_praise_parent_gift)
    LinearLayout llPraiseParentGift;
    //---------------------------评价------------------------------------
    PullToRefreshListView mlvPraiseComment;
    @InjectView(R.id.praise_parent_comment_num)
    TextView praiseParentCommentNum;
    @InjectView(R.id.ll_praise_parent_comment)
    LinearLayout llPraiseParentComment;
    /**
     * Read from the intent, this is 1 for likes, 2 for gifts and 3 for comments. When the extra is
     * absent it is -1, so no section is hidden and praiseType stays null.
     */
    int type;
    SchoolParentItemModel model;
    /**
     * Both ids come from the intent model and stay null when no model extra was passed, in which
     * case the request carries null ids.
     */
    String mySchoolId;
    String parentIdentityId;
    ParentPraiseGoodGiftAdapter goodAdapter;
    ParentPraiseGoodGiftAdapter giftAdapter;
    ParentPraiseCommentAdapter commentAdapter;
    /**
     * The category string sent to findSchoolPraise, one of "PRAISE", "GIFT" or "COMMENT".
     */
    String praiseType;
    /**
     * One list shared by all three adapters. It is only cleared and appended to in place, never
     * reassigned, so every adapter keeps seeing the current items.
     */
    List<ParentPraiseDetailItemModel> models = new ArrayList<ParentPraiseDetailItemModel>();
    /**
     * Recomputed from models.size() on every fetch, so this starting value is overwritten before
     * it is used.
     */
    int currentPage = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_praise_detail);
        // The injection must follow setContentView, since it finds views in the content view that
        // was just set.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        // The comment list is not among the injected fields, so it is looked up by id here, after
        // the layout is in place.
        mlvPraiseComment = (PullToRefreshListView) findViewById(R.id.mlv_praise_comment);
        model = (SchoolParentItemModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            tvAppTitle.setText(getResources().getString(R.string.praise_parent_title));
            tvAppSubitle.setText("-" + model.getClassDisplayName());
            // Concatenating with "" turns the school id into the string form the request takes.
            mySchoolId = model.getMySchoolId() + "";
            parentIdentityId = model.getParentIdentityId();
        }

        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 1:
                llPraiseParentGift.setVisibility(View.GONE);
                llPraiseParentComment.setVisibility(View.GONE);
                praiseType = "PRAISE";
                break;
            case 2:
                llPraiseParentGood.setVisibility(View.GONE);
                llPraiseParentComment.setVisibility(View.GONE);
                praiseType = "GIFT";

                break;
            case 3:
                llPraiseParentGood.setVisibility(View.GONE);
                llPraiseParentGift.setVisibility(View.GONE);
                praiseType = "COMMENT";
                break;
            default:
                break;
        }
        //-----------------赞-----------------
        goodAdapter = new ParentPraiseGoodGiftAdapter(this, models);
        // The like grid and the gift grid get separate adapter instances, but both wrap the same
        // models list.
        mlvPraiseGood.setAdapter(goodAdapter);
        // BOTH enables pull-down to reload the first page and pull-up to load the next one.
        mlvPraiseGood.setMode(PullToRefreshBase.Mode.BOTH);
        mlvPraiseGood.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Pull-down restores BOTH because an earlier end-of-data response may have
                // switched this view to PULL_FROM_START, which turns off pull-up.
                mlvPraiseGood.setMode(PullToRefreshBase.Mode.BOTH);
                getPraiseList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // Passing true keeps the current items and requests the page after them.
                getPraiseList(true);
            }
        });
        //----------------------礼物------------------------------
        giftAdapter = new ParentPraiseGoodGiftAdapter(this, models);
        mlvPraiseGift.setAdapter(giftAdapter);
        mlvPraiseGift.setMode(PullToRefreshBase.Mode.BOTH);
        mlvPraiseGift.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                mlvPraiseGift.setMode(PullToRefreshBase.Mode.BOTH);
                getPraiseList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                getPraiseList(true);
            }
        });
        //-------------------评价--------------------------
        commentAdapter = new ParentPraiseCommentAdapter(this, models);

        mlvPraiseComment.setAdapter(commentAdapter);
        mlvPraiseComment.setMode(PullToRefreshBase.Mode.BOTH);
        mlvPraiseComment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mlvPraiseComment.setMode(PullToRefreshBase.Mode.BOTH);
                getPraiseList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getPraiseList(true);
            }
        });
        // Puts the comment list into its refreshing state for the first load, and the callback
        // later completes it.
        mlvPraiseComment.setRefreshing();

        // The initial load asks for page 1 and replaces whatever the list holds.
        getPraiseList(false);

    }

    /**
     * The next page is derived from how many items are already held. For example, 25 items with a
     * page size of 10 gives 25 / 10 + 1 = 3, while a refresh forces page 1.
     */
    private void getPraiseList(final boolean isMore) {
        currentPage = models.size() / pageSize + 1;
        if (!isMore) {
            currentPage = 1;
        }
        // The request sends the auth value, both ids, the category, the page and the page size.
        // Its callback runs once the response arrives.
        service.findSchoolPraise(AuthUtil.getAuth(), mySchoolId, parentIdentityId, praiseType, currentPage, pageSize, new Callback<ParentPraiseDetailModel>() {
            @Override
            public void success(ParentPraiseDetailModel parentPraiseDetailModel, Response response) {
                try {
                    // All three indicators are completed whichever view was pulled, because any of
                    // them can have started this request.
                    mlvPraiseComment.onRefreshComplete();
                    mlvPraiseGood.onRefreshComplete();
                    mlvPraiseGift.onRefreshComplete();
                    // "1000" marks a successful response. Putting the constant first means a null
                    // code falls through without throwing.
                    if (parentPraiseDetailModel != null && "1000".equals(parentPraiseDetailModel.getCode())) {
                        // An empty page turns off pull-up on every list. On a refresh it also
                        // clears the items held; on load-more they stay as they are.
                        if (parentPraiseDetailModel.getList() == null || parentPraiseDetailModel.getList().size() == 0) {
                            if (!isMore) {
                                models.clear();
                                commentAdapter.notifyDataSetChanged();
                                goodAdapter.notifyDataSetChanged();
                                giftAdapter.notifyDataSetChanged();
                            }
                            Util.toastMsg("已到最后一页");
                            mlvPraiseComment.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            mlvPraiseGood.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            mlvPraiseGift.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            return;
                        } else {
                            if (!isMore) {
                                models.clear();
                            }
                            // A short page means no further pages are expected. For example, 7
                            // items against a page size of 10 turns off pull-up on all three
                            // views.
                            int size = parentPraiseDetailModel.getList().size();
                            if (size < pageSize) {
                                mlvPraiseComment.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                mlvPraiseGood.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                mlvPraiseGift.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            // On a refresh the list was cleared just above, so the new items
                            // replace the old ones. On load-more they are appended after the
                            // earlier pages.
                            models.addAll(parentPraiseDetailModel.getList());
                            commentAdapter.notifyDataSetChanged();
                            goodAdapter.notifyDataSetChanged();
                            giftAdapter.notifyDataSetChanged();
                        }

                    } else if (parentPraiseDetailModel != null) {
                        // Any other code shows the server's desc text. A null body shows nothing,
                        // though the indicators have already been stopped.
                        Util.toastMsg(parentPraiseDetailModel.getDesc());
                    }

                } catch (Exception e) {
                    // Any exception while updating the views is printed and swallowed so that it
                    // does not escape the callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // On failure the indicators are stopped and the error is shown, while the list
                    // and the pull modes are left unchanged.
                    mlvPraiseComment.onRefreshComplete();
                    mlvPraiseGood.onRefreshComplete();
                    mlvPraiseGift.onRefreshComplete();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Both the back icon and the title close the screen. Clicks reach this method through the
     * listeners attached during injection.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
            default:
                break;
        }
    }
}
