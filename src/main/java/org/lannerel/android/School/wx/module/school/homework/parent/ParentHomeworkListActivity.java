/*
 * Lists a parent's homework assignments page by page and opens the detail screen for a tapped row.
 * The parent identity id comes from the SchoolParentItemModel extra and is sent with every page
 * request. Each reply either replaces or extends list, which backs the adapter. onResume and
 * pull-to-refresh reload from page one. Load-more asks for the next page, worked out from how many
 * rows are already held, and it is turned on only when a full page came back.
 */
package org.lannerel.android.School.wx.module.school.homework.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.school.homework.parent.adapter.HomeworkParentAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkItemModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 家长身份的作业列表
 */
public class ParentHomeworkListActivity extends BaseActivity{

    @InjectView(R.id.iv_app_back)     ImageView  ivAppBack;
    @InjectView(R.id.tv_app_title)    TextView tvAppTitle;
    @InjectView(R.id.xlv_parent_homework)    XListView xlvParentHomework;
    @InjectView(R.id.ll_parent_homework_list)    LinearLayout llParentHomeworkList;

    /**
     * Rows shown by the adapter; its size also sets the next page number for load-more.
     */
    List<HomeworkItemModel> list=new ArrayList<>();
    HomeworkParentAdapter adapter;
    SchoolParentItemModel model;

    IWebService service;
    String parentIdentityId;//家长身份ID

    int currentPage=1;
    /**
     * pageSize is both the page size requested and the count that decides whether load-more stays
     * enabled.
     */
    int pageSize=15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_homework_list);
        ButterKnife.inject(this);
        initViews();
    }
    @Override
    public void onResume(){
        super.onResume();
        // Page one is reloaded each time the screen comes back to the foreground, so returning
        // from the detail screen refreshes the list.
        getHomeworkByService(false);
    }

    private void initViews(){
        tvAppTitle.setText(getResources().getString(R.string.homework_detail_title));
        model=(SchoolParentItemModel)getIntent().getSerializableExtra("model");
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        if(model!=null){
            parentIdentityId=model.getParentIdentityId();
        }
        adapter=new HomeworkParentAdapter(this,list);
        xlvParentHomework.setAdapter(adapter);
        xlvParentHomework.setPullRefreshEnable(true);// 设置下拉刷新开或者关
        // Load-more stays off until a reply fills a whole page.
        xlvParentHomework.setPullLoadEnable(false);// 设置加载更新开或者关
        xlvParentHomework.setXListViewListener(new XListView.IXListViewListener() {

            @Override
            public void onRefresh() {
                getHomeworkByService(false);

            }

            @Override
            public void onLoadMore() {
                getHomeworkByService(true);
            }
        });
    }

    private void getHomeworkByService(final boolean isMore){
        //家长首页作业列表
        currentPage = list.size() / pageSize + 1;
        if (!isMore) {
            // A refresh ignores that count and starts again at page 1.
            currentPage = 1;
        }
        xlvParentHomework.showRefreshProgress();
        service.findSchoolAssignmentByParent(AuthUtil.getAuth(),parentIdentityId,currentPage,pageSize, new Callback<HomeworkModel>() {
            @Override
            public void success(HomeworkModel homeworkModel, Response response) {
                try{
                    xlvParentHomework.stopRefresh();
                    if(homeworkModel!=null){
                        if ("1000".equals(homeworkModel.getCode())) {
                            if(homeworkModel.getList()!=null&&homeworkModel.getList().size()!=0){
                                // A refresh replaces the rows and a load-more appends to them. The
                                // clear happens only after a non-empty page arrives, so an error
                                // reply keeps the old rows.
                                if(!isMore){
                                    list.clear();
                                }

                                int itemCount=homeworkModel.getList().size();
                                // A page shorter than pageSize is taken as the last one: 8 of 15
                                // turns load-more off, while exactly 15 leaves it on.
                                if(itemCount<pageSize){
                                    xlvParentHomework.setPullLoadEnable(false);
                                }else{
                                    xlvParentHomework.setPullLoadEnable(true);
                                }
                                llParentHomeworkList.setVisibility(View.VISIBLE);
                                list.addAll(homeworkModel.getList());
                                adapter.notifyDataSetChanged();
                            }else{
                                // An empty page on refresh empties the list and hides the
                                // container; an empty load-more page changes nothing.
                                if(!isMore) {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                    llParentHomeworkList.setVisibility(View.GONE);
                                }
                            }
                        }else{
                            // A code other than "1000" shows the server's desc and leaves the list
                            // as it was.
                            Util.toastMsg(homeworkModel.getDesc());
                        }
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // Stops the refresh indicator and reports the network error; exceptions here
                    // are printed.
                    xlvParentHomework.stopRefresh();
                    NetErrorUtil.tostError(error);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.iv_app_back,R.id.tv_app_title})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;

        }
    }

    @OnItemClick(R.id.xlv_parent_homework)
    void onItemClick(AdapterView<?> parent, View view, int position, long id){
        // The row comes from the clicked view's adapter at the tapped position. It is passed to
        // the detail screen along with the parent identity id, which that screen sends in its own
        // request.
        HomeworkItemModel model=(HomeworkItemModel)parent.getAdapter().getItem(position);
        Intent intent=new Intent(this,ParentHomeworkDetailActivity.class);
        intent.putExtra("model",model);
        intent.putExtra("parentIdentityId",parentIdentityId);
        startActivity(intent);
    }

}
