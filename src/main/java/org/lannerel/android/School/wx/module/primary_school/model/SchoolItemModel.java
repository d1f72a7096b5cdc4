/*
 * Read-only value holding a school's id, type and short name; the fields have getters but no
 * setters.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

/** A school offered for comparison. */
public class SchoolItemModel {
    private String schoolId;
    private String schoolType;
    private String shortName;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getShortName() {
        return shortName;
    }
}
