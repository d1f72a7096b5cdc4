/*
 * Plain holder for four text values: an unread-message marker, a real name, a user identity and an
 * identity id, with getters, setters and a toString that prints all four.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher.model;

public class TeacherChatNowItemModel {
    /**
     * Kept as a String, not a boolean or count, so whatever text is set is returned unchanged.
     */
    private String hasNotReadMessage;
    private String realName;
    private String userIdentity;
    private String identityId;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHasNotReadMessage() {
        return hasNotReadMessage;
    }

    public void setHasNotReadMessage(String hasNotReadMessage) {
        this.hasNotReadMessage = hasNotReadMessage;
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

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a field that was never set prints as 'null'.
        return "TeacherChatNowItemModel{" +
                "hasNotReadMessage='" + hasNotReadMessage + '\'' +
                ", realName='" + realName + '\'' +
                ", userIdentity='" + userIdentity + '\'' +
                ", identityId='" + identityId + '\'' +
                '}';
    }
}
