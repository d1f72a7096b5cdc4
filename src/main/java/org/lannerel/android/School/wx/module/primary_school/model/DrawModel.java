package org.lannerel.android.School.wx.module.primary_school.model;

import java.util.List;

/** Answer of toSchoolDistrictImg: one page of school district images. */
public class DrawModel {
    private String code;
    private String desc;
    private List<DrawItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DrawItemModel> getList() {
        return list;
    }
}
