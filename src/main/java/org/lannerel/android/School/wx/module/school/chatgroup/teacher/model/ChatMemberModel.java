package org.lannerel.android.School.wx.module.school.chatgroup.teacher.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getChatRoomMembers: the members of a class group chat.
 */
public class ChatMemberModel implements Serializable {
    private String code;
    private String desc;
    private List<ChatMemberItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<ChatMemberItemModel> getList() {
        return list;
    }
}
