/*
 * Shows a teacher's contact directory for one class and lets the teacher switch class, jump by
 * letter, call, send a text or open a chat room. onCreate injects the views, then initViews takes
 * the class from saved preferences or from the first class in the intent's model and calls
 * getChatList. When the reply has code "1000", parents and then teachers go into
 * teacherChatItemModels, and initSider turns them into sorted, letter-tagged entries behind a new
 * adapter. Picking a class in the title popup saves it and fetches again. onClickMessage reuses
 * the service and dialogLoading that getChatList created, so a fetch must have started before it
 * runs.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import org.lannerel.android.School.wx.Dialog.DialogUtils;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.model.DescModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.adapter.TeacherChatAdapter;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatItemModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.view.TitlePopup;
import org.lannerel.android.School.wx.module.school.praise.teacher.comparator.PinyinPraiseComparator;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.ContactDirectoryModel;
import org.lannerel.android.School.wx.util.AuthUtil;
import org.lannerel.android.School.wx.webservice.IWebService;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 教师端联系人目录
 */
public class TeacherChatContactsActivity extends BaseActivity implements TeacherChatAdapter.OnClickItemListener, TitlePopup.ISchoolChooseCallBack {

    @InjectView(R.id.iv_teacher_chat_back)
    ImageView ivTeacherChatBack;

    @InjectView(R.id.tv_teacher_chat_title)
    TextView tvTeacherChatTitle;


    @InjectView(R.id.lv_parent)
    ListView lvParent;

    @InjectView(R.id.dialog)
    TextView dialog;

    @InjectView(R.id.sidrbar)
    SideBar sideBar;


    /**
     * Comes from the intent extra "model" and supplies the class list and the teacher identity id,
     * so it is null when that extra is absent.
     */
    SchoolTeacherItemModel model;
    TitlePopup titlePopup;

    TeacherChatModel teacherChatModel;
    /**
     * Flat list of parents and teachers from the latest successful reply, cleared and refilled on
     * each one.
     */
    List<TeacherChatItemModel> teacherChatItemModels = new ArrayList<TeacherChatItemModel>();

    String mySchoolId;
    String sendId;
    TeacherChatAdapter adapter;

    private CharacterParser characterParser;
    PinyinPraiseComparator pinyinComparator;

    /**
     * The sorted list given to the adapter, and onClickChat indexes into it with the adapter's
     * position.
     */
    List<ContactDirectoryModel> sourceDataList = new ArrayList<ContactDirectoryModel>();

    /**
     * Identity sent with every contact request from this screen.
     */
    private String userIdentity = "TEACHER";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_teacher_chat_contacts);
        ButterKnife.inject(this);
        initViews();
        // The minimum width is applied after initViews has already set the title text.
        tvTeacherChatTitle.setMinWidth(500);
    }

    private void initViews() {
        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        // Runs only when the model has at least one class; otherwise mySchoolId stays null and
        // getChatList still runs with it.
        if (model != null && model.getMyTeachSchools()!=null && model.getMyTeachSchools().size() != 0) {
            String title = SharedPreferenceService.getInstance().get("HomeworkTitle", "");
            String id = SharedPreferenceService.getInstance().get("mySchoolId", "");
            // If either saved value is empty, both are rewritten from the first class, so the
            // stored title and school id always describe the same class.
            if (Util.isempty(title) || Util.isempty(id)) {
                tvTeacherChatTitle.setText(model.getMyTeachSchools().get(0).getClassDisplayName());
                mySchoolId = model.getMyTeachSchools().get(0).getMySchoolId();
                SharedPreferenceService.getInstance().put("HomeworkTitle", model.getMyTeachSchools().get(0).getClassDisplayName());
                SharedPreferenceService.getInstance().put("mySchoolId", model.getMyTeachSchools().get(0).getMySchoolId());
            } else {
                tvTeacherChatTitle.setText(title);
                mySchoolId = id;
            }
            sendId = model.getTeacherIdentityId() + "";
        }

        getChatList();
    }

    @OnClick({R.id.iv_teacher_chat_back, R.id.tv_teacher_chat_title})
    void onClick(View view) {
        if (view.getId() == R.id.iv_teacher_chat_back) {
            finish();

        } else if (view.getId() == R.id.tv_teacher_chat_title) {
            // 点击班级
            int width = WindowsUtil.getInstance(TeacherChatContactsActivity.this).getViewWidth(tvTeacherChatTitle);

            // The popup is built once from the class list and then reused, and later clicks only
            // update its width to match the title's current width.
            if (titlePopup == null) {
                titlePopup = new TitlePopup(TeacherChatContactsActivity.this, model.getMyTeachSchools(), width);
            } else {
                titlePopup.setWidth(width);
            }

            titlePopup.setChooseCallBack(this);
            titlePopup.switchMenu(tvTeacherChatTitle);
        }

    }

    @Override
    public void onSchoolChoose(int position) {
        // position indexes model.getMyTeachSchools(), the same list the popup was built from.
        titlePopup.dismissPopup();
        SchoolTeacherSchoolItemModel itemModel = model.getMyTeachSchools().get(position);

        tvTeacherChatTitle.setText(itemModel.getClassDisplayName());
        mySchoolId = itemModel.getMySchoolId();
        SharedPreferenceService.getInstance().put("HomeworkTitle", itemModel.getClassDisplayName());
        SharedPreferenceService.getInstance().put("mySchoolId", itemModel.getMySchoolId());

        // 请求列表数据
        getChatList();
    }

    /**
     * 获取联系人目录
     */
    private void getChatList() {

        // Each fetch makes a new loading dialog and service and stores them in fields that
        // onClickMessage later uses for sending texts.
        dialogLoading = new DialogLoading(this);
        service = ZillaApi.NormalRestAdapter.create(IWebService.class);

        dialogLoading.startLodingDialog();

        service.toGroupChatRoomContacts(AuthUtil.getAuth(), mySchoolId, userIdentity, new retrofit.Callback<TeacherChatModel>() {
            @Override
            public void success(TeacherChatModel teacherChatModel, Response response) {
                try {
                    dialogLoading.stopLodingDialog();
                    // "1000" is the success code. Any other code shows the reply's desc as a
                    // toast, and a null reply only closes the dialog.
                    if (teacherChatModel != null && "1000".equals(teacherChatModel.getCode())) {
                        TeacherChatContactsActivity.this.teacherChatModel = teacherChatModel;

                        // Clearing first makes a fetch after a class switch replace the old
                        // contacts instead of adding to them.
                        teacherChatItemModels.clear();
                        // Parents come before teachers, so 3 parents and 2 teachers give 5 items
                        // with the parents at 0 to 2 before sorting. If both lists are empty, the
                        // list stays empty.
                        if (teacherChatModel.getParentList() != null && teacherChatModel.getParentList().size() != 0) {

                            teacherChatItemModels.addAll(teacherChatModel.getParentList());

                            if (teacherChatModel.getTeacherList() != null && teacherChatModel.getTeacherList().size() != 0) {
                                teacherChatItemModels.addAll(teacherChatModel.getTeacherList());
                            }

                        } else {

                            if (teacherChatModel.getTeacherList() != null && teacherChatModel.getTeacherList().size() != 0) {

                                teacherChatItemModels.addAll(teacherChatModel.getTeacherList());

                            }
                        }

                        // Runs on every successful fetch and rebuilds the letter listener, the
                        // sorted list and a new adapter.
                        initSider();

                    } else if (teacherChatModel != null) {
                        Util.toastMsg(teacherChatModel.getDesc());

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
     * 侧边栏
     */
    private void initSider() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinPraiseComparator();

        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is looked up, and -1 means no
                // contact falls under it, so the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    lvParent.setSelection(position);
                }

            }
        });


        // Replaces sourceDataList with a new list before the new adapter is built, so onClickChat
        // reads the same list that is shown.
        sourceDataList = filledDataNew();
        // Orders the entries with PinyinPraiseComparator before the adapter receives them, so list
        // positions follow this order.
        Collections.sort(sourceDataList, pinyinComparator);

        adapter = new TeacherChatAdapter(this, sourceDataList);
        lvParent.setAdapter(adapter);

        adapter.setOnClickItemListener(this);


    }


    /**
     * Makes one entry per contact, keeping the original item for the chat screen and adding a
     * display name and a sort letter.
     */
    private List<ContactDirectoryModel> filledDataNew() {
        List<ContactDirectoryModel> mSortList = new ArrayList<>();

        for (int i = 0; i < teacherChatItemModels.size(); i++) {
            ContactDirectoryModel sortModel = new ContactDirectoryModel();
            sortModel.setName(teacherChatItemModels.get(i).getRealName());
            sortModel.setTeacherChatItemModel(teacherChatItemModels.get(i));

            // Takes the first character of getSelling's result in upper case. For example, "zhang"
            // gives "Z". A contact without a name goes into the "#" group.
            String realName = teacherChatItemModels.get(i).getRealName();
            String sortString = Util.isempty(realName) ? "#" : characterParser.getSelling(realName).substring(0, 1).toUpperCase();

            // A first character outside A to Z, such as "7" or a symbol, puts the contact under
            // "#".
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }


    @Override
    public void onClickPhone(int position, String phone) {

        //phone 电话号码
        DialogUtils dialogUtils = new DialogUtils();
        // Hands the number to DialogUtils.showText with the call prompt as its title.
        dialogUtils.showText(this, phone, "拨打电话", true);

    }

    @Override
    public void onClickMessage(int position, String phone) {
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showMessageDialog(TeacherChatContactsActivity.this);
        // The chosen callback sends the text the teacher typed, so the request is made only after
        // the dialog returns content.
        dialogUtils.setOnChooseListener(new DialogUtils.OnChooseListener() {
            @Override
            public void onChoose(Dialog dialog, String result, String content) {
                //phone 电话号码
                dialogLoading.startLodingDialog();

                // Uses the service and school id from the most recent getChatList, then shows the
                // reply's desc as a toast whatever its code.
                service.sendMessage(AuthUtil.getAuth(), mySchoolId, phone, content, new retrofit.Callback<DescModel>() {
                    @Override
                    public void success(DescModel descModel, Response response) {
                        try {

                            dialogLoading.stopLodingDialog();
                            if (descModel != null) {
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
        });

    }

    @Override
    public void onClickChat(int position) {
        // position refers to the sorted sourceDataList, not to teacherChatItemModels, so the
        // wrapped item is read back from the entry.
        TeacherChatItemModel chatItemModel = sourceDataList.get(position).getTeacherChatItemModel();
        // 跳转到聊天室
        Intent intent = new Intent(TeacherChatContactsActivity.this, TeacherChatRoomActivity.class);
        intent.putExtra("chatModel", chatItemModel);
        // The sender identity is always "TEACHER", matching userIdentity.
        intent.putExtra("sendIdentity", "TEACHER");
        // The sender id is built from model again here rather than taken from the sendId field.
        intent.putExtra("sendId", model.getTeacherIdentityId() + "");
        intent.putExtra("mySchoolId", mySchoolId);

        startActivity(intent);

    }


}
