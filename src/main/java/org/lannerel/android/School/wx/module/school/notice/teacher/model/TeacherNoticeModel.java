package org.lannerel.android.School.wx.module.school.notice.teacher.model;

import java.util.List;

/**
 * Reply of findSchoolNoticeByTeacher: code, desc and one page of notices.
 */
public class TeacherNoticeModel {
    private String code;
    private String desc;
    private List<TeacherNoticeItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<TeacherNoticeItemModel> getList() {
        return list;
    }

}
