package org.lannerel.android.School.wx.module.school.praise.teacher.model;

import java.util.List;

/**
 * Reply of findStudentList: code, desc and the students of a class.
 */
public class ContactModel {
    private String code;
    private String desc;
    private List<ContactItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<ContactItemModel> getList() {
        return list;
    }

}
