/*
 * Robolectric tests that open the class group chat for each role. They check the room title,
 * subtitle, conversation target and member count, plus the names that RongIM's user info provider
 * resolves. openRoom joins these into one "|"-separated string so each test compares a single
 * value.
 */
package org.lannerel.android.School.wx.module.school.chat;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;

import org.junit.Test;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.MenuActivity;
import org.lannerel.android.School.wx.module.school.chatgroup.ChatGroupRoomActivity;
import org.lannerel.android.School.wx.module.school.chatgroup.teacher.ChatGroupActivity;
import org.lannerel.android.School.wx.module.school.chatgroup.teacher.model.ChatMemberModel;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class GroupChatTest extends ChatTestSupport {

    /** Opens the room the app started and gives its title, subtitle, conversation and member count. */
    private static String openRoom() {
        // The member model travels in the Intent the app fired, so the member count comes from the
        // Intent rather than from the screen.
        Intent intent = waitForStart(ChatGroupRoomActivity.class);
        ChatGroupRoomActivity room = start(ChatGroupRoomActivity.class, intent);
        ConversationFragment conversation = (ConversationFragment) room.getSupportFragmentManager().findFragmentById(R.id.conversation);
        return ((TextView) room.findViewById(R.id.tv_app_title)).getText() + "|" + ((TextView) room.findViewById(R.id.tv_app_subtitle)).getText()
                + "|" + conversation.getConversationType() + ":" + conversation.getTargetId()
                + "|" + ((ChatMemberModel) intent.getSerializableExtra("chatMemberModel")).getList().size();
    }

    @Test
    public void parentOpensTheClassGroupFromTheMenu() {
        loggedInAs("13800000001", "parent123");
        click(start(MenuActivity.class, new Intent().putExtra("type", "1").putExtra("parentModel", parentModel()))
                .findViewById(R.id.btn_chat_group));
        // For the parent in class 101, the group target is the class id, and the group has five
        // members.
        assertEquals("班级群聊|" + CLASS_1 + "|GROUP:101|5", openRoom());
        // The logged-in user's id, 1, becomes the IM user id.
        assertEquals("1", RongIM.getCurrentUserId());
        assertEquals(Arrays.asList("李华", "赵敏", "王芳", "陈静", "周强"), Arrays.asList(name("2"), name("3"), name("1"), name("51"), name("52")));
    }

    @Test
    public void teacherChoosesAClassAndOpensItsGroup() {
        loggedInAs("13800000002", "teacher123");
        click(start(MenuActivity.class, new Intent().putExtra("teacherModel", teacherModel())).findViewById(R.id.btn_chat_group));
        ChatGroupActivity groups = start(ChatGroupActivity.class, waitForStart(ChatGroupActivity.class));
        ListView classes = groups.findViewById(R.id.lv_chat_group);
        assertEquals(Arrays.asList(CLASS_1, CLASS_2), textsOf(classes));
        clickRow(classes, CLASS_2);
        // The teacher's room shows the class as its title and an empty subtitle, and class 102 has
        // two members.
        assertEquals(CLASS_2 + "||GROUP:102|2", openRoom());
        assertEquals("刘洋", name("53"));
    }

    private static String name(String userId) {
        // Looks a user up by IM user id and throws if the provider returns null.
        return RongIM.getUserInfoProvider().getUserInfo(userId).getName();
    }
}
