/*
 * Runs a teacher's chat screen with one other person: it loads the message history, sends text or
 * image messages and opens tapped images full screen. initViews reads both parties from the
 * launching Intent, then getRecord fetches a page of records into list, which the adapter shows.
 * Pulling down enlarges pageSize and fetches again, replacing the list. sendText posts a message,
 * with a photo file when one is given, and reloads the history after a one-second wait. Camera and
 * gallery picks return through onActivityResult, which turns each into a local image path for
 * sendText.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.ui.xlistview.XListView;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.util.BitmapUtils;
import com.alvitia.android.zillacore.libzilla.util.DownFileUtils;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.adapter.TeacherChatRoomAdapter;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatItemModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatRecordItemModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatRecordModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedString;

/**
 * 在线咨询
 */
public class TeacherChatRoomActivity extends BaseActivity implements TeacherChatRoomAdapter.OnContentClick {


    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.iv_app_edit)
    ImageView ivAppEdit;
    @InjectView(R.id.tv_chat_add_file)
    TextView tvChatAddFile;
    @InjectView(R.id.et_chat_cotent)
    EditText etChatCotent;
    @InjectView(R.id.tv_chat_send)
    TextView tvChatSend;
    @InjectView(R.id.ll_chat_file)
    LinearLayout llChatFile;
    @InjectView(R.id.iv_chat_photo)
    ImageView ivChatPhoto;
    @InjectView(R.id.iv_chat_picture)
    ImageView ivChatPicture;
    @InjectView(R.id.xlv_chat_record)
    XListView xlvChatRecord;
    /**
     * Mirrors whether the attachment panel llChatFile is visible; showFile flips the flag and the
     * panel together.
     */
    private boolean isShowFile = false;

    TeacherChatItemModel chatItemModel;
    TeacherChatRoomAdapter adapter;
    /**
     * Filled from the launching Intent in initViews and reused for every fetch and send, so they
     * have to be set before getRecord runs.
     */
    String receiverIdentity;
    String receiverIdentityId;
    String mySchoolId;
    String sendId;
    String sendIdentity = "TEACHER";
    String sendIdentityId;
    /**
     * Never assigned here, so getRecord passes its initial null value to the service.
     */
    String sendDt;
    String messageType;
    String messageContent;

    /**
     * currentPage stays 1; paging works by growing pageSize, so each pull reloads one larger first
     * page instead of adding another page.
     */
    int currentPage = 1;
    int pageSize = 10;
    int pageSizeUnit = 10;
    /**
     * Shared by the adapter, getRecord and onClickImage; getRecord refills it in place so the
     * adapter keeps the same list object.
     */
    List<TeacherChatRecordItemModel> list = new ArrayList<>();

    //打开本地照片
    public static final int FLAG_GET_LOCAL_PHOTO = 0x1022;
    //打开摄相头
    public static final int FLAG_GET_CAMERA_PHOTO = 0x1023;
    //裁剪照片
    public static final int CROP_CAMERA_BIG_PICTURE = 0x111;

    //图片地址
    String time;
    /**
     * Set when the camera starts and read back in onActivityResult, so it has to survive the round
     * trip to the camera app.
     */
    String uploadName;
    String fileName;
    Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_chat_room);
        // Views must be injected before initViews, which uses xlvChatRecord and tvAppTitle right
        // away.
        ButterKnife.inject(this);

        initViews();
    }

    /**
     * Created on the main thread, so posts from the background thread in sendText run their view
     * work on the UI thread.
     */
    Handler handler = new Handler();

    private void initViews() {
        chatItemModel = (TeacherChatItemModel) getIntent().getSerializableExtra("chatModel");
        mySchoolId = getIntent().getStringExtra("mySchoolId");
        sendId = getIntent().getStringExtra("sendId");
        // The sender's id doubles as the sender identity id in every service call.
        sendIdentityId = sendId;
        sendIdentity = getIntent().getStringExtra("sendIdentity");
        // When no chat model is passed, the title and receiver fields stay null and the fetch and
        // send calls get null receiver values.
        if (chatItemModel != null) {
            tvAppTitle.setText(chatItemModel.getRealName());
            receiverIdentity = chatItemModel.getUserIdentity();
            receiverIdentityId = chatItemModel.getIdentityId();
        }
        // Integer.valueOf needs sendId to be numeric text; a null or non-numeric value throws here
        // and stops setup.
        adapter = new TeacherChatRoomAdapter(this, list, Integer.valueOf(sendId), sendIdentity);
        xlvChatRecord.setAdapter(adapter);
        // Loading more at the bottom is off; older records come only from pull-to-refresh at the
        // top.
        xlvChatRecord.setPullLoadEnable(false);
        xlvChatRecord.setmHeaderHint("下拉查看记录");
        xlvChatRecord.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // An empty list skips the reload, so no request goes out before the first page has
                // loaded. Otherwise pageSize goes from 10 to 20 to 30 and so on.
                if (list.size() != 0) {
                    pageSize += pageSizeUnit;
                    getRecord(true);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
        adapter.setOnContentClick(this);

        // The first load passes false, so the list scrolls to its last row when the data arrives.
        getRecord(false);
    }

    /**
     * Fetches the first page of size pageSize and replaces list with it. isPull says whether the
     * user pulled down, which controls scrolling.
     */
    private void getRecord(final boolean isPull) {
        xlvChatRecord.showRefreshProgress();
        service.toSchoolStationMessageBySenderAndReceicer(AuthUtil.getAuth(), receiverIdentityId, receiverIdentity, sendIdentityId, sendIdentity, sendDt, currentPage, pageSize, new retrofit.Callback<TeacherChatRecordModel>() {
            @Override
            public void success(TeacherChatRecordModel teacherChatRecordModel, Response response) {

                try {
                    xlvChatRecord.stopRefresh();
                    // Only a response whose code is "1000" updates the list; any other code shows
                    // the server's desc as a toast. A null body shows nothing.
                    if (teacherChatRecordModel != null && "1000".equals(teacherChatRecordModel.getCode())) {
                        // An empty page leaves the current list untouched, so a pull that finds
                        // nothing keeps what is shown.
                        if (teacherChatRecordModel.getList() != null && teacherChatRecordModel.getList().size() != 0) {
                            list.clear();
                            // Copies the page in reverse order, so the server's first item ends up
                            // last, at the bottom of the list.
                            for (int i = teacherChatRecordModel.getList().size() - 1; i >= 0; i--) {
                                list.add(teacherChatRecordModel.getList().get(i));
                            }
                            // Date headers have to be worked out before notifyDataSetChanged, or
                            // rows draw with stale showDt values.
                            setListShowDt();
                            adapter.notifyDataSetChanged();
                            // A short page means there is nothing older. For example, if pageSize
                            // is 20 and 14 rows come back, pulling is turned off for good.
                            if (list.size() < pageSize) {
                                xlvChatRecord.setPullRefreshEnable(false);
                            }
                            // After a pull the position is left alone so the reader stays near the
                            // older messages; other loads jump to the last row.
                            if (!isPull) {
                                xlvChatRecord.smoothScrollToPosition(xlvChatRecord.getCount() - 1);
                            }
                        }
                    } else if (teacherChatRecordModel != null) {
                        Util.toastMsg(teacherChatRecordModel.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    // The refresh spinner is stopped on failure too; without this it keeps
                    // spinning after a network error.
                    xlvChatRecord.stopRefresh();
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * One handler for the six clickable views bound in the injector, chosen by view id.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title, R.id.tv_chat_add_file, R.id.tv_chat_send, R.id.iv_chat_photo, R.id.iv_chat_picture})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.tv_chat_add_file:
                showFile();
                break;
            case R.id.tv_chat_send:
                // An empty path tells sendText to send a TEXT message with no attachment.
                sendText("");
                break;
            case R.id.iv_chat_photo:
                //判断sd卡是否插入
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Util.toastMsg("未检测到SD卡");
                    return;
                }
                try {
                    // Builds the photo name from the time, for example "yyyyMMddhhmmss" plus
                    // ".jpg", inside the cache's img/ folder, creating that folder if needed.
                    DateFormat df = new DateFormat();
                    //设置照片文件名称
                    time = df.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + "";
                    File file = new File(FileHelper.PATH_CACHE + "img/");
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
                    //设置照片文件名称
                    fileName = time + ".jpg";
                    //文件名中的空格替换为+
                    fileName = fileName.replace(" ", "+");
                    //创建照片文件
                    File myCaptureFile = new File(file, fileName);
                    // uploadName and imageUri are stored before the camera starts because
                    // onActivityResult only checks the stored values, not the returned Intent.
                    uploadName = file.getPath() + "/" + fileName;
                    //转换为uri格式
                    imageUri = Uri.fromFile(myCaptureFile);
                    //照片方向
                    cameraIntent.putExtra("orientation", 0);
                    //设置照片保存Uri
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(cameraIntent, FLAG_GET_CAMERA_PHOTO);
                } catch (ActivityNotFoundException e) {
                    Util.toastMsg("没有找到储存目录");
                }
                break;
            case R.id.iv_chat_picture:
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, FLAG_GET_LOCAL_PHOTO);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled or failed results are ignored, so no message is sent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FLAG_GET_LOCAL_PHOTO: {//相册
                    try {
                        ContentResolver resolver = getContentResolver();
                        // The local name is the last segment of the picked URI plus ".jpg", for
                        // example a URI ending in "/42" gives "42.jpg".
                        Uri originalUri = data.getData();        //获得图片的uri
                        String totalPath = originalUri.toString();
                        String imgPath = totalPath.substring(totalPath.lastIndexOf("/") + 1, totalPath.length()) + ".jpg";
                        Bitmap bitmap = null;
                        // The picked image is copied into the cache before sending so sendText can
                        // upload a plain file path. If saving fails, nothing is sent.
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                            FileHelper.saveBitmap(bitmap, imgPath, FileHelper.PATH_CACHE + "img/");
                        } catch (IOException e) {
                            e.printStackTrace();
                            Util.toastMsg("保存图片失败");
                            return;
                        }
                        sendText(FileHelper.PATH_CACHE + "img/" + imgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case FLAG_GET_CAMERA_PHOTO: {//摄像头
                    // Sends only when the capture started in onClick set a path. compressBitmap's
                    // returned path replaces uploadName and is what gets uploaded.
                    if (imageUri != null && uploadName != null && !"".equals(uploadName)) {
                        uploadName = BitmapUtils.compressBitmap(this, FileHelper.PATH_CACHE + "img/", uploadName, 300, 300, false);
                        sendText(uploadName);
                    }
                }
                break;
                case CROP_CAMERA_BIG_PICTURE: {
                    // With no result Intent the stored camera path is sent if it exists; with one,
                    // it is sent only when the Intent carries extras.
                    if (data == null) {
                        if (imageUri != null && uploadName != null && !"".equals(uploadName)) {
                            sendText(uploadName);
                        }
                        return;
                    }
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        sendText(uploadName);
                    }
                }
                break;
            }
        }
    }

    /**
     * Posts one message from the current text box. An empty fileName gives a TEXT message; any
     * other value attaches that file and makes it IMAGE, still sending the typed text as content.
     */
    private void sendText(String fileName) {
        messageType = "TEXT";
        messageContent = etChatCotent.getText().toString().trim();
        // The loading dialog is stopped in both callbacks, so every path after this call has to
        // reach one of them.
        dialogLoading.startLodingDialog();
        TypedFile typedFile = null;
        if (!"".equals(fileName)) {
            typedFile = new TypedFile(fileName, new File(fileName));
            messageType = "IMAGE";
        }
        service.doSchoolStationMessageEdit(AuthUtil.getAuth(), new TypedString(sendIdentity), new TypedString(sendIdentityId), new TypedString(receiverIdentity), new TypedString(receiverIdentityId),
                new TypedString(messageType), new TypedString(mySchoolId), new TypedString(messageContent), typedFile, new retrofit.Callback<DescModel>() {
                    @Override
                    public void success(DescModel descModel, Response response) {
                        try {
                            dialogLoading.stopLodingDialog();
                            // On success the text box is cleared, then the history reloads after
                            // one second on a background thread. handler.post moves getRecord back
                            // to the main thread, because it touches views.
                            if (descModel != null && "1000".equals(descModel.getCode())) {
                                Util.toastMsg(descModel.getDesc());
                                etChatCotent.setText("");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                getRecord(false);
                                            }
                                        });
                                    }
                                }).start();

                            } else if (descModel != null) {
                                Util.toastMsg(descModel.getDesc());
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
     * Flips the attachment panel between GONE and VISIBLE and keeps isShowFile equal to the new
     * state.
     */
    private void showFile() {
        if (isShowFile) {
            llChatFile.setVisibility(View.GONE);
        } else {
            llChatFile.setVisibility(View.VISIBLE);
        }
        isShowFile = isShowFile ? false : true;
    }

    /**
     * Called by the adapter with a row index into list; that row's messageContent is taken as the
     * image's path on the image host.
     */
    @Override
    public void onClickImage(final int position) {
        final TeacherChatRecordItemModel recordItemModel = list.get(position);
        // The image is stored under the cache's chat/img/ folder by its file name. Both callbacks
        // open the viewer with a local path in "imgLocalPath".
        DownFileUtils.getInstance(this).downFile(AddressManager.getImgHost() + recordItemModel.getMessageContent(), "chat/img/", Util.getPathFileName(recordItemModel.getMessageContent()), new DownFileUtils.DownLoadFileGet() {
            @Override
            public void fileExist() {
                Intent intent = new Intent(TeacherChatRoomActivity.this, MyNewPicassoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imgLocalPath", FileHelper.PATH_CACHE + "chat/img/" + Util.getPathFileName(recordItemModel.getMessageContent()));
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void getFile(File file) {
                Intent intent = new Intent(TeacherChatRoomActivity.this, MyNewPicassoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imgLocalPath", file.getAbsolutePath());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }

    /**
     * Sets showDt to the first 11 characters of sendDt only on the first row of each run sharing
     * that prefix. Later rows in the run get "". Prefixes A, A, B give A, "", B.
     */
    private void setListShowDt() {
        String time = "";
        for (TeacherChatRecordItemModel model : list) {
            // Each sendDt must have at least 11 characters; a shorter one throws, and getRecord's
            // catch then skips the adapter refresh.
            if (time.equals(model.getSendDt().substring(0, 11))) {
                model.setShowDt("");
                continue;
            }
            time = model.getSendDt().substring(0, 11);
            model.setShowDt(time);
        }
    }
}
