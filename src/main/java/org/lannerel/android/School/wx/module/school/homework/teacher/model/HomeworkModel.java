package org.lannerel.android.School.wx.module.school.homework.teacher.model;

import java.util.List;

/**
 * Reply of the homework list requests (parent and teacher): code, desc and one page of homework.
 */
public class HomeworkModel {
    private String code;
    private String desc;
    private List<HomeworkItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<HomeworkItemModel> getList() {
        return list;
    }

}
