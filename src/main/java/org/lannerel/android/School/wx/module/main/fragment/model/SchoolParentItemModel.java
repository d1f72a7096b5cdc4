/*
 * Carries one class that a parent is linked to: its display name, an int school id, several unread
 * counts, a layout size, a token, a group-chat flag and a parent identity id. It implements
 * Serializable so the whole object can be passed in an Intent or Bundle, and every field is of a
 * type that serializes with it. SchoolParentAdapter reads classDisplayName, agencyNum and size for
 * each row. Every other field here is held only through its plain getter and setter.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

import java.io.Serializable;

public class SchoolParentItemModel implements Serializable {
    private String classDisplayName;//班级名字
    /**
     * SchoolParentAdapter hides the count badge when this is 0 and shows the number otherwise.
     */
    private int agencyNum;//未读指派数量
    /**
     * An int here, while SchoolTeacherSchoolItemModel holds mySchoolId as a String, so code that
     * moves ids between the two must convert them.
     */
    private int mySchoolId;//mySchoolId
    private int stationMessageNum;//站内信数量
    private int noticeUnReadNum;//公告未读数量
    private int praiseUnReadNum;//赞未读数量
    /**
     * SchoolParentAdapter reads this. 1 gives a window-wide row with a wider name; any other value
     * gives a row that fills the half-width panel.
     */
    private int size;//size
    private int assignmentUnReadNum;//作业未读数量
    private String token;//token
    /**
     * Stored as text, not as a boolean, so callers compare its string value.
     */
    private String needGroupChat;
    private String parentIdentityId;

    public int getMySchoolId() {
        return mySchoolId;
    }

    public void setMySchoolId(int mySchoolId) {
        this.mySchoolId = mySchoolId;
    }

    public String getClassDisplayName() {
        return classDisplayName;
    }

    public void setClassDisplayName(String classDisplayName) {
        this.classDisplayName = classDisplayName;
    }

    public int getAgencyNum() {
        return agencyNum;
    }

    public void setAgencyNum(int agencyNum) {
        this.agencyNum = agencyNum;
    }

    public int getStationMessageNum() {
        return stationMessageNum;
    }

    public void setStationMessageNum(int stationMessageNum) {
        this.stationMessageNum = stationMessageNum;
    }

    public int getNoticeUnReadNum() {
        return noticeUnReadNum;
    }

    public void setNoticeUnReadNum(int noticeUnReadNum) {
        this.noticeUnReadNum = noticeUnReadNum;
    }

    public int getPraiseUnReadNum() {
        return praiseUnReadNum;
    }

    public void setPraiseUnReadNum(int praiseUnReadNum) {
        this.praiseUnReadNum = praiseUnReadNum;
    }

    public int getAssignmentUnReadNum() {
        return assignmentUnReadNum;
    }

    public void setAssignmentUnReadNum(int assignmentUnReadNum) {
        this.assignmentUnReadNum = assignmentUnReadNum;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNeedGroupChat() {
        return needGroupChat;
    }

    public void setNeedGroupChat(String needGroupChat) {
        this.needGroupChat = needGroupChat;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getParentIdentityId() {
        return parentIdentityId;
    }

    public void setParentIdentityId(String parentIdentityId) {
        this.parentIdentityId = parentIdentityId;
    }
}
