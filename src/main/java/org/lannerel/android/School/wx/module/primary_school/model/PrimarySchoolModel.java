/*
 * Holds one page of schools with the reply's status code and description text; all three fields
 * are read through getters and none has a setter.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

import java.util.List;

/** Answer of getSchools / getSchoolsBySearch: one page of schools. */
public class PrimarySchoolModel {
    private String code;
    private String desc;
    private List<PrimarySchoolItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<PrimarySchoolItemModel> getList() {
        return list;
    }
}
