/*
 * Describes one school or class that a teacher teaches. Every field is a String, including the id
 * and the two yes-or-no style fields isCheck and isHeadTeacher, so callers compare text rather
 * than numbers or booleans. It implements Serializable because SchoolTeacherItemModel serializes a
 * list of these along with itself.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

import java.io.Serializable;

public class SchoolTeacherSchoolItemModel implements Serializable {
    private String classDisplayName;//班级名字
    /**
     * A String here, while SchoolParentItemModel holds mySchoolId as an int, so passing it to code
     * that expects the int form needs parsing.
     */
    private String mySchoolId;//mySchoolId
    private String token;//token
    private String needGroupChat;//needGroupChat
    private String isCheck;//isCheck
    private String isHeadTeacher;//isHeadTeacher

    public String getClassDisplayName() {
        return classDisplayName;
    }

    public void setClassDisplayName(String classDisplayName) {
        this.classDisplayName = classDisplayName;
    }

    public String getMySchoolId() {
        return mySchoolId;
    }

    public void setMySchoolId(String mySchoolId) {
        this.mySchoolId = mySchoolId;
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

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getIsHeadTeacher() {
        return isHeadTeacher;
    }

    public void setIsHeadTeacher(String isHeadTeacher) {
        this.isHeadTeacher = isHeadTeacher;
    }
}
