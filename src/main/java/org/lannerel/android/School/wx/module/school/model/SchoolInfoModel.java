package org.lannerel.android.School.wx.module.school.model;

import java.util.List;

/**
 * Reply of toMySchoolList: the classes of one organisation type a parent can register in.
 */
public class SchoolInfoModel {
    private String code;
    private String desc;
    private List<SchoolInfoItemClassModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<SchoolInfoItemClassModel> getList() {
        return list;
    }
}
