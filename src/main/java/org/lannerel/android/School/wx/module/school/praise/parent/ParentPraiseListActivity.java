/*
 * Shows a parent's latest school praise in three sections, covering praise items, gifts and
 * comments, for the class passed in the intent's "model" extra. onCreate sets the layout, binds
 * the views and calls initViews, which reads the model, sets the titles and ids, attaches adapters
 * over three lists and then calls getPraiseList. That method sends a toUserDetail request and a
 * findLatestSchoolPraise request; the second one's callback fills the lists, toggles the
 * empty-state labels and shows the "view all" counters. Tapping a counter opens
 * ParentPraiseDetailActivity with the same model and a type of 1, 2 or 3, while back or title
 * closes the screen.
 */
package org.lannerel.android.School.wx.module.school.praise.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeMineModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.school.praise.parent.adapter.ParentPraiseCommentAdapter;
import org.lannerel.android.School.wx.module.school.praise.parent.adapter.ParentPraiseGoodGiftAdapter;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseCommentItemModel;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseGiftItemModel;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseGoodItemModel;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * dialogLoading and service are not declared here; they come from BaseActivity or one of its
 * ancestors.
 */
public class ParentPraiseListActivity extends BaseActivity{


    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.tv_app_subtitle)
    TextView tvAppSubitle;
    @InjectView(R.id.praise_parent_good_num)
    TextView praiseParentGoodNum;
    @InjectView(R.id.mlv_praise_good)
    MyGridView mlvPraiseGood;
    @InjectView(R.id.ll_praise_parent_good)
    LinearLayout llPraiseParentGood;
    @InjectView(R.id.praise_parent_gift_num)
    TextView praiseParentGiftNum;
    @InjectView(R.id.mlv_praise_gift)
    MyGridView mlvPraiseGift;
    @InjectView(R.id.ll_praise_parent_gift)
    LinearLayout llPraiseParentGift;
    @InjectView(R.id.praise_parent_comment_num)
    TextView praiseParentCommentNum;
    @InjectView(R.id.mlv_praise_comment)
    MyListView mlvPraiseComment;
    @InjectView(R.id.ll_praise_parent_comment)
    LinearLayout llPraiseParentComment;
    @InjectView(R.id.ll_homework_top)
    LinearLayout llHomeworkTop;
    @InjectView(R.id.tv_praise_good_null)
    TextView tvPraiseGoodNull;
    @InjectView(R.id.tv_praise_gift_null)
    TextView tvPraiseGiftNull;
    @InjectView(R.id.tv_praise_comment_null)
    TextView tvPraiseCommentNull;

    /**
     * One adapter class serves both grids; goodAdapter and giftAdapter differ only in the list
     * each is built over.
     */
    ParentPraiseGoodGiftAdapter goodAdapter;
    ParentPraiseGoodGiftAdapter giftAdapter;
    ParentPraiseCommentAdapter commentAdapter;

    /**
     * The success callback adds into these same list objects and then calls notifyDataSetChanged
     * on the adapter built over each one.
     */
    List<ParentPraiseGoodItemModel> goodModels = new ArrayList<>();

    List<ParentPraiseGiftItemModel> giftModels = new ArrayList<>();

    List<ParentPraiseCommentItemModel> commentModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.inject, because the injector looks the views
        // up in the activity; initViews then relies on the bound fields.
        setContentView(R.layout.activity_parent_praise_list);
        ButterKnife.inject(this);
        initViews();
    }

    /**
     * These are set only when the intent carries "model"; otherwise they stay null and are passed
     * to findLatestSchoolPraise as null.
     */
    String mySchoolId;
    String parentIdentityId;
    SchoolParentItemModel model;

    private void initViews(){
        // getSerializableExtra returns null when no "model" extra was put, and then the title and
        // id setup is skipped.
        model = (SchoolParentItemModel) getIntent().getSerializableExtra("model");
        if(model!=null){
            tvAppTitle.setText(getResources().getString(R.string.praise_parent_title));
            // The subtitle is the class display name with a "-" prefix, so "Class 2" becomes
            // "-Class 2".
            tvAppSubitle.setText("-"+model.getClassDisplayName());
            // Concatenating with "" turns the school id into a String whatever its type, so 42
            // becomes "42".
            mySchoolId = "" + model.getMySchoolId();
            parentIdentityId = model.getParentIdentityId();
        }
        goodAdapter = new ParentPraiseGoodGiftAdapter(ParentPraiseListActivity.this,goodModels);
        mlvPraiseGood.setAdapter(goodAdapter);

        giftAdapter = new ParentPraiseGoodGiftAdapter(ParentPraiseListActivity.this,giftModels);
        mlvPraiseGift.setAdapter(giftAdapter);

        commentAdapter = new ParentPraiseCommentAdapter(ParentPraiseListActivity.this,commentModels);
        mlvPraiseComment.setAdapter(commentAdapter);
        // The request starts only after all three adapters are attached, so the callback always
        // has adapters to notify.
        getPraiseList();
    }

    private void getPraiseList(){
        // The loading dialog is stopped in both callbacks of findLatestSchoolPraise, not in those
        // of toUserDetail.
        dialogLoading.startLodingDialog();
        service.toUserDetail(AuthUtil.getAuth(), new retrofit.Callback<HomeMineModel>() {
            @Override
            public void success(HomeMineModel homeMineModel, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {

            }
        });

        // The three trailing arguments are empty strings. Retrofit's Android client delivers
        // Callback results on the main thread, which is why the callbacks touch views directly.
        service.findLatestSchoolPraise(AuthUtil.getAuth(), mySchoolId, parentIdentityId, "", "", "", new retrofit.Callback<ParentPraiseModel>() {
            @Override
            public void success(ParentPraiseModel parentPraiseModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    // The three section containers become visible as soon as any response arrives,
                    // even when the code is not "1000" or the praise section is null.
                    llPraiseParentGood.setVisibility(View.VISIBLE);
                    llPraiseParentGift.setVisibility(View.VISIBLE);
                    llPraiseParentComment.setVisibility(View.VISIBLE);
                    // Only code "1000" fills the sections. Any other code shows the response's
                    // desc as a toast, and a null body shows nothing.
                    if (parentPraiseModel!=null && "1000".equals(parentPraiseModel.getCode())) {
                        if (parentPraiseModel.getPraise()!=null) {
                            // A null or empty list leaves that section's grid as it is and shows
                            // its empty label; otherwise the items are appended and the empty
                            // label is hidden.
                            if(parentPraiseModel.getPraise().getList()!=null && parentPraiseModel.getPraise().getList().size()!=0){
                                // addAll appends to whatever the list already holds; these lists
                                // are never cleared here, and getPraiseList runs once per
                                // initViews.
                                goodModels.addAll(parentPraiseModel.getPraise().getList());
                                goodAdapter.notifyDataSetChanged();
                                tvPraiseGoodNull.setVisibility(View.GONE);
                            }else{
                                tvPraiseGoodNull.setVisibility(View.VISIBLE);
                            }
                            // The gift and comment sections follow the same rule as the praise
                            // section above.
                            if(parentPraiseModel.getGift().getList()!=null && parentPraiseModel.getGift().getList().size()!=0){
                                giftModels.addAll(parentPraiseModel.getGift().getList());
                                giftAdapter.notifyDataSetChanged();
                                tvPraiseGiftNull.setVisibility(View.GONE);
                            }else{
                                tvPraiseGiftNull.setVisibility(View.VISIBLE);
                            }
                            if(parentPraiseModel.getComment().getList()!=null && parentPraiseModel.getComment().getList().size()!=0){
                                commentModels.addAll(parentPraiseModel.getComment().getList());
                                commentAdapter.notifyDataSetChanged();
                                tvPraiseCommentNull.setVisibility(View.GONE);
                            }else{
                                tvPraiseCommentNull.setVisibility(View.VISIBLE);
                            }
                            // A counter appears only when the total is larger than what its
                            // section shows: more than 6 praise or gift items, or more than 3
                            // comments. A praise total of 7 shows the counter, while a total of 6
                            // leaves it in its layout state.
                            if(parentPraiseModel.getPraise().getTotalSize()>6){
                                praiseParentGoodNum.setVisibility(View.VISIBLE);
                                // The label joins a fixed prefix, the total and a unit suffix, so
                                // a total of 12 gives the prefix, then "12", then the suffix.
                                praiseParentGoodNum.setText("查看全部"+parentPraiseModel.getPraise().getTotalSize()+"条");
                            }
                            if(parentPraiseModel.getGift().getTotalSize()>6){
                                praiseParentGiftNum.setVisibility(View.VISIBLE);
                                praiseParentGiftNum.setText("查看全部"+parentPraiseModel.getGift().getTotalSize()+ "件");
                            }
                            if(parentPraiseModel.getComment().getTotalSize()>3){
                                praiseParentCommentNum.setVisibility(View.VISIBLE);
                                praiseParentCommentNum.setText("查看全部"+parentPraiseModel.getComment().getTotalSize()+ "条");
                            }
                        }
                    } else {
                        if (parentPraiseModel!=null) {
                            Util.toastMsg(parentPraiseModel.getDesc());
                        }
                    }
                }catch (Exception e){
                    // Any exception thrown while handling the response is printed and swallowed.
                    // The dialog was stopped first, and any view updates made before the exception
                    // stay on screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // The dialog is stopped before the error toast, so the loading state ends
                    // before the network error is reported.
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * These five ids match the ones the injector gives debounced listeners; a click on any other
     * view never reaches this method.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title, R.id.praise_parent_good_num, R.id.praise_parent_gift_num, R.id.praise_parent_comment_num})
    void onClick(View view) {
        // The intent is built for every click, including back and title, where it is never
        // started.
        Intent intent = new Intent(ParentPraiseListActivity.this,ParentPraiseDetailActivity.class);
        switch (view.getId()) {
            case R.id.iv_app_back:
                // Back and title both just close the activity.
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.praise_parent_good_num:
                // The detail screen gets the same model plus a type that names the section tapped:
                // 1 for praise, 2 for gifts, 3 for comments.
                intent.putExtra("model",model);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.praise_parent_gift_num:
                intent.putExtra("model",model);
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.praise_parent_comment_num:
                intent.putExtra("model",model);
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            default:
                break;

        }

    }
}
