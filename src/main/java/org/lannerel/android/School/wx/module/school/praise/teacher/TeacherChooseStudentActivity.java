/*
 * Lets a teacher pick students of the current class and send them a praise, a gift or a comment.
 * initViews reads the kind and its extras from the intent, picks the class from saved preferences
 * or the first taught class, and calls getStudentList. That call's callback runs initSider, which
 * turns the returned students into letter-tagged rows, sorts them and shows them with a side-bar
 * index. Tapping rows toggles their check flags, and the send button joins the checked ids into
 * the doSchoolPraise request. Choosing another class in the title popup clears the list and
 * reloads it. dialogLoading and service are created in getStudentList, so doSchoolPraise relies on
 * that having run first.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.zillacore.libzilla.adapter.CharacterParser;
import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.api.ZillaApi;
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.ui.SideBar;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.Dialog.DialogLoading;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.view.TitlePopup;
import org.lannerel.android.School.wx.module.school.praise.teacher.adapter.CharaterAdapter;
import org.lannerel.android.School.wx.module.school.praise.teacher.comparator.PinyinPraiseComparator;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.ContactDirectoryModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.ContactItemModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.ContactModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 教师表扬--选择学生
 */
public class TeacherChooseStudentActivity extends BaseActivity implements TitlePopup.ISchoolChooseCallBack {

    /**
     * Filled by the injector during ButterKnife.inject in onCreate; they are not private because
     * the injector assigns them directly.
     */
    @InjectView(R.id.iv_praise_back)
    ImageView ivPraiseBack;
    @InjectView(R.id.tv_praise_title)
    TextView tvPraiseTitle;
    @InjectView(R.id.iv_praise_send)
    TextView ivPraiseSend;
    @InjectView(R.id.lv_student)
    ListView lvStudent;
    @InjectView(R.id.dialog)
    TextView dialog;
    @InjectView(R.id.sidrbar)
    SideBar sideBar;

    DialogLoading dialogLoading;
    List<ContactItemModel> contactItemModels;
    ContactModel contactModel;
    IWebService service;
    CharaterAdapter adapter;
    SchoolTeacherItemModel model;
    String mySchoolId;
    private CharacterParser characterParser;
    PinyinPraiseComparator pinyinComparator;
    /**
     * Rows in sorted order; click positions and the send step index into it, and onSchoolChoose
     * empties it in place.
     */
    List<ContactDirectoryModel> sourceDataList;
    /**
     * All four request strings start empty; only a checkFragment of 0, 1 or 2 sets praiseType and
     * isShow, and only 1 sets the gift id and only 2 sets the comment.
     */
    String praiseType = "";
    String isShow = "";
    String schoolGiftId = "";
    String comment = "";

    //弹窗切换班级
    TitlePopup titlePopup;

    /**
     * Value of the checkFragment extra, -1 when absent; it selects the praise kind.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_directory);
        ButterKnife.inject(this);
        tvPraiseTitle.setMinWidth(500);
        initViews();
    }

    private void initViews() {
        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        type = getIntent().getIntExtra("checkFragment", -1);
        // For example, checkFragment 1 gives praiseType GIFT, isShow from isGiftChecked and
        // schoolGiftId from giftId; any other value leaves all four strings empty.
        switch (type){
            case 0:
                praiseType = "PRAISE";
                isShow = getIntent().getStringExtra("isGoodChecked");
                break;
            case 1:
                praiseType = "GIFT";
                isShow = getIntent().getStringExtra("isGiftChecked");
                schoolGiftId = getIntent().getStringExtra("giftId");
                break;
            case 2:
                praiseType = "COMMENT";
                isShow = getIntent().getStringExtra("isCommentChecked");
                comment = getIntent().getStringExtra("content");
                break;
        }
        // A class is chosen only when the model lists taught classes; otherwise mySchoolId stays
        // null and the student request still goes out with it.
        if (model != null && model.getMyTeachSchools()!= null && model.getMyTeachSchools().size() != 0){
            String title = SharedPreferenceService.getInstance().get("HomeworkTitle", "");
            String id = SharedPreferenceService.getInstance().get("mySchoolId", "");
            // Both saved values must be non-empty to be reused; otherwise the first taught class
            // is used and saved under the same keys, so the next visit reuses it.
            if (!Util.isempty(title) && !Util.isempty(id)){  //防止跳过去刚初始化的时候为空
                tvPraiseTitle.setText(title);
                mySchoolId = id;
            }else {
                tvPraiseTitle.setText(model.getMyTeachSchools().get(0).getClassDisplayName());
                mySchoolId = model.getMyTeachSchools().get(0).getMySchoolId();
                SharedPreferenceService.getInstance().put("HomeworkTitle", model.getMyTeachSchools().get(0).getClassDisplayName());
                SharedPreferenceService.getInstance().put("mySchoolId",model.getMyTeachSchools().get(0).getMySchoolId());
            }

        }

        getStudentList();
    }

    private void getStudentList() {
        // A new loading dialog and service are made on each call, including each class switch;
        // doSchoolPraise uses whichever were made last.
        dialogLoading = new DialogLoading(this);
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);
        dialogLoading.startLodingDialog();
        service.findStudentList(AuthUtil.getAuth(), mySchoolId, new Callback<ContactModel>() {
            @Override
            public void success(ContactModel listModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    // Code "1000" marks success, and only then is the response kept and the list
                    // built; for a null response, the dialog closes and nothing is shown.
                    if (listModel != null && "1000".equals(listModel.getCode())) {
                        contactModel = listModel;
                        initSider();// 设置listview排序方式、adapter
                    } else {
                        if (listModel != null)
                            Util.toastMsg(listModel.getDesc());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                try {
                    dialogLoading.stopLodingDialog();
                    // Closing the dialog comes first so the spinner goes away even if reporting
                    // the error throws.
                    NetErrorUtil.tostError(retrofitError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initSider() {
        // Runs again after every successful load, building a new adapter and listeners over the
        // new class's students rather than updating the old list.
        contactItemModels = contactModel.getList();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinPraiseComparator();
        sideBar.setTextView(dialog);
        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with that letter, so the list stays where it is.
                if (position != -1) {
                    lvStudent.setSelection(position);
                }
            }
        });

        sourceDataList = filledDataNew();

        /// 根据a-z进行排序源数据
        Collections.sort(sourceDataList, pinyinComparator);
        // The adapter gets the sorted list, so list positions match sourceDataList indexes.
        adapter = new CharaterAdapter(this, sourceDataList);
        lvStudent.setAdapter(adapter);

        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toggled row is stored back at the same index of sourceDataList, which the
                // send step reads, so the adapter's rows and that list must stay in the same
                // order.
                ContactDirectoryModel contactDirectoryModel = (ContactDirectoryModel) parent.getAdapter().getItem(position);
                contactDirectoryModel.setbCheck(!contactDirectoryModel.isbCheck());
                sourceDataList.set(position, contactDirectoryModel);
                adapter.notifyDataSetChanged();
            }

        });
    }

    /**
     * 为ListView填充数据
     */
    private List<ContactDirectoryModel> filledDataNew() {
        List<ContactDirectoryModel> mSortList = new ArrayList<>();
        // Each student becomes one row. An empty name gets "#" as its pinyin; otherwise
        // characterParser gives the pinyin, and its first character, upper-cased, is the index
        // letter.
        for (int i = 0; i < contactItemModels.size(); i++) {
            ContactDirectoryModel sortModel = new ContactDirectoryModel();
            sortModel.setName(contactItemModels.get(i).getStudentName());
            sortModel.setContactItemModel(contactItemModels.get(i));
            //汉字转换成拼音
            String pinyin = Util.isempty(contactItemModels.get(i).getStudentName()) ? "#" : characterParser.getSelling(contactItemModels.get(i).getStudentName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    @OnClick({R.id.iv_praise_back, R.id.tv_praise_title, R.id.iv_praise_send})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_praise_back:
                finish();
                break;
            case R.id.tv_praise_title:
                // The popup is created once with the taught classes and later only resized to the
                // title's current width; the callback is set again on every tap.
                int width = WindowsUtil.getInstance(this).getViewWidth(tvPraiseTitle);
                if (titlePopup == null) {
                    titlePopup = new TitlePopup(this, model.getMyTeachSchools(),width);
                } else {
                    titlePopup.setWidth(width);
                }

                titlePopup.setChooseCallBack(this);
                titlePopup.switchMenu(tvPraiseTitle);//下拉显示
                break;
            case R.id.iv_praise_send:
                doSchoolPraise();
                break;
        }
    }

    /**
     * 发送表扬
     */
    public void doSchoolPraise(){
        String studentIds = "";
        // Checked rows' ids are joined with commas and the trailing comma is cut off, so ids 12
        // and 15 give "12,15"; with no checked row, or no rows at all, a toast is shown and no
        // request is sent.
        if (sourceDataList != null && sourceDataList.size() != 0){
            for (ContactDirectoryModel contactDirectoryModel : sourceDataList) {
                if (contactDirectoryModel.isbCheck()) {
                    studentIds += contactDirectoryModel.getContactItemModel().getStudentIdentityId() + ",";
                }
            }

            if (studentIds.length() <= 0){
                Util.toastMsg("请选择学生");
                return;
            }
            studentIds = studentIds.substring(0, studentIds.length() - 1);
        }else if (sourceDataList == null || sourceDataList.size() == 0){
            Util.toastMsg("暂无学生");
            return;
        }


        // Relies on dialogLoading and service from the last getStudentList; the teacher id is
        // turned into a string by concatenation with "".
        dialogLoading.startLodingDialog();
        service.doSchoolPraise(AuthUtil.getAuth(),
                model.getTeacherIdentityId() + "", studentIds,isShow,
                praiseType,
                mySchoolId, schoolGiftId, comment , new Callback<DescModel>() {
            @Override
            public void success(DescModel descModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    // On success the server's message is shown, the praise list opens with the
                    // same model, and this screen finishes, so going back skips the sent
                    // selection.
                    if (descModel != null && "1000".equals(descModel.getCode())) {
                        Util.toastMsg(descModel.getDesc());
                        Intent intent = new Intent(TeacherChooseStudentActivity.this,TeacherPraiseListActivity.class);
                        intent.putExtra("model",model);
                        startActivity(intent);
                        finish();
                    } else {
                        if (descModel != null)
                            Util.toastMsg(descModel.getDesc());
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

    @Override
    public void onSchoolChoose(int position) {
        // The chosen class becomes current and is saved under the keys initViews reads, so the
        // next visit opens on it.
        titlePopup.dismissPopup();
        SchoolTeacherSchoolItemModel schoolItemModel = model.getMyTeachSchools().get(position);
        tvPraiseTitle.setText(schoolItemModel.getClassDisplayName());
        mySchoolId = schoolItemModel.getMySchoolId();
        SharedPreferenceService.getInstance().put("HomeworkTitle", schoolItemModel.getClassDisplayName());
        SharedPreferenceService.getInstance().put("mySchoolId", schoolItemModel.getMySchoolId());
        // The old class's students go first, so that a failed load sends none of them with the new class.
        if (sourceDataList != null) {
            sourceDataList.clear();
            adapter.notifyDataSetChanged();
        }
        // On success initSider builds a fresh list and adapter for the new class; on failure the
        // cleared list stays empty.
        getStudentList();
    }
}
