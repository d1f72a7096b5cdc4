/*
 * Shows a pull-to-refresh list of items fetched page by page from the service, each carrying an
 * image path, and lets each row be expanded, opened full screen or shared. initViews wires the
 * adapter and the list listener, then loads the first page. getDraws works out the page number
 * from the items already held, and its callback either replaces or extends the list before
 * notifying the adapter. Row clicks come back through the adapter's listener interface as
 * positions into that same list.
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
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.util.DownFileUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.primary_school.adapter.PrimarySchoolDrawAdapter;
import org.lannerel.android.School.wx.module.primary_school.model.DrawItemModel;
import org.lannerel.android.School.wx.module.primary_school.model.DrawModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.util.ShareUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrimarySchoolDrawActivity extends BaseActivity implements PrimarySchoolDrawAdapter.OnContentClickListener {

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.xlv_draw_list)
    XListView xlvDrawList;
    /**
     * Page number sent with each request; getDraws recomputes it from the list size before every
     * call, so it carries nothing between loads.
     */
    private int currentPage=1;
    private int pageSize=10;
    PrimarySchoolDrawAdapter adapter;
    /**
     * The rows behind the adapter and the list that the click callbacks index by position.
     */
    List<DrawItemModel> list=new ArrayList<>();
    private String cityCode="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary_school_draw);
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        tvAppTitle.setText(getResources().getString(R.string.primary_school_draw_title));
        adapter=new PrimarySchoolDrawAdapter(this,list);
        xlvDrawList.setAdapter(adapter);
        adapter.setContentClickListener(this);

        // Load-more starts off and is switched on only after a page comes back full.
        xlvDrawList.setPullLoadEnable(false);
        xlvDrawList.setPullRefreshEnable(true);
        xlvDrawList.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                getDraws(false);
            }

            @Override
            public void onLoadMore() {
                getDraws(true);
            }
        });
        getDraws(false);
    }

    /**
     * 学区图
     * @param isMore
     */
    private void getDraws(final boolean isMore) {
        // The next page follows from the items held: with 20 items and pageSize 10 this gives
        // 20/10+1 = 3. A refresh overrides it to 1.
        currentPage=list.size()/pageSize+1;
        if(!isMore){
            currentPage=1;
        }
        xlvDrawList.showRefreshProgress();
        service.toSchoolDistrictImg(AuthUtil.getAuth() ,cityCode,currentPage,pageSize,new Callback<DrawModel>() {
            @Override
            public void success(DrawModel drawModel, Response response) {
                try {
                    xlvDrawList.stopRefresh();
                    if(drawModel!=null && "1000".equals(drawModel.getCode())){
                        if(drawModel.getList()==null || drawModel.getList().size()==0){
                            xlvDrawList.setPullLoadEnable(false);
                        }else {
                            // A refresh replaces the rows only once a non-empty page has arrived,
                            // so an empty refresh leaves the old rows showing.
                            if(!isMore){
                                list.clear();
                            }
                            int size = drawModel.getList().size();
                            // A short page marks the end: 7 items out of 10 turns load-more off,
                            // while a full 10 keeps it on.
                            if(size<pageSize){
                                xlvDrawList.setPullLoadEnable(false);
                            }else {
                                xlvDrawList.setPullLoadEnable(true);
                            }
                            list.addAll(drawModel.getList());
                        }
                        adapter.notifyDataSetChanged();
                    }else if(drawModel!=null){
                        Util.toastMsg(drawModel.getDesc());
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // Both callbacks end the refresh indicator that was started before the
                    // request.
                    xlvDrawList.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                }
            }
        });

    }

    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View view){
        // Both the back icon and the title close the screen.
        switch (view.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
        }
    }

    /**
     * 隐藏显示图片详情
     * @param position
     */
    @Override
    public void onTopClick(int position) {
        DrawItemModel model=list.get(position);
        // Flips the row's show flag and redraws the list so the adapter picks up the new flag.
        if(model.isShow()){
            model.setIsShow(false);
        }else{
            model.setIsShow(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示图片大图
     * @param position
     */
    @Override
    public void onImageClick(int position) {
        final DrawItemModel model = list.get(position);
        // Fetches the image host plus the item's path into the cache folder primary_school/img/,
        // under the file name taken from that path. Either callback then opens
        // MyNewPicassoActivity with the local file path as imgLocalPath.
        DownFileUtils.getInstance(this).downFile(AddressManager.getImgHost()+model.getSchoolDistrictPath(), "primary_school/img/", Util.getPathFileName(model.getSchoolDistrictPath()), new DownFileUtils.DownLoadFileGet() {
            @Override
            public void fileExist() {
                Intent intent = new Intent(PrimarySchoolDrawActivity.this, MyNewPicassoActivity.class);
                Bundle bundle = new Bundle();
                // When the file is already there, its path is rebuilt from FileHelper.PATH_CACHE
                // plus the same folder and file name used for the download.
                bundle.putSerializable("imgLocalPath", FileHelper.PATH_CACHE+"primary_school/img/"+Util.getPathFileName(model.getSchoolDistrictPath()));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void getFile(File file) {
                Intent intent = new Intent(PrimarySchoolDrawActivity.this, MyNewPicassoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imgLocalPath", file.getAbsolutePath());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 分享
     * @param position
     */
    @Override
    public void onShareClick(int position) {
        DrawItemModel model=list.get(position);
        // Sharing is handed to ShareUtils together with the row's model.
        ShareUtils.showDraw(this,model);
    }
}
