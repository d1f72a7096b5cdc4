/*
 * Plain holder for one contact row in the parent's contact list response, with every field kept as
 * a String and read and written through getters and setters.
 */
package org.lannerel.android.School.wx.module.school.chat.parent.model;

public class ParentChatNowItemModel {

    /**
     * hasNotReadMessage : 0
     * userIdentity : TEACHER
     * identityId : 81
     */

    private String name;
    /**
     * The count of unread messages, kept as text; the sample value is "0".
     */
    private String hasNotReadMessage;
    /**
     * Copied into the chat model's userIdentity by ParentChatActivity.onItemClick, together with
     * identityId.
     */
    private String userIdentity;
    /**
     * Sent to the chat room as the identity of the other party.
     */
    private String identityId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
