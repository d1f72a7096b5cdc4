/*
 * Holds one district-image entry. schoolId, shortName, briefIntroduction and schoolDistrictPath
 * have getters only and arrive with the answer. isShow has a setter and defaults to false unless
 * the answer carries it, so a row starts collapsed.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

/** A school's district image; isShow (local) tells whether its row is expanded. */
public class DrawItemModel {
    private String schoolId;
    private String shortName;
    private String briefIntroduction;
    private String schoolDistrictPath;
    private boolean isShow;

    public String getSchoolId() {
        return schoolId;
    }

    public String getShortName() {
        return shortName;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public String getSchoolDistrictPath() {
        return schoolDistrictPath;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }
}
