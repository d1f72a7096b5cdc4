/*
 * Serializable so the whole identity answer can travel in an Intent. teacherList uses the element
 * type that SchoolTeacherAdapter draws. Neither list has a default, so a missing list stays null.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the identity-list call: the user's teacher and parent identities.
 */
public class SchoolModel implements Serializable {
    private String code;
    private String desc;
    private List<SchoolTeacherItemModel> teacherList;
    private List<SchoolParentItemModel> parentList;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<SchoolTeacherItemModel> getTeacherList() {
        return teacherList;
    }

    public List<SchoolParentItemModel> getParentList() {
        return parentList;
    }
}
