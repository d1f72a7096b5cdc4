package org.lannerel.android.School.wx.module.school.model;

import java.util.List;

/**
 * Reply of findCommonOrgType: the organisation types (sent back as commonOrgType).
 */
public class SchoolTypeModel {
    private String code;
    private String desc;
    private List<String> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<String> getList() {
        return list;
    }
}
