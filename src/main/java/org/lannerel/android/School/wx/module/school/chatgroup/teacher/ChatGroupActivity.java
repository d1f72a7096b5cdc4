/*
 * Lists the classes a teacher teaches and opens a class group chat when one is tapped. onCreate
 * copies the classes from the "model" extra into schools and their display names into a parallel
 * list, so a tapped position indexes both. getChats shows the loading dialog and requests the
 * class members. On code "1000" it hands over to connect, which keeps the dialog up while
 * RongIM.connect uses the class token. Only a successful connect starts ChatGroupRoomActivity, and
 * every other path closes the dialog.
 */
package org.lannerel.android.School.wx.module.school.chatgroup.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.api.NetErrorUtil;
import com.alvitia.android.zillacore.libzilla.util.Util;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.school.chatgroup.ChatGroupRoomActivity;
import org.lannerel.android.School.wx.module.school.chatgroup.teacher.model.ChatMemberModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A teacher's class group chats: one row per class taught; a tap loads the members, connects to
 * chat with the class token and opens ChatGroupRoomActivity.
 */
public class ChatGroupActivity extends BaseActivity {

    /**
     * Null when the screen starts without the "model" extra; the class list then stays empty.
     */
    SchoolTeacherItemModel model;
    List<SchoolTeacherSchoolItemModel> schools = new ArrayList<SchoolTeacherSchoolItemModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group);

        TextView tvAppTitle = (TextView) findViewById(R.id.tv_app_title);
        tvAppTitle.setText(R.string.chat_group_title);
        findViewById(R.id.iv_app_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        model = (SchoolTeacherItemModel) getIntent().getSerializableExtra("model");
        List<String> names = new ArrayList<String>();
        if (model != null && model.getMyTeachSchools() != null) {
            schools.addAll(model.getMyTeachSchools());
            for (SchoolTeacherSchoolItemModel itemModel : schools) {
                names.add(itemModel.getClassDisplayName());
            }
        }
        ListView lvChatGroup = (ListView) findViewById(R.id.lv_chat_group);
        lvChatGroup.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        lvChatGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches schools because names was built from it in the same order.
                getChats(schools.get(position));
            }
        });
    }

    /**
     * Loads the members of the class group, then connects with the class token.
     */
    private void getChats(final SchoolTeacherSchoolItemModel itemModel) {
        // The dialog started here is closed only in the callbacks below or in connect's callbacks.
        dialogLoading.startLodingDialog();
        service.getChatRoomMembers(AuthUtil.getAuth(), itemModel.getMySchoolId(), new Callback<ChatMemberModel>() {
            @Override
            public void success(ChatMemberModel chatMemberModel, Response response) {
                // A null reply closes the dialog without any message; a non-null reply with
                // another code shows its description.
                if (chatMemberModel != null && "1000".equals(chatMemberModel.getCode())) {
                    // The dialog stays open across the connect step and is closed by its
                    // callbacks.
                    connect(itemModel, chatMemberModel);
                } else {
                    dialogLoading.stopLodingDialog();
                    if (chatMemberModel != null) Util.toastMsg(chatMemberModel.getDesc());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                dialogLoading.stopLodingDialog();
                NetErrorUtil.tostError(error);
            }
        });
    }

    private void connect(final SchoolTeacherSchoolItemModel itemModel, final ChatMemberModel chatMemberModel) {
        // The token comes from the tapped class, so each class connects with its own token.
        RongIM.connect(itemModel.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                dialogLoading.stopLodingDialog();
                Util.toastMsg("失败");
            }

            @Override
            public void onSuccess(String userId) {
                dialogLoading.stopLodingDialog();
                Intent intent = new Intent(ChatGroupActivity.this, ChatGroupRoomActivity.class);
                // The class, a type value and the member reply travel as extras; the member reply
                // can go as an extra because ChatMemberModel is Serializable.
                intent.putExtra("itemModel", itemModel);
                intent.putExtra("type", 1);
                intent.putExtra("chatMemberModel", chatMemberModel);
                // This screen is not finished, so Back returns to the class list.
                startActivity(intent);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                dialogLoading.stopLodingDialog();
                Util.toastMsg("失败");
            }
        });
    }
}
