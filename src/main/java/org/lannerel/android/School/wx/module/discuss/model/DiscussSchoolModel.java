package org.lannerel.android.School.wx.module.discuss.model;

import java.util.List;

/**
 * Answer of findSchoolListByRegionAddr: the schools of a region in list.
 */
public class DiscussSchoolModel {
    private String code;
    private String desc;
    private List<DiscussSchoolItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DiscussSchoolItemModel> getList() {
        return list;
    }
}
