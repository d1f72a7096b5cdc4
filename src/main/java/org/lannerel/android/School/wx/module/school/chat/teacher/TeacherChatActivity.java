/*
 * Shows a teacher the recent contacts for one selected school class, and lets them switch class,
 * open a chat, or go to the contacts screen. The selected class title and school id are kept in
 * SharedPreferenceService under "HomeworkTitle" and "mySchoolId". initViews restores them or seeds
 * them from the first of the teacher's schools, and onSchoolChoose overwrites them.
 * getChatParentList clears the list and fetches contacts for mySchoolId, identityId and identity;
 * it runs from initViews, from onResume and after each school choice. A tap on the title creates
 * TitlePopup once and reuses it after that, and a choice in it calls back into onSchoolChoose.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher;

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
import com.alvitia.android.zillacore.libzilla.file.SharedPreferenceService;
import com.alvitia.android.zillacore.libzilla.util.Util;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.adapter.TeacherChatNowAdapter;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatItemModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatNowItemModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatNowModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.view.TitlePopup;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TeacherChatActivity extends BaseActivity implements TitlePopup.ISchoolChooseCallBack {

    @InjectView(R.id.iv_teacher_chat_back)
    ImageView ivTeacherChatBack;
    @InjectView(R.id.tv_teacher_chat_title)
    TextView tvTeacherChatTitle;
    @InjectView(R.id.iv_teacher_chat_add)
    ImageView ivTeacherChatAdd;
    @InjectView(R.id.xlv_chat)
    XListView xlvChat;
    @InjectView(R.id.ll_teacher_chat_list)
    LinearLayout llTeacherChatList;

    /**
     * Rows backing the adapter. getChatParentList empties this list before each request, and the
     * success handler refills it in place.
     */
    List<TeacherChatNowItemModel> list = new ArrayList<>();

    TeacherChatNowAdapter adapter;

    SchoolTeacherItemModel model;

    /**
     * Created on the first tap on the title and reused after that; onSchoolChoose relies on it
     * being non-null.
     */
    TitlePopup titlePopup;

    /**
     * 学校ID：接口中对应的字段 mySchoolId
     */
    String mySchoolId;
    /**
     * 老师身份ID：接口中对应的字段identityId
     */
    String identityId;
    /**
     * 标识：接口中对应的字段 identity
     */
    String identity = "TEACHER";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_chat);
        ButterKnife.inject(this);


        initViews();


        // Runs after initViews has set the title text. The 500 pixel minimum widens the title, and
        // the popup width is measured from the title.
        tvTeacherChatTitle.setMinWidth(500);
    }

    private void initViews() {
        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        // If the model is missing or has no schools, mySchoolId and identityId stay null and the
        // request is sent with nulls.
        if (model != null && model.getMyTeachSchools() != null && model.getMyTeachSchools().size() != 0) {
            String title = SharedPreferenceService.getInstance().get("HomeworkTitle", "");
            String id = SharedPreferenceService.getInstance().get("mySchoolId", "");
            // If either stored value is empty, both are reset from school 0 so that the title and
            // id stay paired. For example, a stored title with no stored id shows and saves school
            // 0's class name and id.
            if (Util.isempty(title) || Util.isempty(id)) {
                tvTeacherChatTitle.setText(model.getMyTeachSchools().get(0).getClassDisplayName());
                mySchoolId = model.getMyTeachSchools().get(0).getMySchoolId();
                SharedPreferenceService.getInstance().put("HomeworkTitle", model.getMyTeachSchools().get(0).getClassDisplayName());
                SharedPreferenceService.getInstance().put("mySchoolId", model.getMyTeachSchools().get(0).getMySchoolId());
            } else {
                // The stored title and id are reused, so the class chosen last on any screen
                // sharing these keys is restored.
                tvTeacherChatTitle.setText(title);
                mySchoolId = id;
            }

            // Converts the teacher identity id to a String for the request.
            identityId = model.getTeacherIdentityId() + "";
        }
        adapter = new TeacherChatNowAdapter(this, list);
        xlvChat.setAdapter(adapter);

        xlvChat.setPullLoadEnable(false);
        xlvChat.setPullRefreshEnable(false);

        getChatParentList();


    }

    /**
     * 获取最近联系人列表
     */
    private void getChatParentList() {
        // Clearing before the request means an empty reply, an error or a failure leaves the list
        // empty. Switching from a school with 3 contacts to one with none shows 0 rows, not the
        // old 3.
        list.clear();
        adapter.notifyDataSetChanged();
        xlvChat.showRefreshProgress();
        service.toSchoolStationMessageContacts(AuthUtil.getAuth(),
                mySchoolId,
                identityId, identity,
                new Callback<TeacherChatNowModel>() {
                    @Override
                    public void success(TeacherChatNowModel teacherChatNowModel, Response response) {
                        try {
                            xlvChat.stopRefresh();
                            if (teacherChatNowModel != null && "1000".equals(teacherChatNowModel.getCode())) {

                                // An empty or null list needs no else branch, because the rows
                                // were already cleared before the request.
                                if (teacherChatNowModel.getList() != null && teacherChatNowModel.getList().size() != 0) {
                                    list.clear();
                                    list.addAll(teacherChatNowModel.getList());
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (teacherChatNowModel != null) {
                                Util.toastMsg(teacherChatNowModel.getDesc());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        try {
                            xlvChat.stopRefresh();
                            NetErrorUtil.tostError(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @OnItemClick(R.id.xlv_chat)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects every adapter row to be a TeacherChatNowItemModel; the row's realName,
        // identity and id go into the chat model.
        TeacherChatNowItemModel itemModel = (TeacherChatNowItemModel) parent.getAdapter().getItem(position);
        TeacherChatItemModel chatItemModel = new TeacherChatItemModel();
        chatItemModel.setUserIdentity(itemModel.getUserIdentity());
        chatItemModel.setIdentityId(itemModel.getIdentityId());
        chatItemModel.setRealName(itemModel.getRealName());
        Intent intent = new Intent(this, TeacherChatRoomActivity.class);
        intent.putExtra("chatModel", chatItemModel);
        intent.putExtra("sendIdentity", "TEACHER");
        // The sender id is read from model and not from identityId, so this path requires the
        // "model" extra.
        intent.putExtra("sendId", model.getTeacherIdentityId() + "");
        intent.putExtra("mySchoolId", mySchoolId);
        startActivity(intent);
    }

    @OnClick({R.id.iv_teacher_chat_back, R.id.iv_teacher_chat_add, R.id.tv_teacher_chat_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_teacher_chat_back:
                finish();
                break;
            case R.id.tv_teacher_chat_title:
                // The popup is sized to the measured title width, so the menu lines up with the
                // title.
                int width = WindowsUtil.getInstance(TeacherChatActivity.this)
                        .getViewWidth(tvTeacherChatTitle);
                // The first tap creates the popup with the teacher's schools; later taps only
                // update its width. The callback is set on every tap.
                if (titlePopup == null) {
                    titlePopup = new TitlePopup(TeacherChatActivity.this,
                            model.getMyTeachSchools(),
                            width);
                } else {
                    titlePopup.setWidth(width);
                }
                titlePopup.setChooseCallBack(this);
                titlePopup.switchMenu(tvTeacherChatTitle);
                break;
            case R.id.iv_teacher_chat_add:
                // The whole teacher model is passed on, so the contacts screen gets the same
                // schools and identity.
                Intent intent = new Intent(this, TeacherChatContactsActivity.class);
                intent.putExtra("model", model);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSchoolChoose(int position) {
        titlePopup.dismissPopup();
        SchoolTeacherSchoolItemModel itemModel = model.getMyTeachSchools().get(position);
        tvTeacherChatTitle.setText(itemModel.getClassDisplayName());
        mySchoolId = itemModel.getMySchoolId();
        SharedPreferenceService.getInstance().put("HomeworkTitle", itemModel.getClassDisplayName());
        SharedPreferenceService.getInstance().put("mySchoolId", itemModel.getMySchoolId());
        getChatParentList();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, in addition to the load already started in onCreate.
        getChatParentList();
        super.onResume();
    }
}
