/*
 * Reply body holding a result code, its description, and separate parent and teacher contact
 * lists, each reachable only through a getter.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher.model;

import java.util.List;

/**
 * Reply of toGroupChatRoomContacts: a class's parents and teachers.
 */
public class TeacherChatModel {
    private String code;
    private String desc;
    private List<TeacherChatItemModel> parentList;
    private List<TeacherChatItemModel> teacherList;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<TeacherChatItemModel> getParentList() {
        return parentList;
    }

    public List<TeacherChatItemModel> getTeacherList() {
        return teacherList;
    }
}
