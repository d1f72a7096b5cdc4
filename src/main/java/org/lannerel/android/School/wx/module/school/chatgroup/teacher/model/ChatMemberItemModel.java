package org.lannerel.android.School.wx.module.school.chatgroup.teacher.model;

import java.io.Serializable;

/**
 * One member of a class group chat: chat user id, name and portrait address.
 */
public class ChatMemberItemModel implements Serializable {
    private String userId;
    private String name;
    private String portraitUri;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPortraitUri() {
        return portraitUri;
    }
}
