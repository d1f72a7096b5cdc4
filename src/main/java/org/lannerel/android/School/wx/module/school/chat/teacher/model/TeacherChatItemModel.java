/*
 * Plain holder of a contact's name, identity, identity id and phone number, read and written
 * through getters and setters, except that phoneNum has only a getter. It is Serializable so that
 * an instance can travel as an Intent extra.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher.model;

import java.io.Serializable;

/**
 * One contact (parent or teacher) of a class; also the chat partner handed to TeacherChatRoomActivity.
 */
public class TeacherChatItemModel implements Serializable {
    private String realName;
    private String userIdentity;
    private String identityId;
    private String phoneNum;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
