/*
 * Shows one homework assignment to a parent. It takes the assignment id from the HomeworkItemModel
 * extra and the parent identity id from the intent, then asks the web service for the detail. The
 * reply fills the date, course image, content, teacher and attachment grid. Attachments are
 * converted into workFiles, which backs the grid adapter, and a tap on a grid item returns through
 * onItemClick as a position in that list. Audio is downloaded and played, images are downloaded
 * and opened in a preview activity, and documents or text are downloaded with a toast naming the
 * local path.
 */
package org.lannerel.android.School.wx.module.school.homework.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;
import com.alvitia.android.zillacore.libzilla.util.DownFileUtils;
import com.alvitia.android.zillacore.libzilla.util.RecordManger;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.school.adapter.PublishHwAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.adapter.HomeworkReadAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.adapter.HomeworkUnreadAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailFileModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkItemModel;
import org.lannerel.android.School.wx.module.school.model.PublishHwModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 家长查看作业详情
 */
public class ParentHomeworkDetailActivity extends BaseActivity implements PublishHwAdapter.OnClickListener {
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.ll_homework_top)
    LinearLayout llhomeworkTop;//置顶，缺省
    @InjectView(R.id.tv_homework_date)
    TextView tvHomeworkDate;//作业日期
    @InjectView(R.id.iv_homework_type)
    ImageView ivHomeworkType;//作业头像
    @InjectView(R.id.tv_homework_teacher)
    TextView tvHomeworkTeacher;//老师姓名
    @InjectView(R.id.tv_homework_content)
    TextView tvHomeworkContent;//内容
    @InjectView(R.id.mlv_homework_unread)
    MyListView mlvHomeworkUnread;//未读列表
    @InjectView(R.id.ll_homework_unread)
    LinearLayout llHomeworkUnread;//作业未读
    @InjectView(R.id.mlv_homework_read)
    MyGridView mlvHomeworkRead;//作业已读列表
    @InjectView(R.id.ll_homework_read)
    LinearLayout llHomeworkRead;//作业已读
    @InjectView(R.id.mgv_homework_detail_file)
    MyGridView mgvHomeworkDetailFile;//作业文件列表

    HomeworkUnreadAdapter unreadAdapter;
    HomeworkReadAdapter readAdapter;
    /**
     * Grid adapter over workFiles. This activity is its click listener, so onItemClick and
     * onDeleteClick receive positions in workFiles.
     */
    PublishHwAdapter adapter;

    /**
     * Stays null when the intent carried no model, and the detail request is then sent with that
     * null id.
     */
    String schoolAssignmentId;//作业Id
    /**
     * Fixed role value sent as identityType with the detail request.
     */
    String identityType="PARENT";//家长
    /**
     * Read from the parentIdentityId extra that ParentHomeworkListActivity puts on the intent.
     */
    String userIdentityId;

    IWebService service;
    DialogLoading dialogLoading;
    /**
     * Assignment row passed in under the "model" extra; only its assignment id is used on this
     * screen.
     */
    HomeworkItemModel itemModel;

    /**
     * workFiles backs the file grid adapter and is what onItemClick indexes into. fileModels holds
     * the raw server entries that workFiles is built from.
     */
    List<PublishHwModel> workFiles=new ArrayList<>();
    List<HomeworkDetailFileModel> fileModels=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        // Binding must come after setContentView because the injector looks views up in the
        // inflated layout; initViews then depends on the bound fields.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews(){
        tvAppTitle.setText(getResources().getString(R.string.homework_detail_title));
        WindowsUtil.getInstance(ParentHomeworkDetailActivity.this).setScrollTop(llhomeworkTop);
        itemModel = (HomeworkItemModel) getIntent().getSerializableExtra("model");
        if(itemModel !=null) {
            schoolAssignmentId = itemModel.getSchoolAssignmentId();
        }
        userIdentityId = getIntent().getStringExtra("parentIdentityId");

        // The read and unread sections start hidden, and nothing in this class makes them visible
        // again.
        llHomeworkUnread.setVisibility(View.GONE);
        llHomeworkRead.setVisibility(View.GONE);

        // The grid gets its adapter over the still-empty workFiles before any data arrives; the
        // reply fills the list later.
        adapter=new PublishHwAdapter(this,workFiles);
        mgvHomeworkDetailFile.setAdapter(adapter);
        adapter.setOnClickListener(this);

        // The loading dialog opens before the request and is closed first thing in both callbacks.
        dialogLoading=new DialogLoading(this);
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        dialogLoading.startLodingDialog();
        // The call returns at once. The views are filled only inside the callback, after initViews
        // has finished.
        service.findSchoolAssignmentDetail(AuthUtil.getAuth(), schoolAssignmentId,identityType, userIdentityId, new Callback<HomeworkDetailModel>() {
            @Override
            public void success(HomeworkDetailModel homeworkDetailModel,  Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    // "1000" marks success. Any other code with a body shows the server's desc as
                    // a toast, and a null body only closes the dialog.
                    if(homeworkDetailModel!=null&&"1000".equals(homeworkDetailModel.getCode())){
                        //日期
                        tvHomeworkDate.setText(homeworkDetailModel.getPublishDt());
                        // 背景
                        Picasso.with(ParentHomeworkDetailActivity.this).load(AddressManager.getImgHost() + homeworkDetailModel.getTeachCoursePath())
                                .into(ivHomeworkType);
                        //内容
						if(!"".equals(homeworkDetailModel.getContent())) {
                            // Only an exactly empty content string hides the view; any other
                            // content is shown with a leading space.
                            tvHomeworkContent.setText(" " + homeworkDetailModel.getContent());
                        }else{
                           tvHomeworkContent.setVisibility(View.GONE);
                        }
                        //老师
                        tvHomeworkTeacher.setText("来自:" + homeworkDetailModel.getTeacherName());
                        // A null or empty file list hides the attachment grid instead.
                        if(homeworkDetailModel.getFileList()!=null&&homeworkDetailModel.getFileList().size()!=0){
                            mgvHomeworkDetailFile.setVisibility(View.VISIBLE);
                            fileModels.clear();
                            fileModels.addAll(homeworkDetailModel.getFileList());
                            // Each server file entry becomes a PublishHwModel carrying type, path
                            // and audio length, with the delete flag set to "0", so the shared
                            // publish adapter can draw it.
                            for(HomeworkDetailFileModel fileModel:fileModels){
                                PublishHwModel publishHwModel=new PublishHwModel();
                                publishHwModel.setType(fileModel.getFileType());
                                publishHwModel.setPath(fileModel.getFilePath());
                                publishHwModel.setShowDelete("0");
                                publishHwModel.setLongth(fileModel.getAudioLength());
                                workFiles.add(publishHwModel);
                            }
                            // Refreshes the grid after the loop, once all entries have been added
                            // to workFiles.
                            adapter.notifyDataSetChanged();
                        }else{
                            mgvHomeworkDetailFile.setVisibility(View.GONE);
                        }


                    }else if(homeworkDetailModel!=null){
                        Util.toastMsg(homeworkDetailModel.getDesc());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Closes the dialog and reports the network error; an exception here is printed,
                // not rethrown.
                try {
                    dialogLoading.stopLodingDialog();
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

    @Override
    public void onItemClick(int position) {
        final PublishHwModel model =workFiles.get(position);
        if("AUDIO".equals(model.getType())){
            RecordManger recordManger=new RecordManger();
            // The remote URL is the image host joined with the stored relative path, and
            // Util.getPathFileName of that path is the local name the audio is downloaded under
            // and played from.
            recordManger.downloadFileAndPlay(AddressManager.getImgHost()+model.getPath(),
                    Util.getPathFileName(model.getPath()), this);
        }else if("IMAGE".equals(model.getType())){
            // Images are saved to the homework/img/ cache folder, and both outcomes open
            // MyNewPicassoActivity with a local path under "imgLocalPath".
            DownFileUtils.getInstance(ParentHomeworkDetailActivity.this).downFile(
                    AddressManager.getImgHost()+model.getPath(),
                    "homework/img/",
                    Util.getPathFileName(model.getPath()),
                    new DownFileUtils.DownLoadFileGet() {
                        @Override
                        public void fileExist() {
                            // For a cached file the path is rebuilt from FileHelper.PATH_CACHE
                            // plus the same folder and file name given to downFile, so those parts
                            // must stay the same in both places.
                            Intent intent=new Intent(ParentHomeworkDetailActivity.this, MyNewPicassoActivity.class);
                            Bundle bundle=new Bundle();
                            bundle.putSerializable("imgLocalPath",FileHelper.PATH_CACHE + "homework/img/" + Util.getPathFileName(model.getPath()));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                        @Override
                        public void getFile(File file) {
                            //跳转图片预览
                            Intent intent=new Intent(ParentHomeworkDetailActivity.this, MyNewPicassoActivity.class);
                            Bundle bundle=new Bundle();
                            // After a fresh download, the preview gets the downloaded file's
                            // absolute path.
                            bundle.putSerializable("imgLocalPath",file.getAbsolutePath());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
        }

        // A separate if rather than else-if, but the type strings are distinct, so at most one
        // branch runs per tap.
        if("DOC".equals(model.getType())||
                "TEXT".equals(model.getType())){
         // Documents and text go to homework/file/. No viewer is opened; the parent only gets a
         // toast with the local path.
         DownFileUtils.getInstance(ParentHomeworkDetailActivity.this).downFile(
                 AddressManager.getImgHost()+model.getPath(),
                 "homework/file/",
                 Util.getPathFileName(model.getPath()),
                 new DownFileUtils.DownLoadFileGet() {
                     @Override
                     public void fileExist() {
                         Util.toastMsg("文件已经下载，本地路径为" + FileHelper.PATH_CACHE + "homework/file/" + Util.getPathFileName(model.getPath()));

                     }

                     @Override
                     public void getFile(File file) {
                         Util.toastMsg("文件下载成功，本地路径为" + file.getPath());
                     }
                 });

        }

    }

    @Override
    public void onDeleteClick(int position) {

    }
}
