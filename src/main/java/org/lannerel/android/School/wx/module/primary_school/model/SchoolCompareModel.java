/*
 * Wraps the reply's status code and description together with a list of SchoolItemModel entries;
 * each field is exposed through a getter only.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

import java.util.List;

/** Answer of toComparisonBySchoolName: the schools matching a name. */
public class SchoolCompareModel {
    private String code;
    private String desc;
    private List<SchoolItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<SchoolItemModel> getList() {
        return list;
    }
}
