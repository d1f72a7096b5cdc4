/*
 * Shows a paged list of message-board posts that can be narrowed by region, school and one flag
 * filter, and lets the user follow posters, like, favorite or open a post. onCreate binds the
 * views, then initViews applies an optional preselected school from the intent, builds the flag
 * list and starts the region and first-page requests. Popup choices write into filter fields that
 * every getDiscussList call reads, and choosing a region also reloads the school list. Row actions
 * from the adapter check login first, and each successful one reloads page one. A reply counts as
 * success only when its code is "1000"; any other code shows its desc as a toast.
 */
package org.lannerel.android.School.wx.module.discuss;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.DimenUtils;
import com.alvitia.android.zillacore.libzilla.util.LoginUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.discuss.adapter.DiscussAdapter;
import org.lannerel.android.School.wx.module.discuss.model.DiscussItemModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussRegionItemModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussRegionModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussSchoolItemModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussSchoolModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussSmartItemModel;
import org.lannerel.android.School.wx.module.discuss.view.ChoosePopup;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolDetailVoModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Receives popup choices through ChoosePopup.OnChooseListner and row actions through
 * DiscussAdapter.OnDiscussListener, being registered as the callback on each.
 */
public class DiscussActivity extends BaseActivity implements ChoosePopup.OnChooseListner,DiscussAdapter.OnDiscussListener {

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.iv_app_edit)
    ImageView ivAppEdit;
    @InjectView(R.id.xlv_discuss)
    XListView xlvDiscuss;
    @InjectView(R.id.tv_discuss_choose_region)
    TextView tvDiscussChooseRegion;
    @InjectView(R.id.tv_discuss_choose_school)
    TextView tvDiscussChooseSchool;
    @InjectView(R.id.tv_discuss_choose_smart)
    TextView tvDiscussChooseSmart;
    @InjectView(R.id.ll_discuss_choose)
    LinearLayout llDiscussChoose;

    /**
     * The adapter gets the list instance at construction; getDiscussList only clears and refills
     * that instance and then calls notifyDataSetChanged.
     */
    DiscussAdapter adapter;

    ChoosePopup chooseRegionPopup;
    ChoosePopup chooseSchoolPopup;
    ChoosePopup chooseSmartPopup;

    /**
     * regionList is filled by getRegion and schoolList by getSchool; the matching popups are
     * handed these lists each time they open.
     */
    List<DiscussRegionItemModel> regionList = new ArrayList<>();
    List<DiscussSchoolItemModel> schoolList = new ArrayList<>();
    List<DiscussItemModel> list = new ArrayList<>();

    /**
     * Built in initViews with one entry per string in R.array.discuss_smart, so an entry's index
     * is the position later passed to onSmartChoose.
     */
    List<DiscussSmartItemModel> smartList = new ArrayList<>();

    String[] smartArr;
    /**
     * These four flags hold "TRUE" or "FALSE" once resetSmart has run and stay null until the
     * first flag choice; getDiscussList sends them as they are.
     */
    private String isFavorites; //是否我的收藏
    private String isInterest;//是否我关注
    private String relevant; //是否与我相关
    private String cream; //是否精华
    private String cityCode = "";
    /**
     * messageBoardType and typeId filter by school and regionAddressId by region; they come from
     * the intent model, a school choice or a region choice.
     */
    private String messageBoardType;
    private String typeId;
    private String regionAddressId;
    private String favoritesType = "MESSAGE_BOARD";
    /**
     * Only the value 1 triggers the preselected-school setup; getIntExtra yields -1 when the extra
     * is absent.
     */
    int intentType;
    PrimarySchoolDetailVoModel voModel;
    /**
     * currentPage is recomputed on every list request; pageSize is both the requested size and the
     * threshold that decides whether load-more stays enabled.
     */
    int currentPage = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        ButterKnife.inject(this);
        initViews();
    }

    /**
     * The intent filters are set before initListView runs, so the first list request already
     * carries the preselected school. regionAddressId is not set from the intent model, so that
     * first request filters by school only.
     */
    private void initViews() {

        tvAppTitle.setText(getResources().getString(R.string.discuss_title));
        ivAppEdit.setImageResource(R.drawable.img_discuss_add_message);
        intentType = getIntent().getIntExtra("intentType",-1);
        if(intentType == 1){
            voModel = (PrimarySchoolDetailVoModel) getIntent().getSerializableExtra("model");
            if(voModel != null){
                messageBoardType = voModel.getSchoolType();
                typeId = voModel.getSchoolId();
                tvDiscussChooseRegion.setText(voModel.getRegionAddressName());
                tvDiscussChooseSchool.setText(voModel.getShortName());
            }
        }

        // Each flag entry starts unselected; onSmartChoose later marks exactly one.
        smartArr = getResources().getStringArray(R.array.discuss_smart);
        for(int i=0;i<smartArr.length;i++){
            DiscussSmartItemModel model = new DiscussSmartItemModel();
            model.setName(smartArr[i]);
            model.setIsSelected(false);
            smartList.add(model);
        }

        // The region and first-page requests run independently; neither waits for the other.
        getRegion();
        initListView();
    }

    /**
     * Pull-to-refresh reloads page one and replaces the rows, while load-more appends the next
     * page. Load-more starts off and is enabled only after a full page arrives.
     */
    private void initListView() {
        adapter = new DiscussAdapter(this,list);
        xlvDiscuss.setAdapter(adapter);
        adapter.setOnDiscussListener(this);
        xlvDiscuss.setPullRefreshEnable(true);
        xlvDiscuss.setPullLoadEnable(false);
        xlvDiscuss.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getDiscussList(false);
            }

            @Override
            public void onLoadMore() {
                getDiscussList(true);
            }
        });
        getDiscussList(false);
    }

    /**
     * 获取所有行政区域列表
     */
    private void getRegion() {
        // The loading dialog is stopped in both callbacks. Exceptions thrown inside a callback are
        // printed and not rethrown.
        dialogLoading.startLodingDialog();
        service.chooseRegionAddressList(AuthUtil.getAuth(),cityCode, new retrofit.Callback<DiscussRegionModel>() {
            @Override
            public void success(DiscussRegionModel discussRegionModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (discussRegionModel != null) {
                        if ("1000".equals(discussRegionModel.getCode())) {
                            // An empty or null list leaves regionList with its previous contents.
                            if (discussRegionModel.getList() == null || discussRegionModel.getList().size() == 0) {

                            } else {
                                regionList.clear();
                                regionList.addAll(discussRegionModel.getList());

                            }
                        } else {
                            Util.toastMsg(discussRegionModel.getDesc());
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
     * 获取学校列表
     */
    private void getSchool(DiscussRegionItemModel model) {
        // Runs after a region choice. On a "1000" reply schoolList is cleared even when the reply
        // is empty, which keeps the school popup closed, and page one is then reloaded using the
        // regionAddressId that onRegionChoose just set. Any other code shows a toast and does not
        // reload.
        dialogLoading.startLodingDialog();
        service.findSchoolListByRegionAddr(AuthUtil.getAuth(),cityCode,model.getRegionAddressId(), new retrofit.Callback<DiscussSchoolModel>() {
            @Override
            public void success(DiscussSchoolModel discussSchoolModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (discussSchoolModel != null) {
                        if ("1000".equals(discussSchoolModel.getCode())) {
                            if (discussSchoolModel.getList() == null || discussSchoolModel.getList().size() == 0) {
                                schoolList.clear();
                                getDiscussList(false);
                            } else {
                                schoolList.clear();
                                schoolList.addAll(discussSchoolModel.getList());
                                getDiscussList(false);
                            }
                        } else {
                            Util.toastMsg(discussSchoolModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    dialogLoading.stopLodingDialog();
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
     * 获取讨论列表
     */
    private void getDiscussList(boolean isMore) {

        // Integer division gives the next page: 20 loaded rows with pageSize 10 request page 3. A
        // last page of 5 rows (25 in total) would also give 3, but load-more is already disabled
        // by then. A refresh always requests page 1.
        currentPage = list.size() / pageSize +1;
        if(!isMore){
            currentPage = 1;
        }


        // The filter fields are read when the call is made, so a choice takes effect on the next
        // request.
        service.findMessageBoardList(AuthUtil.getAuth(), isFavorites, isInterest, relevant, cream, typeId, messageBoardType, regionAddressId, currentPage, pageSize, new retrofit.Callback<DiscussModel>() {
            @Override
            public void success(DiscussModel discussModel, Response response) {
                try {
                    // Ends the pull indicator in both callbacks, whether or not the reply has
                    // rows.
                    xlvDiscuss.stopRefresh();
                    if (discussModel != null) {
                        if ("1000".equals(discussModel.getCode())) {
                            // An empty page clears the rows on a refresh, so a filter with no
                            // matches shows an empty list, and load-more is turned off.
                            if (discussModel.getList() == null || discussModel.getList().size() == 0) {
                                if (!isMore) {
                                    list.clear();
                                }
                                xlvDiscuss.setPullLoadEnable(false);
                            } else {
                                if (!isMore) {
                                    list.clear();
                                }

                                int size = discussModel.getList().size();
                                // A short page, for example 7 rows when pageSize is 10, is taken
                                // as the last one, so load-more is disabled; exactly 10 rows keeps
                                // it enabled.
                                if(size < pageSize){
                                    xlvDiscuss.setPullLoadEnable(false);
                                }else{
                                    xlvDiscuss.setPullLoadEnable(true);
                                }

                                list.addAll(discussModel.getList());
                            }
                            // Runs only for code "1000"; on other codes the rows stay as they
                            // were.
                            adapter.notifyDataSetChanged();
                        } else {
                            Util.toastMsg(discussModel.getDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    xlvDiscuss.stopRefresh();
                    NetErrorUtil.tostError(retrofitError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_app_back, R.id.tv_app_title, R.id.tv_discuss_choose_region, R.id.tv_discuss_choose_school, R.id.tv_discuss_choose_smart, R.id.iv_app_edit})
    void onClick(View v) {
        // The popup size is computed on every click: screen width minus 30 px, and screen height
        // minus 180 dp converted to pixels by dip2px.
        int width = WindowsUtil.getInstance(this).getWindowX() - 30;
        int height = WindowsUtil.getInstance(this).getWindowY() - DimenUtils.dip2px(this, 180);
        switch (v.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.tv_discuss_choose_region:
                // Each popup is created on first use and reused after that, with its list, width
                // and type refreshed before it opens under the filter bar. The types 1, 2 and 3
                // mark the region, school and flag popups.
                if (chooseRegionPopup == null) {
                    chooseRegionPopup = new ChoosePopup(this, regionList, width, height, 1);
                } else {
                    chooseRegionPopup.setList(regionList);
                    chooseRegionPopup.setWidth(width);
                    chooseRegionPopup.setWidth(width);
                    chooseRegionPopup.setType(1);
                }
                chooseRegionPopup.setChooseCallBack(this);
                chooseRegionPopup.switchMenu(llDiscussChoose);
                break;
            case R.id.tv_discuss_choose_school:
                // The school popup opens only once a region choice has loaded at least one school;
                // otherwise a toast asks for a region first.
                if(schoolList == null || schoolList.size() == 0){
                    Util.toastMsg("请选择行政区域");
                }else{
                    if (chooseSchoolPopup == null) {
                        chooseSchoolPopup = new ChoosePopup(this, schoolList, width, height, 2);
                    } else {
                        chooseSchoolPopup.setList(schoolList);
                        chooseSchoolPopup.setWidth(width);
                        chooseSchoolPopup.setType(2);
                    }
                    chooseSchoolPopup.setChooseCallBack(this);
                    chooseSchoolPopup.switchMenu(llDiscussChoose);
                }

                break;
            case R.id.tv_discuss_choose_smart:
                if (chooseSmartPopup == null) {
                    chooseSmartPopup = new ChoosePopup(this, smartList, width, height, 3);
                } else {
                    chooseSmartPopup.setList(smartList);
                    chooseSmartPopup.setWidth(width);
                    chooseSmartPopup.setType(3);
                }
                chooseSmartPopup.setChooseCallBack(this);
                chooseSmartPopup.switchMenu(llDiscussChoose);
                break;
            // Posting needs a login: a logged-in user goes to DiscussAddActivity with intentType
            // 2, and anyone else goes to the login screen.
            case R.id.iv_app_edit:
                if(LoginUtils.isLogined()){
                    Intent addIntent = new Intent(this,DiscussAddActivity.class);
                    addIntent.putExtra("intentType",2);
                    startActivity(addIntent);
                }else{
                    startActivity(new Intent(this,LoginActivity.class));
                }

                break;

        }
    }

    /**
     * Clears every selection mark so that the caller can then mark a single region.
     */
    private void resetRegions() {
        for (int i = 0; i < regionList.size(); i++) {
            regionList.get(i).setIsSelected(false);
        }
    }

    private void resetSchools() {
        for (int i = 0; i < schoolList.size(); i++) {
            schoolList.get(i).setIsSelected(false);
        }
    }

    /**
     * Sets all four flags to "FALSE" and unmarks every entry, so that only the flag chosen
     * afterwards is active.
     */
    private void resetSmart(){
        isFavorites = "FALSE";
        isInterest = "FALSE";
        relevant = "FALSE";
        cream = "FALSE";
        for(int i=0;i<smartList.size();i++){
            smartList.get(i).setIsSelected(false);
        }
    }

    /**
     * position indexes regionList. The school filter is cleared and its label reset, so the list
     * is filtered by region alone until a school is picked. getSchool then reloads the schools
     * and, on success, the list.
     */
    @Override
    public void onRegionChoose(int position) {
        chooseRegionPopup.dismissPopup();
        DiscussRegionItemModel model = regionList.get(position);
        resetRegions();
        model.setIsSelected(true);
        // Hands the updated list back so the popup shows the new selection mark.
        chooseRegionPopup.setList(regionList);
        tvDiscussChooseRegion.setText(model.getRegionName());

        regionAddressId = model.getRegionAddressId();
        typeId = "";
        messageBoardType = "";
        tvDiscussChooseSchool.setText("选择学校");
        getSchool(model);
    }

    @Override
    public void onSchoolChoose(int position) {
        chooseSchoolPopup.dismissPopup();
        DiscussSchoolItemModel model = schoolList.get(position);
        resetSchools();
        model.setIsSelected(true);
        chooseSchoolPopup.setList(schoolList);
        tvDiscussChooseSchool.setText(model.getShortName());
        typeId = model.getSchoolId();
        messageBoardType = model.getSchoolType();
        getDiscussList(false);
    }

    @Override
    public void onSmartChoose(int position) {

        resetSmart();
        switch (position){
            case 1:
                cream = "TRUE";
                break;
            case 2:
                isInterest = "TRUE";
                break;
            case 3:
                relevant = "TRUE";
                break;
            case 4:
                isFavorites = "TRUE";
                break;
        }

        chooseSmartPopup.dismissPopup();
        DiscussSmartItemModel model = smartList.get(position);
        model.setIsSelected(true);
        chooseSmartPopup.setList(smartList);
        tvDiscussChooseSmart.setText(model.getName());
        getDiscussList(false);
    }

    /**
     * 关注用户
     */
    private void doInterest(int position){
        service.addInterestUser(AuthUtil.getAuth(), list.get(position).getPublisherId(), new retrofit.Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (descModel != null) {
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                           getDiscussList(false);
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
     * 取消关注
     */
    private void cancelInterest(int position){
        // Unfollows the publisher of the row; it shares its dialog handling and page-one reload
        // with doInterest.
        service.cancalInterestUser(AuthUtil.getAuth(), list.get(position).getPublisherId(), new retrofit.Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (descModel != null) {
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                            getDiscussList(false);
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
    private void praiseMessageBoard(int position){
        // Likes the post by its messageBoardId and reloads page one when the reply is "1000".
        service.praiseMessageBoard(AuthUtil.getAuth(), list.get(position).getMessageBoardId(), new retrofit.Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (descModel != null) {
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                            getDiscussList(false);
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
     * 收藏留言板
     */
    private void addToFavorites(int position){
        // Adds the post to favorites under favoritesType; on success page one is reloaded.
        service.addToFavorites(AuthUtil.getAuth(), list.get(position).getMessageBoardId(), favoritesType, new retrofit.Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (descModel != null) {
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                            getDiscussList(false);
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
    private void cancelToFavorites(int position){
        // Removes the post from favorites under favoritesType, with the same reply handling as
        // addToFavorites.
        service.cancelToFavorites(AuthUtil.getAuth(), list.get(position).getMessageBoardId(), favoritesType,"", new retrofit.Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    if (descModel != null) {
                        if ("1000".equals(descModel.getCode())) {
                            Util.toastMsg(descModel.getDesc());
                            getDiscussList(false);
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
     * isInterest is the row's current state: true sends an unfollow and false sends a follow.
     * Users who are not logged in are sent to the login screen and no request is made.
     */
    @Override
    public void onInterestListener(int position,boolean isInterest) {
        if(LoginUtils.isLogined()){
            dialogLoading.startLodingDialog();
            if(isInterest){
                cancelInterest(position);
            }else {
                doInterest(position);
            }

        }else{
            startActivity(new Intent(this,LoginActivity.class));
        }
    }

    @Override
    public void onGoodListener(int position,boolean isPraise) {
        if(LoginUtils.isLogined()){
            dialogLoading.startLodingDialog();
            if(isPraise){
                Util.toastMsg("您已点赞");
            }else{
                praiseMessageBoard(position);
            }
            dialogLoading.stopLodingDialog();
        }else{
            startActivity(new Intent(this,LoginActivity.class));
        }
    }

    @Override
    public void onCollectListener(int position,boolean isFavorites) {
        if(LoginUtils.isLogined()){
            dialogLoading.startLodingDialog();
            if(isFavorites){
                cancelToFavorites(position);
            }else{
                addToFavorites(position);
            }
        }else{
            startActivity(new Intent(this,LoginActivity.class));
        }
    }

    @Override
    public void onShowAllComment(int position,boolean isFavorites) {

        int messageBoardId = Integer.valueOf(list.get(position).getMessageBoardId());
        String schoolShort = list.get(position).getSchoolShortName();

        Intent intent = new Intent(this,DiscussDetailActivity.class);
        intent.putExtra("messageBoardId",messageBoardId);
        intent.putExtra("schoolShort",schoolShort);
        startActivity(intent);
    }
}
