/*
 * Shows one homework to a teacher: its date, course picture, teacher, text and attachments, and
 * the students whose families have and have not read it. onCreate binds the views, builds three
 * adapters over field lists and calls getDetail last, so the adapters exist before any reply
 * arrives. getDetail requests the detail in the "TEACHER" role. On code "1000" it fills the
 * header, converts each attached file into a PublishHwModel for the grid, refills the read and
 * unread lists in place and notifies each adapter. onItemClick, the grid's click callback, plays,
 * previews or downloads an attachment by its type.
 */
package org.lannerel.android.School.wx.module.school.homework.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.ui.MyListView;
import com.alvitia.android.zillacore.libzilla.util.DownFileUtils;
import com.alvitia.android.zillacore.libzilla.util.RecordManger;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.school.adapter.PublishHwAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.adapter.HomeworkReadAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.adapter.HomeworkUnreadAdapter;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailFileModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailNoReadModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailReadModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkItemModel;
import org.lannerel.android.School.wx.module.school.model.PublishHwModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Teacher's view of one homework: its text and attachments, and which students' families have
 * read it and which have not.
 */
public class HomeworkDetailActivity extends BaseActivity implements PublishHwAdapter.OnClickListener {
    TextView tvHomeworkDate;
    ImageView ivHomeworkType;
    TextView tvHomeworkTeacher;
    TextView tvHomeworkContent;
    LinearLayout llHomeworkRead;
    LinearLayout llHomeworkUnread;
    MyGridView mgvHomeworkDetailFile;

    /**
     * These three lists are shared with their adapters and are only cleared and refilled, never
     * reassigned, so the adapters always see the current data.
     */
    List<PublishHwModel> workFiles = new ArrayList<>();
    List<HomeworkDetailReadModel> readList = new ArrayList<>();
    List<HomeworkDetailNoReadModel> unreadList = new ArrayList<>();
    PublishHwAdapter adapter;
    HomeworkReadAdapter readAdapter;
    HomeworkUnreadAdapter unreadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        ((TextView) findViewById(R.id.tv_app_title)).setText(getResources().getString(R.string.homework_detail_title));
        findViewById(R.id.iv_app_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvHomeworkDate = (TextView) findViewById(R.id.tv_homework_date);
        ivHomeworkType = (ImageView) findViewById(R.id.iv_homework_type);
        tvHomeworkTeacher = (TextView) findViewById(R.id.tv_homework_teacher);
        tvHomeworkContent = (TextView) findViewById(R.id.tv_homework_content);
        llHomeworkRead = (LinearLayout) findViewById(R.id.ll_homework_read);
        llHomeworkUnread = (LinearLayout) findViewById(R.id.ll_homework_unread);
        mgvHomeworkDetailFile = (MyGridView) findViewById(R.id.mgv_homework_detail_file);

        adapter = new PublishHwAdapter(this, workFiles);
        // This activity receives both item taps and delete taps from the attachment grid.
        adapter.setOnClickListener(this);
        mgvHomeworkDetailFile.setAdapter(adapter);
        readAdapter = new HomeworkReadAdapter(this, readList);
        ((MyGridView) findViewById(R.id.mlv_homework_read)).setAdapter(readAdapter);
        unreadAdapter = new HomeworkUnreadAdapter(this, unreadList);
        ((MyListView) findViewById(R.id.mlv_homework_unread)).setAdapter(unreadAdapter);

        // Without the "model" extra, the assignment id is sent as null.
        HomeworkItemModel itemModel = (HomeworkItemModel) getIntent().getSerializableExtra("model");
        getDetail(itemModel == null ? null : itemModel.getSchoolAssignmentId(), getIntent().getStringExtra("userIdentityId"));
    }

    private void getDetail(String schoolAssignmentId, String userIdentityId) {
        dialogLoading.startLodingDialog();
        service.findSchoolAssignmentDetail(AuthUtil.getAuth(), schoolAssignmentId, "TEACHER", userIdentityId, new Callback<HomeworkDetailModel>() {
            @Override
            public void success(HomeworkDetailModel model, Response response) {
                // The dialog closes first, so every reply, whatever its content, ends the loading
                // state.
                dialogLoading.stopLodingDialog();
                // A null body leaves the screen as the layout drew it, with no message.
                if (model == null) {
                    return;
                }
                // Any code other than "1000" shows the reply's description and fills nothing.
                if (!"1000".equals(model.getCode())) {
                    Util.toastMsg(model.getDesc());
                    return;
                }
                tvHomeworkDate.setText(model.getPublishDt());
                Picasso.with(HomeworkDetailActivity.this).load(AddressManager.getImgHost() + model.getTeachCoursePath()).into(ivHomeworkType);
                // Only an exactly empty text hides the view; any other text is shown with a
                // leading space.
                if ("".equals(model.getContent())) {
                    tvHomeworkContent.setVisibility(View.GONE);
                } else {
                    tvHomeworkContent.setText(" " + model.getContent());
                }
                tvHomeworkTeacher.setText("来自:" + model.getTeacherName());
                // Cleared first so that a repeated reply does not duplicate entries.
                workFiles.clear();
                if (model.getFileList() != null) {
                    for (HomeworkDetailFileModel fileModel : model.getFileList()) {
                        // Each file record is copied into the adapter's own model: type, path and
                        // audio length, with the show-delete field set to "0" for every file.
                        PublishHwModel publishHwModel = new PublishHwModel();
                        publishHwModel.setType(fileModel.getFileType());
                        publishHwModel.setPath(fileModel.getFilePath());
                        publishHwModel.setShowDelete("0");
                        publishHwModel.setLongth(fileModel.getAudioLength());
                        workFiles.add(publishHwModel);
                    }
                }
                // The grid is hidden when no files came back; an empty or missing file list gives
                // GONE.
                mgvHomeworkDetailFile.setVisibility(workFiles.size() == 0 ? View.GONE : View.VISIBLE);
                adapter.notifyDataSetChanged();
                readList.clear();
                if (model.getReadStudentList() != null) {
                    readList.addAll(model.getReadStudentList());
                }
                readAdapter.notifyDataSetChanged();
                unreadList.clear();
                if (model.getNotReadStudentList() != null) {
                    unreadList.addAll(model.getNotReadStudentList());
                }
                unreadAdapter.notifyDataSetChanged();
                // The two read sections appear only after a successful reply, even when both lists
                // are empty.
                llHomeworkRead.setVisibility(View.VISIBLE);
                llHomeworkUnread.setVisibility(View.VISIBLE);
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading.stopLodingDialog();
                NetErrorUtil.tostError(error);
            }
        });
    }

    /**
     * Plays a recording, previews a picture, or downloads a document, as the parent's screen does.
     */
    @Override
    public void onItemClick(int position) {
        // The position indexes workFiles, the same list the grid adapter shows.
        final PublishHwModel model = workFiles.get(position);
        final String url = AddressManager.getImgHost() + model.getPath();
        // The name taken from the stored path is the local file name in every branch below.
        final String name = Util.getPathFileName(model.getPath());
        // Only the exact types "AUDIO" and "IMAGE" are handled specially; any other type, null
        // included, is downloaded as a document.
        if ("AUDIO".equals(model.getType())) {
            new RecordManger().downloadFileAndPlay(url, name, this);
        } else if ("IMAGE".equals(model.getType())) {
            // Pictures go under "homework/img/". The already-exists callback gets no File, so it
            // rebuilds the path from the cache root, that folder and the name, and both branches
            // preview the same local copy.
            DownFileUtils.getInstance(this).downFile(url, "homework/img/", name, new DownFileUtils.DownLoadFileGet() {
                @Override
                public void fileExist() {
                    showImage(FileHelper.PATH_CACHE + "homework/img/" + name);
                }

                @Override
                public void getFile(File file) {
                    showImage(file.getAbsolutePath());
                }
            });
        } else {
            // Documents go under "homework/file/" and are not opened; the user only gets a toast
            // giving the local path.
            DownFileUtils.getInstance(this).downFile(url, "homework/file/", name, new DownFileUtils.DownLoadFileGet() {
                @Override
                public void fileExist() {
                    Util.toastMsg("文件已经下载，本地路径为" + FileHelper.PATH_CACHE + "homework/file/" + name);
                }

                @Override
                public void getFile(File file) {
                    Util.toastMsg("文件下载成功，本地路径为" + file.getPath());
                }
            });
        }
    }

    private void showImage(String localPath) {
        Intent intent = new Intent(this, MyNewPicassoActivity.class);
        // The local path travels in a bundle under the "imgLocalPath" key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("imgLocalPath", localPath);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Does nothing, so a delete tap from the grid has no effect on this screen.
     */
    @Override
    public void onDeleteClick(int position) {
    }
}
