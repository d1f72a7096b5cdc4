package org.lannerel.android.School.wx.module.school.praise.teacher.model;

import java.util.List;

/**
 * Reply of findSchoolPraiseByTeacher: code, desc and one page of praise records.
 */
public class PraiseModel {
    private String code;
    private String desc;
    private List<PraiseItemModel> praiseList;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<PraiseItemModel> getPraiseList() {
        return praiseList;
    }

}
