package org.lannerel.android.School.wx.module.school.chat.teacher.model;

import java.util.List;

/**
 * Reply of toSchoolStationMessageBySenderAndReceicer: one page of messages between two users, newest first.
 */
public class TeacherChatRecordModel {
    private String code;
    private String desc;
    private List<TeacherChatRecordItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<TeacherChatRecordItemModel> getList() {
        return list;
    }
}
