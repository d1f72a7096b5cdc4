/*
 * Shows one public welfare activity: a header fragment with its details, enrolled members and
 * enroll button, above a paged comment list with an input box. onCreate inflates the header, adds
 * the fragment to it and mounts it on the list, then starts a chain of requests: the detail fills
 * the header and then calls getSignMember, whose result triggers the first page of comments. The
 * shared list and signList feed the two adapters, commonwealId goes into every request, and
 * detailModel enables sharing once loaded. Enrolling or posting a comment triggers further
 * requests that reload the detail or the first comment page.
 */
package org.lannerel.android.School.wx.module.commonweal.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.commonweal.activity.adapter.ActivitySignAdapter;
import org.lannerel.android.School.wx.module.commonweal.activity.model.ActivitySignItemModel;
import org.lannerel.android.School.wx.module.commonweal.activity.model.ActivitySignModel;
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealItemModel;
import org.lannerel.android.School.wx.module.commonweal.topic.adapter.TopicCommentAdapter;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicCommentItemModel;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicCommentModel;
import org.lannerel.android.School.wx.module.commonweal.topic.model.TopicDetailModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.util.ShareUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Public welfare activity detail screen
 *
 */
public class CommonwealActivityDetailActivity extends BaseActivity {


    /**
     * Filled by ButterKnife.inject in onCreate through the generated injector; each of these ids
     * must be in the content layout or injection throws.
     */
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.mlv_activity_comment)
    XListView mlvActivityComment;
    @InjectView(R.id.et_activity_comment)
    EditText etActivityComment;
    @InjectView(R.id.tv_activity_send)
    TextView tvActivitySend;
    @InjectView(R.id.iv_app_edit)
    ImageView ivAppEdit;


    /**
     * Adapter over list; it redraws only when getListTopic calls notifyDataSetChanged after
     * changing list.
     */
    TopicCommentAdapter adapter;

    /**
     * Taken from the intent's model and passed to every request; stays null if no model extra was
     * given.
     */
    String commonwealId;

    /**
     * Besides the id, its start and end dates decide the header's date text and the enroll
     * button's state.
     */
    CommonwealItemModel model;

    /**
     * Header fragment whose getters supply every header view that the request callbacks fill in.
     */
    CommonwealActivityDetailTopFragment fragment;

    /**
     * Set only when the detail succeeds with a non-null vo; until then the share button does
     * nothing.
     */
    TopicDetailModel detailModel;

    ActivitySignAdapter activitySignAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commonweal_activity_detail);
        // Must follow setContentView so the views exist, and precede initViews, which uses the
        // injected fields.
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

    private void initViews() {
        // Stopped by the detail callback or, later, by the comment callbacks.
        dialogLoading.startLodingDialog();
        tvAppTitle.setText(getResources().getString(R.string.commonweal_title));
        ivAppEdit.setImageResource(R.drawable.img_mine_share_top);


        model = (CommonwealItemModel) getIntent().getSerializableExtra("model");
        if (model!=null){
            commonwealId=model.getPublicBenefitId();
        }

        // Must run before addHeaderView, since it creates topView, which is added as the list
        // header.
        initTop(); //添加头部 fragment

        // Passing false makes the header unselectable; it takes position 0, so list positions are
        // offset by one from adapter positions.
        mlvActivityComment.addHeaderView(topView, null, false);
        adapter = new TopicCommentAdapter(this, list);

        View footView = new View(this);
        mlvActivityComment.addFooterView(footView);

        mlvActivityComment.setAdapter(adapter);
        // Only loading more is offered; refresh is off, so onRefresh is left empty.
        mlvActivityComment.setPullLoadEnable(true);
        mlvActivityComment.setPullRefreshEnable(false);
        mlvActivityComment.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // true appends the next page computed from the current list size.
                getListTopic(true);

            }
        });

        // Begins the request chain: detail, then members, then the first page of comments.
        getActivityDetail();

    }

    private void initTop() {
        // Inflated with no parent, so it is attached only when the list adds it as a header.
        topView = LayoutInflater.from(this).inflate(R.layout.layout_commonweal_activity_detail_top_all, null);
        fragment = new CommonwealActivityDetailTopFragment();

        // commit is asynchronous, so the fragment's views exist only after the transaction runs,
        // not when this method returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_commonweal_activity_detail, fragment).commit();
    }

    private void getActivityDetail() {
        service.findPublicBenefitDetail(AuthUtil.getAuth(), commonwealId, new Callback<TopicDetailModel>() {
            @Override
            public void success(TopicDetailModel topicDetailModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    // Only a code of "1000" fills the header; any other answer just closes the
                    // loading dialog.
                    if (topicDetailModel!=null && "1000".equals(topicDetailModel.getCode())){
                        if (topicDetailModel.getVo()!=null){
                            detailModel=topicDetailModel;

                            fragment.getLlActivityDetailEnter().setVisibility(View.VISIBLE);
                            fragment.getTvCommonwealActivityName().setText(topicDetailModel.getVo().getTitle());
                            fragment.getTvCommonwealActivityDate().setText(topicDetailModel.getVo().getActivityDuration());
                            // Start date from the intent model decides the text: a future start on
                            // 5 March shows "3月5日精彩开幕" with a grey, unclickable button; otherwise
                            // the range, e.g. "3月5日-3月9日", is shown.
                            final DateTime dateTime=new DateTime(model.getStartDt());
                            if (dateTime.isAfterNow()){
                                fragment.getTvCommonwealActivitySignDate().setText(dateTime.getMonthOfYear()+"月"+dateTime.getDayOfMonth()+"日"+"精彩开幕");
                                fragment.getTvCommonwealActivityEnter().setClickable(false);
                                fragment.getTvCommonwealActivityEnter().setBackgroundResource(R.drawable.gray_corner_bg);
                            }else {
                                DateTime endTime=new DateTime(model.getEndDt());
                                fragment.getTvCommonwealActivitySignDate().setText(dateTime.getMonthOfYear()+"月"+dateTime.getDayOfMonth()+"日-"+endTime.getMonthOfYear()+"月"+endTime.getDayOfMonth()+"日");
                                // After the start, the button turns orange and gets its enroll
                                // listener only while the end date lies ahead; after it, the
                                // button is grey and unclickable.
                                if (endTime.isAfterNow()){
                                    if (endTime.isEqualNow()){
                                        fragment.getTvCommonwealActivityEnter().setClickable(false);
                                        fragment.getTvCommonwealActivityEnter().setBackgroundResource(R.drawable.gray_corner_bg);
                                    }else {
                                        fragment.getTvCommonwealActivityEnter().setClickable(true);
                                        fragment.getTvCommonwealActivityEnter().setBackgroundResource(R.drawable.orange_corner_bg);
                                        setListener();
                                    }
                                }else {
                                    fragment.getTvCommonwealActivityEnter().setClickable(false);
                                    fragment.getTvCommonwealActivityEnter().setBackgroundResource(R.drawable.gray_corner_bg);
                                }

                            }
                            fragment.getTvCommonwealActivityAddress().setText(topicDetailModel.getVo().getActivityAddress());
                            fragment.getTvCommonwealActivityToAddress().setText(topicDetailModel.getVo().getAssemblingPlace());
                            fragment.getTvCommonwealActivityDirection().setText(topicDetailModel.getVo().getServerTo());
                            fragment.getTvCommonwealActivityNumber().setText(topicDetailModel.getVo().getAttendNumber());
                            // An empty content string hides the content section; anything else is
                            // rendered as HTML.
                            if ("".equals(topicDetailModel.getVo().getContent())){
                                fragment.getLlActivityDetailContent().setVisibility(View.GONE);
                            }else {
                                fragment.getLlActivityDetailContent().setVisibility(View.VISIBLE);

                                String mimetype = "text/html; charset=UTF-8";   // MIME类型  
                                String encoding = "UTF-8"; // HTML文本的编码   
                                fragment.getTvActivityDetailContent().getSettings().setDefaultTextEncodingName(encoding);
                                // A null base URL means relative links in the HTML have no base;
                                // the encoding is set on the settings and also passed with the
                                // data.
                                fragment.getTvActivityDetailContent().loadDataWithBaseURL(null, topicDetailModel.getVo().getContent(), mimetype, encoding, null);
                            }
                        }
                        // Called for any "1000" response, even when vo is null, so members and
                        // comments still load.
                        getSignMember();
                    }else {
                        dialogLoading.stopLodingDialog();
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

    private void setListener() {
        fragment.getTvCommonwealActivityEnter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog checks the entered name and phone; a false flag means the text in
                // toast is shown instead of sending.
                DialogUtils dialogUtils=new DialogUtils();
                dialogUtils.showEnterActivity(CommonwealActivityDetailActivity.this,new DialogUtils.OnEnterSchoolListener() {
                    @Override
                    public void onEnterSchool(String name, String phone, boolean flag, String toast) {
                        if (!flag){
                            Util.toastMsg(toast);
                        }else {
                            // This dialog is closed by either callback below, whatever the
                            // outcome.
                            dialogLoading.startLodingDialog();
                            service.signUpPublicBenefit(AuthUtil.getAuth(), commonwealId,name, phone, new Callback<DescModel>() {
                                @Override
                                public void success(DescModel descModel, Response response) {
                                    dialogLoading.stopLodingDialog();
                                    try {
                                        if (descModel!=null && "1000".equals(descModel.getCode())){
                                            Util.toastMsg(descModel.getDesc());
                                            // A successful enroll reloads the whole detail, which
                                            // refreshes the button state and the member list in
                                            // turn.
                                            getActivityDetail();
                                        }else {
                                            if (descModel!=null){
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
                    }
                });
            }
        });
    }

    private void getSignMember() {
        service.findPublicBenefitRegistrationList(AuthUtil.getAuth(), commonwealId, new Callback<ActivitySignModel>() {
            @Override
            public void success(ActivitySignModel activitySignModel, Response response) {
                try {
                    mlvActivityComment.stopRefresh();
                    // The first comment page is requested whatever the member result's code, so
                    // comments load even when members fail.
                    getListTopic(false);
                    if (activitySignModel!=null && "1000".equals(activitySignModel.getCode())){
                        // A null or empty member list hides the members section.
                        if (activitySignModel.getList()==null || activitySignModel.getList().size()==0){
                            fragment.getLlActivityDetailMember().setVisibility(View.GONE);
                        }else {
                            fragment.getLlActivityDetailMember().setVisibility(View.VISIBLE);
                            signList.clear();
                            signList.addAll(activitySignModel.getList());
                            // A new adapter is built on signList each time, after its contents
                            // have been replaced.
                            activitySignAdapter=new ActivitySignAdapter(CommonwealActivityDetailActivity.this,signList);

                            fragment.getMgvActivityDetailMember().setAdapter(activitySignAdapter);

                            // The count is the size of the returned list, e.g. 12 entries show
                            // "已报名人数:12人".
                            fragment.getTvActivityDetailMemberNumber().setText("已报名人数:"+activitySignModel.getList().size()+"人");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Recomputed from list size on every request rather than advanced after each page.
     */
    int currentPage = 1;
    int pageSize = 10;

    List<TopicCommentItemModel> list = new ArrayList<TopicCommentItemModel>();
    List<ActivitySignItemModel> signList = new ArrayList<ActivitySignItemModel>();


    private void getListTopic(final boolean isMore) {
        // With 20 comments loaded and pageSize 10 this asks for page 3; with 15 it asks page 2
        // again, which re-adds items already shown.
        currentPage = list.size() / pageSize + 1;
        if (!isMore) {
            // A non-append load always starts from the first page.
            currentPage = 1;
        }

        service.findPublicBenefitCommentList(AuthUtil.getAuth(), commonwealId,currentPage,pageSize, new Callback<TopicCommentModel>() {
            @Override
            public void success(TopicCommentModel topicCommentModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    mlvActivityComment.stopRefresh();

                    if (topicCommentModel!=null && "1000".equals(topicCommentModel.getCode())){
                        // An empty or missing page turns off pull-to-load; on a first page it
                        // also hides the comment section.
                        if (topicCommentModel.getList()==null || topicCommentModel.getList().size()==0){
                            if (!isMore) fragment.getLlActivityDetailComment().setVisibility(View.GONE);
                            mlvActivityComment.setPullLoadEnable(false);
                        }else {
                            fragment.getLlActivityDetailComment().setVisibility(View.VISIBLE);

                            if (!isMore) {
                                // Cleared only after a non-empty first page arrives, so an empty
                                // answer leaves earlier comments in place.
                                list.clear();
                            }
                            int size = topicCommentModel.getList().size();


                            // A page shorter than pageSize means no more pages: 7 of 10 turns off
                            // pull-to-load, a full 10 leaves it on.
                            if (size < pageSize) {
                                mlvActivityComment.setPullLoadEnable(false);
                            } else {
                                mlvActivityComment.setPullLoadEnable(true);
                            }

                            // Appended after any clear, so a first page replaces the list and a
                            // later page extends it.
                            list.addAll(topicCommentModel.getList());
                            adapter.notifyDataSetChanged();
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
                    mlvActivityComment.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Both the title and the back icon close the screen.
     */
    @OnClick({R.id.tv_app_title,R.id.tv_activity_send,R.id.iv_app_edit,R.id.iv_app_back})
    void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_activity_send:
                // Trimmed first, so input of only spaces counts as empty and shows the prompt.
                String comment=etActivityComment.getText().toString().trim();
                if ("".equals(comment)){
                    Util.toastMsg("请输入评论信息");
                }else {
                    sendComment(comment);
                    // The box is cleared as soon as the request is sent, before the server
                    // answers.
                    etActivityComment.setText("");
                }
                break;
            case R.id.iv_app_edit:
                // Shares only once the detail has loaded.
                if (detailModel!=null){
                    ShareUtils.showDraw(this, detailModel);
                }
                break;
        }
    }

    private void sendComment(String comment) {
        dialogLoading.startLodingDialog();
        service.reviewPublicBenefit(AuthUtil.getAuth(), commonwealId,comment, new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    if(descModel!=null && "1000".equals(descModel.getCode())){
                        // On success the first page is reloaded to show the new comment, and that
                        // request's callbacks close the loading dialog.
                        getListTopic(false);
                    }else {
                        dialogLoading.stopLodingDialog();
                        if (descModel!=null){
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
     * Created in initTop; serves as the list header and as the fallback root searched by
     * findViewById.
     */
    View topView;//公益活动主题的头部.

}
