package org.lannerel.android.School.wx.module.primary_school.model;

import java.util.List;

/** Answer of getSchoolTags: one page of schools with their tags. */
public class PrimarySchoolTagsModel {
    private String code;
    private String desc;
    private List<PrimarySchoolTagsItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<PrimarySchoolTagsItemModel> getList() {
        return list;
    }
}
