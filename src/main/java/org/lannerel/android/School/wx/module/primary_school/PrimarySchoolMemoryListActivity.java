/*
 * Shows a paged list of schools with their memory tags, filtered by public or private type, and
 * lets a logged-in user add a tag to a school or agree with an existing one. onCreate binds the
 * views and calls initViews, which wires the adapter and load-more and then fetches page 1 through
 * getTags. getTags, addTag and agreeTag all call the shared service asynchronously. On a "1000"
 * reply, add and agree refetch page 1 so the list shows the change. schoolType and list are shared
 * state: the type buttons change schoolType and reload, and the adapter reads list directly, so
 * each change to list is followed by notifyDataSetChanged.
 */
package org.lannerel.android.School.wx.module.primary_school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.Interface.OnAdapterTextViewClickListener;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.login.LoginActivity;
import org.lannerel.android.School.wx.module.primary_school.adapter.PrimarySchoolMemoryAdapter;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagItemModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagsItemModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagsModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrimarySchoolMemoryListActivity extends BaseActivity implements OnAdapterTextViewClickListener{
    /**
     * Built once in initViews over this same list instance. The list is changed in place and never
     * replaced, so the adapter and list stay in step.
     */
    PrimarySchoolMemoryAdapter adapter;
    /**
     * Sent unchanged with every getSchoolTags and addTag call. It starts as the public type, and
     * onClick switches it between the two type strings.
     */
    private String schoolType = "PUBLIC_SCHOOL";
    private String cityCode = "";
    List<PrimarySchoolTagsItemModel> list = new ArrayList<PrimarySchoolTagsItemModel>();
    /**
     * getTags recomputes currentPage on every call. pageSize is both the requested page size and
     * the test for whether the last page has been reached.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.tv_primary_school_tag_public)
    TextView tvPrimarySchoolTagPublic;
    @InjectView(R.id.tv_primary_school_tag_private)
    TextView tvPrimarySchoolTagPrivate;
    @InjectView(R.id.xlv_memory_tag)
    XListView xlvMemoryTag;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school_memory_list);
        // Injection must come before initViews, because initViews dereferences the injected fields
        // at once.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews(){
        tvAppTitle.setText(getResources().getString(R.string.primary_school_memory_title));
        // Pull-to-refresh is off, so the empty onRefresh below is never reached; only the
        // load-more gesture fetches data.
        xlvMemoryTag.setPullRefreshEnable(false);
        xlvMemoryTag.setPullLoadEnable(true);
        adapter = new PrimarySchoolMemoryAdapter(this, list);
        adapter.setOnAdapterTextViewClickListener(this);
        xlvMemoryTag.setAdapter(adapter);
        xlvMemoryTag.setXListViewListener(new XListView.IXListViewListener() {
            
            @Override
            public void onRefresh() {
            }
            
            @Override
            public void onLoadMore() {
                getTags(true);
            }
        });
        // The dialog started here is stopped by the success or failure callback of the getTags
        // call on the next line.
        dialogLoading.startLodingDialog();
        getTags(false);
    }

    /**
     * With isMore false, page 1 is requested and replaces the rows; with isMore true, the next
     * page is requested and appended.
     */
    private void getTags(final boolean isMore){
        if(isMore){
            // The next page is derived from the rows already held, using integer division. For
            // example, 20 rows gives 20 / 10 + 1 = 3, so page 3 is requested. A short list such as
            // 15 rows would give page 2 again, but a short page has already turned load-more off.
            currentPage = list.size() / pageSize + 1;
        }else{
            currentPage = 1;
        }
        // The reply arrives later in a callback; list is only changed when the reply carries code
        // "1000".
        service.getSchoolTags(AuthUtil.getAuth(), schoolType, cityCode, currentPage, pageSize,
                new retrofit.Callback<PrimarySchoolTagsModel>() {

            @Override
            public void success(PrimarySchoolTagsModel primarySchoolTagsModel, Response response) {
                try{
                    dialogLoading.stopLodingDialog();
                    if(primarySchoolTagsModel!=null&&"1000".equals(primarySchoolTagsModel.getCode())){
                        // An empty page turns load-more off; on a page-1 reload it also clears
                        // the rows of the previous type.
                        if(primarySchoolTagsModel.getList() == null || primarySchoolTagsModel.getList().size() == 0){
                            xlvMemoryTag.setPullLoadEnable(false);
                            if(!isMore){ list.clear(); adapter.notifyDataSetChanged(); }
                        }else{
                            if(!isMore){
                                // Cleared only once a "1000" reply has arrived, so a failed reload
                                // keeps the old rows visible.
                                list.clear();
                            }
                            int pageListCount = primarySchoolTagsModel.getList().size();
                            // A full page, such as 10 rows, may have more after it, so load-more
                            // stays on. A short page, such as 7 rows, marks the end, so load-more
                            // is turned off.
                            if(pageListCount<pageSize){
                                xlvMemoryTag.setPullLoadEnable(false);
                            }else{
                                xlvMemoryTag.setPullLoadEnable(true);
                            }
                            for(int i=0;i<primarySchoolTagsModel.getList().size();i++){
                                PrimarySchoolTagsItemModel primarySchoolTagsItemModel = primarySchoolTagsModel.getList().get(i);
                                // Every fetched row starts with isShowEt set to false before the
                                // adapter sees it.
                                primarySchoolTagsItemModel.setIsShowEt(false);
                                list.add(primarySchoolTagsItemModel);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        // Any other code shows the server's desc as a toast. A null model is
                        // ignored, and the dialog has already been stopped above.
                        if(primarySchoolTagsModel!=null){
                            Util.toastMsg(primarySchoolTagsModel.getDesc());
                        }
                    }
                }catch(Exception e){
                    
                }
            }
            
            @Override
            public void failure(RetrofitError error) {
                try{
                    // A network failure only stops the dialog and reports the error; the list and
                    // its rows are left untouched.
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                }catch(Exception e){
                    
                }
            }
        });
    }
    
    /**
     * Sends the entered tag for the model's school under the current schoolType. On "1000" it
     * shows the desc and reloads page 1. Otherwise it stops the dialog itself.
     */
    private void addTag(final PrimarySchoolTagsItemModel model,String tag){
        dialogLoading.startLodingDialog();
        service.addTag(AuthUtil.getAuth(), schoolType, model.getSchoolId(), tag,
                new retrofit.Callback<DescModel>() {

            public void success(DescModel descModel, retrofit.client.Response response) {
                try{
                    if(descModel!=null){
                        if("1000".equals(descModel.getCode())){
                            Util.toastMsg(descModel.getDesc());
                            // The dialog is left running here; the success or failure callback of
                            // getTags(false) stops it once the reload finishes.
                            getTags(false);
                        }else{
                            Util.toastMsg(descModel.getDesc());
                            dialogLoading.stopLodingDialog();
                        }
                    }else{
                        dialogLoading.stopLodingDialog();
                    }
                }catch(Exception e){e.printStackTrace();}
            }
            public void failure(RetrofitError error) {
                try{
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                }catch(Exception e){ e.printStackTrace();}
            }
        });
    }
    
    /**
     * Follows the same flow as addTag but sends only the tag's id. On success the whole list is
     * reloaded from page 1, so the agreed tag's new state comes from the server.
     */
    private void agreeTag(PrimarySchoolTagItemModel model){
        dialogLoading.startLodingDialog();
        service.agreeTag(AuthUtil.getAuth(), model.getTagId(), new retrofit.Callback<DescModel>() {
            
            @Override
            public void success(DescModel descModel, Response response) {
                try{
                    if(descModel!=null){
                        if("1000".equals(descModel.getCode())){
                            Util.toastMsg(descModel.getDesc());
                            getTags(false);
                        }else{
                            Util.toastMsg(descModel.getDesc());
                            dialogLoading.stopLodingDialog();
                        }
                    }else{
                        dialogLoading.stopLodingDialog();
                    }
                }catch(Exception e){e.printStackTrace();}
            }
            
            @Override
            public void failure(RetrofitError error) {
                try{
                    dialogLoading.stopLodingDialog();
                    NetErrorUtil.tostError(error);
                }catch(Exception e){ e.printStackTrace();}
            }
        });
    }
    
    /**
     * The title and the back arrow both close the screen. Each type button swaps the two buttons'
     * background and text colours before setting schoolType.
     */
    @OnClick({R.id.tv_app_title,R.id.iv_app_back,R.id.tv_primary_school_tag_public,R.id.tv_primary_school_tag_private})
    void onClick(View v) {
        switch (v.getId()) {
        case R.id.tv_app_title:
        case R.id.iv_app_back:
            finish();
            break;
        case R.id.tv_primary_school_tag_private:
            tvPrimarySchoolTagPrivate.setBackgroundResource(R.drawable.green_right_corner);
            tvPrimarySchoolTagPublic.setBackgroundResource(R.drawable.gray_left_corner);
            tvPrimarySchoolTagPrivate.setTextColor(getResources().getColor(R.color.white));
            tvPrimarySchoolTagPublic.setTextColor(getResources().getColor(R.color.text_color_dark));
            schoolType = "PRIVATE_SCHOOL";
            // Page 1 of the newly chosen type replaces the rows once its reply arrives.
            getTags(false);
            break;
        case R.id.tv_primary_school_tag_public:
            tvPrimarySchoolTagPublic.setBackgroundResource(R.drawable.green_left_corner);
            tvPrimarySchoolTagPrivate.setBackgroundResource(R.drawable.gray_right_corner);
            tvPrimarySchoolTagPublic.setTextColor(getResources().getColor(R.color.white));
            tvPrimarySchoolTagPrivate.setTextColor(getResources().getColor(R.color.text_color_dark));
            schoolType = "PUBLIC_SCHOOL";
            getTags(false);
            break;
        default:
            break;
        }        
    }

    @Override
    public void onTextViewClick(int position, boolean isShow) {
         
    }

    /**
     * A logged-in user gets a dialog titled with the school's short name, and the entered tag goes
     * to addTag. Anyone not logged in is sent to LoginActivity and nothing else happens.
     */
    @Override
    public void onTextViewClick(final int position) {
        if(LoginUtils.isLogined()){
           // The position indexes list directly, which works because the adapter was built on this
           // same list.
           final PrimarySchoolTagsItemModel model = list.get(position);
           DialogUtils dialogUtils = new DialogUtils();
           dialogUtils.showAddTag(this, model.getShortName(), new DialogUtils.OnTagGetListener() {
            
            @Override
            public void onGetTag(String tag) {
               addTag(model, tag); 
            }
        });
        }else{
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * parentPosition picks the school row, and position picks the tag within that school's
     * getTags() list.
     */
    @Override
    public void onTextViewItemClick(int parentPosition, int position) {
        if(LoginUtils.isLogined()){
            PrimarySchoolTagItemModel model = list.get(parentPosition).getTags().get(position);
            agreeTag(model);
        }else{
            Intent intent = new Intent(this,LoginActivity.class);
            startActivity(intent);
        }
    }

}
