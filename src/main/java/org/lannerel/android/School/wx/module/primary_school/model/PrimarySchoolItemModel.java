/*
 * Plain data holder for one school in a list page: id, type, short name and full name, read
 * through getters; only the full name has a setter, so it alone can be replaced after loading.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

/** One school row of the school list and the search result. */
public class PrimarySchoolItemModel {
    private String schoolId;
    private String schoolType;
    private String shortName;
    private String schoolName;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getShortName() {
        return shortName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
