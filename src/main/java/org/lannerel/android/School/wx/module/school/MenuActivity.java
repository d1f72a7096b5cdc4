/*
 * Shows a menu of school features and opens the teacher or parent version of each one, based on
 * the type extra read at creation. Type "1" is the parent path, which hides the publish button and
 * passes the parent model. Any other value, including a missing one, passes the teacher model. On
 * the parent path the group chat button does not open a screen directly. It loads the chat room
 * members from the service, connects to RongIM with the parent's token, and only then opens the
 * room, keeping a loading dialog up across both asynchronous steps.
 */
package org.lannerel.android.School.wx.module.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.school.chat.parent.ParentChatActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatActivity;
import org.lannerel.android.School.wx.module.school.chatgroup.ChatGroupRoomActivity;
import org.lannerel.android.School.wx.module.school.chatgroup.teacher.ChatGroupActivity;
import org.lannerel.android.School.wx.module.school.chatgroup.teacher.model.ChatMemberModel;
import org.lannerel.android.School.wx.module.school.homework.parent.ParentHomeworkListActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.HomeworkListActivity;
import org.lannerel.android.School.wx.module.school.homework.teacher.PublishHomeWorkActivity;
import org.lannerel.android.School.wx.module.school.notice.parent.ParentNoticeListActivity;
import org.lannerel.android.School.wx.module.school.notice.teacher.TeacherNoticeListActivity;
import org.lannerel.android.School.wx.module.school.praise.parent.ParentPraiseListActivity;
import org.lannerel.android.School.wx.module.school.praise.teacher.TeacherPraiseActivity;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MenuActivity extends BaseActivity {
    /**
     * Both models come from the intent extras and either may be null. Each click uses only the one
     * that matches type.
     */
    SchoolTeacherItemModel teacherModel;
    SchoolParentItemModel parentModel;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_menu_old);
        ButterKnife.inject(this);

        // The casts assume the caller stored these exact serializable types; a different type
        // under the same key throws ClassCastException.
        teacherModel = (SchoolTeacherItemModel) getIntent().getSerializableExtra("teacherModel");
        parentModel = (SchoolParentItemModel) getIntent().getSerializableExtra("parentModel");
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            // With the button gone, parents cannot reach the publish case in onClick.
            findViewById(R.id.btn_publish).setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_publish, R.id.btn_homework, R.id.btn_notice, R.id.btn_praise, R.id.btn_chat, R.id.btn_chat_group})
    void onClick(View view) {

        // Every branch that starts a screen passes its model under the same key, model.
        Intent intent = new Intent();
        switch (view.getId()) {

            //教师端出作业
            case R.id.btn_publish:
                intent.putExtra("model", teacherModel);
                intent.setClass(MenuActivity.this, PublishHomeWorkActivity.class);
                startActivity(intent);
                break;

            //查看作业
            case R.id.btn_homework:
                if ("1".equals(type)) {
                    intent.putExtra("model", parentModel);
                    intent.setClass(MenuActivity.this, ParentHomeworkListActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("model", teacherModel);
                    intent.setClass(MenuActivity.this, HomeworkListActivity.class);
                    startActivity(intent);
                }
                break;

            //通知
            case R.id.btn_notice:
                if ("1".equals(type)) {
                    intent.putExtra("model", parentModel);
                    intent.setClass(MenuActivity.this, ParentNoticeListActivity.class);
                    startActivity(intent);

                } else {
                    intent.putExtra("model", teacherModel);
                    intent.setClass(MenuActivity.this, TeacherNoticeListActivity.class);
                    startActivity(intent);

                }
                break;

            //宝贝表现
            case R.id.btn_praise:
                if ("1".equals(type)) {
                    intent.putExtra("model", parentModel);
                    intent.setClass(MenuActivity.this, ParentPraiseListActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("model", teacherModel);
                    intent.setClass(MenuActivity.this, TeacherPraiseActivity.class);
                    startActivity(intent);
                }
                break;

            //与老师聊天
            case R.id.btn_chat:
                if ("1".equals(type)) {
                    intent.putExtra("model", parentModel);
                    intent.setClass(MenuActivity.this, ParentChatActivity.class);
                    startActivity(intent);
                } else {
                    intent.putExtra("model", teacherModel);
                    intent.setClass(MenuActivity.this, TeacherChatActivity.class);
                    startActivity(intent);
                }
                break;

            //群聊
            case R.id.btn_chat_group:
                if ("1".equals(type)) {
                    // When parentModel is null, mySchoolId keeps its previous value, which is null
                    // on the first tap, and the request sends that value.
                    if (null != parentModel) {
                        mySchoolId = parentModel.getMySchoolId() + "";
                    }
                    getChats();
                } else {
                    intent.putExtra("model", teacherModel);
                    intent.setClass(MenuActivity.this, ChatGroupActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Set just before getChats and read by it, so the request uses the school id from the latest
     * parent group-chat tap.
     */
    String mySchoolId;

    /**
     * 获取聊天室成员
     */
    private void getChats() {
        // The dialog stays up until the request fails, returns a non-success code, or the RongIM
        // connection reports back.
        dialogLoading.startLodingDialog();
        service.getChatRoomMembers(AuthUtil.getAuth(), mySchoolId, new Callback<ChatMemberModel>() {
            @Override
            public void success(final ChatMemberModel chatMemberModel, Response response) {
                try {
                    // Only code "1000" counts as success. Any other code shows the server's desc
                    // text, and a null body just closes the dialog.
                    if (chatMemberModel != null && "1000".equals(chatMemberModel.getCode())) {
                        initRongYun(chatMemberModel);

                    } else {
                        dialogLoading.stopLodingDialog();
                        if (chatMemberModel != null) Util.toastMsg(chatMemberModel.getDesc());
                    }
                } catch (Exception e) {
                    // Exceptions are printed and swallowed; the dialog state is not touched here.
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                try {
                    dialogLoading.stopLodingDialog();
                    // The dialog is closed before the error is passed to NetErrorUtil, so an
                    // exception there still leaves it closed.
                    NetErrorUtil.tostError(error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 融云连接
     */
    private void initRongYun(final ChatMemberModel chatMemberModel) {
        try {
            // The connection uses the parent's token. A null parentModel throws here, and the
            // catch below logs it and hides the dialog.
            RongIM.connect(parentModel.getToken(), new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    // A rejected token only closes the dialog and shows no message.
                    dialogLoading.stopLodingDialog();
                }

                @Override
                public void onSuccess(String userId) {
                    dialogLoading.stopLodingDialog();
                    Intent intent = new Intent(MenuActivity.this, ChatGroupRoomActivity.class);
                    intent.putExtra("itemParentModel", parentModel);
                    // The room screen receives type as the integer 2, unlike the string type extra
                    // of this activity. The member list fetched earlier goes with it.
                    intent.putExtra("type", 2);
                    intent.putExtra("chatMemberModel", chatMemberModel);
                    startActivity(intent);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    dialogLoading.stopLodingDialog();
                    Util.toastMsg("失败");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            dialogLoading.stopLodingDialog();
        }
    }
}
