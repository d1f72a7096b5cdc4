package org.lannerel.android.School.wx.module.school.chat.teacher.model;

import java.util.List;

/**
 * Reply of toSchoolStationMessageContacts: a teacher's recent contacts in one class.
 */
public class TeacherChatNowModel {
    private String code;
    private String desc;
    private List<TeacherChatNowItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<TeacherChatNowItemModel> getList() {
        return list;
    }
}
