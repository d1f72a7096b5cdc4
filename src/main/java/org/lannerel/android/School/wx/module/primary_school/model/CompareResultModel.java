package org.lannerel.android.School.wx.module.primary_school.model;

import java.util.List;

/** Answer of toSchoolComparison: the compared schools in the order of the ids sent. */
public class CompareResultModel {
    private String code;
    private String desc;
    private List<CompareResultItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<CompareResultItemModel> getList() {
        return list;
    }
}
