/*
 * Carries one chat message as text fields: its content and type, read state and times, a
 * display-time field, a message id, a school id and a head path. It also names the sending and the
 * receiving user, each by id, identity, identity id and name. Every setter stores what it is given
 * without checks or conversion, and every getter returns it as stored, so any null or format rule
 * belongs to the code that fills and reads it.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher.model;

/**
 * 聊天记录/历史
 */
public class TeacherChatRecordItemModel {

    /**
     * Stored as raw text; nothing here turns it into a URI or checks that it is one.
     */
    private String headPath;
    /**
     * Read state is text, not a boolean, so callers must compare it against whatever values the
     * data source sends.
     */
    private String isRead;
    private String messageContent;
    /**
     * Any type string is accepted; this class defines no list of valid message types.
     */
    private String messageType;
    private String mySchoolId;
    /**
     * readDt and sendDt stay as the received text, and showDt holds the day that the chat room
     * takes from sendDt; nothing here parses them, so sorting on them is plain string order.
     */
    private String readDt;
    /**
     * These four receive fields describe the recipient and mirror the four send fields, so a
     * message is attributed by comparing ids, not names.
     */
    private String receiveUserId;
    private String receiveUserIdentity;
    private String receiveUserIdentityId;
    private String receiveUserName;
    /**
     * Message identifier as a string; no uniqueness is enforced here.
     */
    private String schoolStationMessageId;
    private String sendDt;
    private String sendUserId;
    private String sendUserIdentity;
    private String sendUserIdentityId;
    private String sendUserName;
    /**
     * Set only through its setter; this class never derives it from the other dates.
     */
    private String showDt;

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMySchoolId() {
        return mySchoolId;
    }

    public void setMySchoolId(String mySchoolId) {
        this.mySchoolId = mySchoolId;
    }

    public String getReadDt() {
        return readDt;
    }

    public void setReadDt(String readDt) {
        this.readDt = readDt;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveUserIdentity() {
        return receiveUserIdentity;
    }

    public void setReceiveUserIdentity(String receiveUserIdentity) {
        this.receiveUserIdentity = receiveUserIdentity;
    }

    public String getReceiveUserIdentityId() {
        return receiveUserIdentityId;
    }

    public void setReceiveUserIdentityId(String receiveUserIdentityId) {
        this.receiveUserIdentityId = receiveUserIdentityId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getSchoolStationMessageId() {
        return schoolStationMessageId;
    }

    public void setSchoolStationMessageId(String schoolStationMessageId) {
        this.schoolStationMessageId = schoolStationMessageId;
    }

    public String getSendDt() {
        return sendDt;
    }

    public void setSendDt(String sendDt) {
        this.sendDt = sendDt;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserIdentity() {
        return sendUserIdentity;
    }

    public void setSendUserIdentity(String sendUserIdentity) {
        this.sendUserIdentity = sendUserIdentity;
    }

    public String getSendUserIdentityId() {
        return sendUserIdentityId;
    }

    public void setSendUserIdentityId(String sendUserIdentityId) {
        this.sendUserIdentityId = sendUserIdentityId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public String getShowDt() {
        return showDt;
    }

    public void setShowDt(String showDt) {
        this.showDt = showDt;
    }
}
