/*
 * Opens a group chat screen. It reads the launch models from the intent, chooses the title and the
 * room id by the integer type extra, and copies the passed member list. It then points the
 * layout's conversation fragment at a group conversation for that room id and registers a user
 * info provider that answers from the copied members. initViews has to set roomId before
 * enterFragment builds the URI.
 */
package org.lannerel.android.School.wx.module.school.chatgroup;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.school.chatgroup.teacher.model.ChatMemberItemModel;
import org.lannerel.android.School.wx.module.school.chatgroup.teacher.model.ChatMemberModel;

public class ChatGroupRoomActivity extends BaseActivity {

    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.tv_app_subtitle)
    TextView tvAppSubtitle;

    SchoolTeacherSchoolItemModel itemModel;
    SchoolParentItemModel parentItemModel;
    ChatMemberModel memberModel;
    int type;
    /**
     * Filled once in initViews. The provider reads it on every lookup.
     */
    List<ChatMemberItemModel> list = new ArrayList<ChatMemberItemModel>();
    private Conversation.ConversationType mConversationType;
    /**
     * Stays empty when the type is neither 1 nor 2 or the matching model is null, so the
     * conversation URI then carries an empty targetId.
     */
    String roomId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_group_room);
        // Must follow setContentView, because injection looks the views up in the layout set
        // there.
        ButterKnife.inject(this);

        initViews();

    }

    private void initViews() {
        itemModel = (SchoolTeacherSchoolItemModel) getIntent().getSerializableExtra("itemModel");
        parentItemModel = (SchoolParentItemModel) getIntent().getSerializableExtra("itemParentModel");
        memberModel = (ChatMemberModel) getIntent().getSerializableExtra("chatMemberModel");

        // A missing extra gives -1, which falls to the default branch and leaves the title and
        // roomId untouched.
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 1:
                if (itemModel != null) {
                    tvAppTitle.setText(itemModel.getClassDisplayName());
                    roomId = itemModel.getMySchoolId();
                }
                break;
            case 2:
                if (parentItemModel != null) {
                    tvAppTitle.setText(getResources().getString(R.string.menu_title));
                    tvAppSubtitle.setText(parentItemModel.getClassDisplayName());
                    // Concatenating with "" turns the value into text; a null becomes the text
                    // null.
                    roomId = parentItemModel.getMySchoolId() + "";
                }

                break;
            default:
                break;
        }
        // Guards against a missing model or list, so the member list can stay empty and every
        // lookup returns null.
        if (memberModel != null && memberModel.getList() != null && memberModel.getList().size() != 0) {
            list.addAll(memberModel.getList());
        }

        enterFragment();

        setRongIm();
    }


    /**
     * 加载群组会话 ConversationFragment
     */
    private void enterFragment() {

        ConversationFragment fragment = (ConversationFragment) getSupportFragmentManager().findFragmentById(R.id.conversation);
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath("group")
                .appendQueryParameter("targetId", roomId).build();
        fragment.setUri(uri);

    }

    private void setRongIm() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Linear scan returning the first member whose id matches. For ids a and b with
                // userId b it builds info from the second entry. With no match it returns null.
                UserInfo info = null;
                for (int i = 0; i < list.size(); i++) {
                    ChatMemberItemModel itemModel = list.get(i);
                    if (userId.equals(itemModel.getUserId())) {
                        info = new UserInfo(itemModel.getUserId(), itemModel.getName(), Uri.parse(itemModel.getPortraitUri()));
                        break;
                    }
                }
                return info;
            }
        }, false);
    }


    /**
     * Both the back icon and the title close the screen.
     */
    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_app_back:
                /**
                 * 返回
                 */
                finish();
                break;
            case R.id.tv_app_title:
                /**
                 * 返回
                 */
                finish();
                break;

        }
    }


}
