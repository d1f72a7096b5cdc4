package org.lannerel.android.School.wx.module.primary_school.model;

/** One tag of a school; agree is "FALSE" while the user has not agreed with it. */
public class PrimarySchoolTagItemModel {
    private String tagId;
    private String tagName;
    private String agree;
    private String agreeNum;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getAgree() {
        return agree;
    }

    public String getAgreeNum() {
        return agreeNum;
    }
}
