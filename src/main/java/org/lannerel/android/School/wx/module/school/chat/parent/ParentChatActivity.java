/*
 * Shows a parent the teachers they have message threads with, and opens a chat room with the
 * teacher whose row is tapped. onCreate inflates the layout and binds the views, then initViews
 * reads the SchoolParentItemModel passed in the "model" extra, attaches the adapter to the shared
 * list and starts a load. onResume loads again, so on first start two requests go out, and one
 * more goes out each time the screen returns. getChatTeacherList fills the list from the service,
 * and onItemClick copies the tapped row into a TeacherChatItemModel and hands it, with the
 * parent's id and school id, to TeacherChatRoomActivity.
 */
package org.lannerel.android.School.wx.module.school.chat.parent;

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
import com.alvitia.android.zillacore.libzilla.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.BaseActivity;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.school.chat.parent.adapter.ParentChatNowAdapter;
import org.lannerel.android.School.wx.module.school.chat.parent.model.ParentChatNowItemModel;
import org.lannerel.android.School.wx.module.school.chat.parent.model.ParentChatNowModel;
import org.lannerel.android.School.wx.module.school.chat.teacher.TeacherChatRoomActivity;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatItemModel;
import org.lannerel.android.School.wx.util.AuthUtil;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ParentChatActivity extends BaseActivity {

    @InjectView(R.id.tv_app_title)
    TextView tvAppTitle;
    @InjectView(R.id.xlv_chat)
    XListView xlvChat;
    @InjectView(R.id.ll_parent_chat_list)
    LinearLayout llParentChatList;
    @InjectView(R.id.iv_app_back)
    ImageView ivAppBack;
    @InjectView(R.id.iv_app_edit)
    ImageView ivAppEdit;

    /**
     * Rows backing the adapter. The success handler clears and refills this list in place and then
     * calls notifyDataSetChanged; it never assigns a new list.
     */
    List<ParentChatNowItemModel> list = new ArrayList<>();

    ParentChatNowAdapter adapter;

    /**
     * mySchoolId用于发送消息时候的参数
     */
    String mySchoolId;
    /**
     * Stays null if the "model" extra is absent; parentIdentityId and mySchoolId then stay null as
     * well.
     */
    SchoolParentItemModel model;
    String parentIdentityId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_chat);
        // Views must be injected before initViews, because initViews uses tvAppTitle and xlvChat.
        ButterKnife.inject(this);
        initViews();
    }

    private void initViews() {
        model = (SchoolParentItemModel) getIntent().getSerializableExtra("model");
        if (model != null) {
            parentIdentityId = model.getParentIdentityId();
            // Converts the school id to a String so it can go into the chat room intent.
            mySchoolId = model.getMySchoolId() + "";
            tvAppTitle.setText(getResources().getString(R.string.chat_title));
        }
        adapter = new ParentChatNowAdapter(this, list);
        xlvChat.setAdapter(adapter);

        // Both pull gestures are off, so the list reloads only through the calls to
        // getChatTeacherList.
        xlvChat.setPullLoadEnable(false);
        xlvChat.setPullRefreshEnable(false);

        getChatTeacherList();
    }


    /**
     * 获取消息列表
     */
    private void getChatTeacherList() {
        // The refresh indicator starts here, and both callbacks stop it.
        xlvChat.showRefreshProgress();
        // The request is asynchronous. Retrofit 1 on Android delivers the callback on the main
        // thread, so the list and adapter are touched there.
        service.getStationMessageContactTeachers(AuthUtil.getAuth(),
                parentIdentityId, new Callback<ParentChatNowModel>() {
                    @Override
                    public void success(ParentChatNowModel parentChatNowModel, Response response) {
                        try {
                            xlvChat.stopRefresh();
                            // "1000" marks a successful reply. A non-null reply with any other
                            // code shows its description as a toast, and a null reply only stops
                            // the refresh.
                            if (parentChatNowModel != null && "1000".equals(parentChatNowModel.getCode())) {
                                // A null or empty list clears the rows already shown.
                                if (parentChatNowModel.getList() != null && parentChatNowModel.getList().size() != 0) {
                                    list.clear();
                                    list.addAll(parentChatNowModel.getList());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    list.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            } else if (parentChatNowModel != null) {
                                Util.toastMsg(parentChatNowModel.getDesc());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        try {
                            xlvChat.stopRefresh();
                            // On a network error the rows already shown stay as they were.
                            NetErrorUtil.tostError(error);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    @OnItemClick(R.id.xlv_chat)
    void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast expects every row in the adapter to be a ParentChatNowItemModel.
        ParentChatNowItemModel itemModel = (ParentChatNowItemModel) parent.getAdapter().getItem(position);
        TeacherChatItemModel chatItemModel = new TeacherChatItemModel();
        chatItemModel.setUserIdentity(itemModel.getUserIdentity());
        chatItemModel.setIdentityId(itemModel.getIdentityId());
        // The row's name becomes the chat model's realName.
        chatItemModel.setRealName(itemModel.getName());
        Intent intent = new Intent(this, TeacherChatRoomActivity.class);
        intent.putExtra("chatModel", chatItemModel);
        // A null parentIdentityId becomes the text "null" through this concatenation.
        intent.putExtra("sendId", parentIdentityId + "");
        // The sender is always marked "PARENT" from this screen.
        intent.putExtra("sendIdentity", "PARENT");
        intent.putExtra("mySchoolId", mySchoolId);
        startActivity(intent);
    }

    @OnClick({R.id.iv_app_back, R.id.tv_app_title})
    void onClick(View view) {
        // Both the back icon and the title close the screen.
        switch (view.getId()) {
            case R.id.iv_app_back:
                finish();
                break;
            case R.id.tv_app_title:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        // Reloads the contacts before super.onResume, so the unread state shown is refreshed each
        // time the screen comes back.
        getChatTeacherList();
        super.onResume();
    }
}
