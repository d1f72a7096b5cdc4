/*
 * Holds the reply's status code, its description text and the list of tag entries for one school;
 * each field has a getter but no setter.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

import java.util.List;

/** Answer of getTags: the tags of one school. */
public class PrimarySchoolTagModel {
    private String code;
    private String desc;
    private List<PrimarySchoolTagItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<PrimarySchoolTagItemModel> getList() {
        return list;
    }
}
