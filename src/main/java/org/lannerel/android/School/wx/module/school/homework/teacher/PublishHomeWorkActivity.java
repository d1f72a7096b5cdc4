/*
 * Lets a teacher write a homework post of text plus attachments (picked files, gallery or camera
 * images, recorded audio) and publish it to chosen classes. Attachments live in hwModels, which
 * the grid adapter shows, and every add or delete path calls notifyDataSetChanged and updates the
 * dashed divider's visibility. The file and image buttons and the recorder refuse new attachments
 * once four are held. Tapping send opens a class and time dialog, whose confirm button stores
 * selectclass and selectdatetime before publishHomework sends them with the text and each
 * attachment. A reply code of 1000 closes the screen; any other reply leaves it open and shows the
 * server's message.
 */
package org.lannerel.android.School.wx.module.school.homework.teacher;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.core.api.ApiParams;
import com.alvitia.android.core.api.IAPIUICallback;
import com.alvitia.android.lib.ui.photo.util.ImageUtils;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.alvitia.android.zillacore.libzilla.file.FileHelper;
import com.alvitia.android.zillacore.libzilla.util.AudioRecorder2Mp3Util;
import com.alvitia.android.zillacore.libzilla.util.GetPathFromUri4kitkat;
import com.alvitia.android.zillacore.libzilla.util.JsonUtils;
import com.alvitia.android.zillacore.libzilla.util.RecordManger;
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;
import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogGetImg;
import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.Dialog.SelectClassDialogWithDate;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.MyNewPicassoActivity;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.school.adapter.PublishHwAdapter;
import org.lannerel.android.School.wx.module.school.model.PublishHwModel;
import org.lannerel.android.School.wx.util.RecordUtils;
import org.lannerel.android.School.wx.webservice.HttpHomeWorkService;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.mime.TypedFile;

/**
 * Also acts as the recorder's mp3 callback and as the item and delete click listener of the
 * attachment grid.
 */
public class PublishHomeWorkActivity extends BaseActivity implements RecordUtils.OnGetMp3FileListener, PublishHwAdapter.OnClickListener {


    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.et_publish_input)
    EditText etPublishInput;
    @InjectView(R.id.gv_publish_file)
    MyGridView gvPublishFile;
    @InjectView(R.id.tv_dashline)
    TextView tvDashline;
    @InjectView(R.id.iv_publish_voice)
    ImageView ivPublishVoice;
    @InjectView(R.id.iv_publish_file)
    ImageView ivPublishFile;
    @InjectView(R.id.iv_publish_img)
    ImageView ivPublishImg;
    @InjectView(R.id.tv_publish_send)
    TextView tvHandSend;
    @InjectView(R.id.ll_parent_register_top)
    LinearLayout llParentRegisterTop;
    /*网络*/
    IWebService service;
    DialogLoading dialogLoading;
    DialogGetImg dialogGetImg;
    RecordUtils recordUtils;
    AudioRecorder2Mp3Util audioRecorder2Mp3Util;
    SchoolTeacherItemModel model;
    PublishHwAdapter adapter;
    /**
     * Attachments in display and upload order. Index i is sent as parameter "file"+i and is the
     * position the adapter reports on item and delete clicks, because the adapter is built on this
     * same list.
     */
    private List<PublishHwModel> hwModels = new ArrayList<>();
    /**
     * Set by the dialog's confirm button just before publishHomework reads them. selectdatetime
     * stays null when no time was picked.
     */
    private String selectclass;
    private String selectdatetime;
    /**
     * Current hour and minute as unpadded text, e.g. "9" and "5" at 09:05, given to the dialog as
     * its starting time.
     */
    private String currentH;
    private String currentM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_homework);
        // Injection must follow setContentView, because binding looks the views up in the layout
        // just set. initViews then relies on the bound fields.
        ButterKnife.inject(this);
        initViews();

    }

    private void initViews() {
        tvAppTitle.setText(getResources().getString(R.string.publish_homework_title));
        tvDashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        dialogLoading = new DialogLoading(this);
        // The item passed by the caller under "model"; the class dialog is built from it.
        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        recordUtils = new RecordUtils(audioRecorder2Mp3Util, this, tvHandSend);
        recordUtils.recordMp3(ivPublishVoice);
        // Finished recordings arrive in onGetMp3 through this listener.
        recordUtils.setOnGetMp3FileListener(this);
        // The adapter holds the same list as hwModels, so list changes show up once
        // notifyDataSetChanged is called.
        adapter = new PublishHwAdapter(this, hwModels);
        gvPublishFile.setAdapter(adapter);
        adapter.setOnClickListener(this);
    }

    @OnClick({R.id.iv_app_back, R.id.iv_publish_file, R.id.iv_publish_img, R.id.tv_publish_send, R.id.tv_app_title})
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
            case R.id.iv_publish_file:
                // With four attachments already held, the tap only shows a toast, and the break
                // leaves the switch before any chooser opens.
                if (hwModels.size() >= 4) {
                    Util.toastMsg("文件总数不超过4个");
                    break;
                }
                // Accepts any MIME type but only openable content; the pick comes back to
                // onActivityResult under FILE_SELECT_CODE.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "选择附件"), FILE_SELECT_CODE);
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(this, "请安装文件选择器", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_publish_img:
                if (hwModels.size() >= 4) {
                    Util.toastMsg("文件总数不超过4个");
                    break;
                }
                getPhotoDialog();
                break;
            case R.id.tv_publish_send:
                uploadHomework();
                break;
        }

    }

    public void uploadHomework() {
        // Publishing needs non-empty text or at least one attachment. Text of spaces alone counts
        // as none, as the trimmed text is what is sent.
        if (hwModels.size() == 0 && etPublishInput.getText().toString().trim().length() == 0) {
            Util.toastMsg("文字内容或者附件最少要有一个哦！");
        } else {
            final String content = etPublishInput.getText().toString().trim();
            // Classes and publish time (now, or a picked time today) come from SelectClassDialogWithDate.
            currentH = new DateTime().getHourOfDay() + "";
            currentM = new DateTime().getMinuteOfHour() + "";
            final SelectClassDialogWithDate.Builder builder = new SelectClassDialogWithDate.Builder(this, model);
            builder.setCurrentH(currentH);
            builder.setCurrentM(currentM);
            builder.setPositiveButton("发布", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming with no class chosen shows a toast and returns before
                    // dialog.dismiss runs.
                    if (builder.getSelectclass().size() == 0) {
                        Util.toastMsg("请选择班级");
                        return;
                    }
                    dialog.dismiss();
                    // The chosen mySchoolIds, comma-joined, and "yyyy-MM-dd HH:mm:ss" or null for now.
                    selectclass = TextUtils.join(",", builder.getSelectclass());
                    // Example: hour "9" and minute "5" give today's date at 09:05:00 in this
                    // format. parseInt throws if the dialog returns non-numeric text.
                    selectdatetime = builder.getSelectH() == null ? null : new DateTime().withTime(Integer.parseInt(builder.getSelectH()), Integer.parseInt(builder.getSelectM()), 0, 0).toString("yyyy-MM-dd HH:mm:ss");
                    // content was trimmed and captured when send was tapped, so later edits to the
                    // text box are not sent.
                    publishHomework(content);
                }
            });
            builder.create().show();
        }
    }

    private void publishHomework(String content) {
        try {
            // The loader is stopped in the reply callback, or in the catch below if building the
            // request throws.
            dialogLoading.startLodingDialog();
            ApiParams params = new ApiParams();
            params.put("mySchoolIds", selectclass);
            params.put("content", content);
            params.put("publishDt", selectdatetime);

            // maps each attachment's file name to its type
            JSONObject jsonObject = new JSONObject();

            // files is cleared so a second send does not keep the TypedFiles from an earlier
            // attempt.
            files.clear();
            if (hwModels == null || hwModels.size() == 0) {

            } else {
                // Each attachment becomes a "fileN" parameter plus one fileTypes entry. For
                // example, photo_s.jpg (IMAGE) then notes.pdf (DOC) give file0, file1 and
                // {"photo_s.jpg":"IMAGE","notes.pdf":"DOC"}. Two attachments with the same name
                // share one JSON key, and the later type wins.
                for (int i = 0; i < hwModels.size(); i++) {
                    PublishHwModel model = hwModels.get(i);
                    // For images, getPath is the thumbnail path, so the thumbnail is what gets
                    // uploaded.
                    File file = new File(model.getPath());
                    try {
                        params.put("file" + i, file);
                        jsonObject.put(model.getName(), model.getType());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TypedFile typedFile = new TypedFile(model.getName(), new File(model.getPath()));
                    files.add(typedFile);
                }
            }
            fileTypes = jsonObject.toString();
            params.put("fileTypes", fileTypes);
            // Posts to the host given by AddressManager. The reply string is parsed into DescModel
            // in the callback.
            HttpHomeWorkService.httpPostData(AddressManager.getHost() + "/schoolapp/api/schoolAssignment/saveSchoolAssignment.json", params, dialogLoading, new IAPIUICallback() {
                @Override
                public void onDataGet(Object o) {
                    DescModel descModel = JsonUtils.fromJson((String) o, DescModel.class);
                    // Code "1000" counts as success and closes the screen after the toast. Any
                    // other code keeps the draft so the user can retry.
                    if (descModel.getCode().equals("1000")) {
                        Util.toastMsg(descModel.getDesc());
                        PublishHomeWorkActivity.this.finish();
                    } else {
                        Util.toastMsg(descModel.getDesc());
                    }
                    dialogLoading.stopLodingDialog();
                }
            });
        } catch (Exception e) {
            dialogLoading.stopLodingDialog();
            Util.toastMsg("发布作业失败！");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that was cancelled or failed returns a different result code and is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case FILE_SELECT_CODE:
                    if (data != null) {
                        Uri uri = data.getData();
                        String path = GetPathFromUri4kitkat.getPath(this, uri);
                        // The suffix is the text after the last dot and the name is the text after
                        // the last slash, e.g. /sdcard/Download/notes.pdf gives "pdf" and
                        // "notes.pdf". The check below is case-sensitive, so a .JPG file is stored
                        // as DOC.
                        String suffix = path.substring(path.lastIndexOf(".") + 1, path.length());

                        PublishHwModel model = new PublishHwModel();
                        model.setName(path.substring(path.lastIndexOf("/") + 1, path.length()));
                        model.setPath(path);

                        if (suffix.equals("jpg") || suffix.equals("jpeg") || suffix.equals("png")) {
                            // Image names get "_s" before the extension, e.g. photo.jpg becomes
                            // photo_s.jpg. A thumbnail is then written under the cache thumb
                            // folder and becomes the upload path.
                            model.setName(model.getName().substring(0, model.getName().lastIndexOf(".")) + "_s." + suffix);
                            String thumbfilePath = FileHelper.PATH_CACHE + "thumb/" + model.getName();
                            try {
                                ImageUtils.createImageThumbnail(this, path, thumbfilePath, 1200, 100);
                                model.setThumbfilePath(thumbfilePath);
                                model.setPath(thumbfilePath);
                                model.setType("IMAGE");
                                hwModels.add(model);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Util.toastMsg("保存图片失败");
                            }
                        } else {
                            // Other files are uploaded from their original path.
                            model.setType("DOC");
                            hwModels.add(model);

                        }
                        adapter.notifyDataSetChanged();
                        tvDashline.setVisibility(hwModels.size() == 0 ? View.GONE : View.VISIBLE);
                    }
                    break;
                case FLAG_GET_LOCAL_PHOTO:
                    try {
                        ContentResolver resolver = getContentResolver();
                        Uri originalUri = data.getData();
                        String totalPath = originalUri.toString();
                        // The file name is the URI's last segment plus ".jpg", e.g. a URI ending
                        // in /42 saves as 42.jpg in the cache img folder. setModel then makes the
                        // thumbnail from it.
                        String imgPath = totalPath.substring(totalPath.lastIndexOf("/") + 1, totalPath.length()) + ".jpg";

                        try {
                            Bitmap photo = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                            FileHelper.saveBitmap(photo, imgPath, FileHelper.PATH_CACHE + "img/");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        setModel(FileHelper.PATH_CACHE + "img/" + imgPath,
                                FileHelper.PATH_CACHE + "thumb/" + imgPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case FLAG_GET_CAMERA_PHOTO:
                    // The camera intent was started without an output URI, so the result carries a
                    // small bitmap in its extras under "data".
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = (Bitmap) bundle.get("data");
                        DateTime dateTime = new DateTime();
                        String imgPath = dateTime.toString() + ".jpg";
                        // The name is the current time's ISO text with colons changed to
                        // underscores, e.g. T09:05:30 becomes T09_05_30, so the file name has no
                        // colons.
                        imgPath = imgPath.replaceAll(":", "_");
                        try {
                            FileHelper.saveBitmap(bitmap, imgPath,
                                    FileHelper.PATH_CACHE + "img/");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        setModel(FileHelper.PATH_CACHE + "img/" + imgPath,
                                FileHelper.PATH_CACHE + "thumb/" + imgPath);

                    } else {
                        Util.toastMsg("保存图片失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds an IMAGE attachment whose upload path is the thumbnail, while its name comes from the
     * saved full image. If thumbnailing throws, nothing is added and the user is told.
     */
    private void setModel(String path, String thumbfilePath) {
        PublishHwModel model = new PublishHwModel();
        try {
            ImageUtils.createImageThumbnail(this, path, thumbfilePath, 1200, 100);
            // Both callers pass paths that end in the same file name, so the name here also
            // matches the thumbnail's name.
            model.setName(path.substring(path.lastIndexOf("/") + 1, path.length()));
            model.setThumbfilePath(thumbfilePath);
            model.setPath(thumbfilePath);
            model.setType("IMAGE");
            hwModels.add(model);
        } catch (Exception e) {
            e.printStackTrace();
            Util.toastMsg("保存图片失败");
        }
        adapter.notifyDataSetChanged();
        tvDashline.setVisibility(hwModels.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a three-choice dialog. Camera and gallery each start an activity whose result returns
     * to onActivityResult under its own request code, and every choice dismisses the dialog.
     */
    public void getPhotoDialog() {
        dialogGetImg = new DialogGetImg(this, R.style.dialog_style, "", "",
                new DialogGetImg.LeaveMyDialogListener() {

                    @Override
                    public void onClick(View view) {
                        switch (view.getId()) {
                            case R.id.avatar_one:
                                // The camera opens only when external storage is mounted;
                                // otherwise a toast is shown.
                                if (Environment.getExternalStorageState().equals(
                                        Environment.MEDIA_MOUNTED)) {
                                    Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                                    startActivityForResult(getImageByCamera, FLAG_GET_CAMERA_PHOTO);
                                } else {
                                    Util.toastMsg("请确认已经插入SD卡");
                                }
                                dialogGetImg.dismiss();
                                break;
                            case R.id.avatar_two:
                                Intent picture = new Intent(
                                        Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(picture, FLAG_GET_LOCAL_PHOTO);
                                dialogGetImg.dismiss();
                                break;
                            case R.id.avatar_cancel:
                                dialogGetImg.dismiss();
                                break;
                        }
                    }
                });
        dialogGetImg.show();
    }

    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    public static final int FILE_SELECT_CODE = 1881;
    public static final int FLAG_GET_LOCAL_PHOTO = 4130;
    public static final int FLAG_GET_CAMERA_PHOTO = 4131;

    /**
     * Recordings are checked against the four-attachment limit only here, once a recording has
     * finished. The length is stored as seconds with an "S" suffix (12 becomes "12S"), and the
     * type is whatever RecordUtils passes.
     */
    @Override
    public void onGetMp3(File file, String type, int countTime) {
        if (hwModels.size() >= 4) {
            Util.toastMsg("文件总数不超过4个");
        } else {
            PublishHwModel model = new PublishHwModel();
            model.setName(file.getName());
            model.setLongth(countTime + "S");
            model.setPath(file.getAbsolutePath());
            model.setType(type);
            hwModels.add(model);
            adapter.notifyDataSetChanged();
            tvDashline.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(int position) {
        // AUDIO plays the file only if it still exists on disk. IMAGE opens the viewer on the
        // cached thumbnail. TEXT and DOC items do nothing on tap.
        PublishHwModel model = hwModels.get(position);
        switch (model.getType()) {
            case "AUDIO":
                File file = new File(model.getPath());
                if (file.exists()) {
                    RecordManger.PlayRecord(this, new File(model.getPath()));
                }
                break;
            case "IMAGE":
                // Only the thumbnail's file name is kept, then put back under the cache thumb
                // folder, which is where both image paths write thumbnails.
                String path = model.getThumbfilePath().substring(model.getThumbfilePath().lastIndexOf("/") + 1, model.getThumbfilePath().length());
                Intent intent = new Intent(this, MyNewPicassoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("imgLocalPath", FileHelper.PATH_CACHE + "thumb/"
                        + path);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "TEXT":
                break;
            case "DOC":
                break;
        }
    }

    @Override
    public void onDeleteClick(int position) {
        // Removing shifts later attachments down one place, so their "fileN" index on the next
        // send shifts too. The divider is hidden once the list is empty.
        hwModels.remove(position);
        adapter.notifyDataSetChanged();
        if (hwModels.size() == 0) {
            tvDashline.setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilt by publishHomework on each send, with one TypedFile per attachment named as in
     * fileTypes.
     */
    List<TypedFile> files = new ArrayList<>();
    /**
     * JSON mapping attachment names to types from the latest send; empty before the first send.
     */
    String fileTypes = "";
}
