/*
 * Holds one compared school's values, all as strings with getters only, including clickNum. With
 * no setters or constructor, these fields can only be filled reflectively, as by a JSON converter.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

/** One compared school; clickNum is an integer string. */
public class CompareResultItemModel {
    private String shortName;
    private String clickNum;
    private String fee;
    private String faculty;
    private String tags;
    private String middleSchool;
    private String buildDt;

    public String getShortName() {
        return shortName;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getFee() {
        return fee;
    }

    public String getFaculty() {
        return faculty;
    }

    public String getTags() {
        return tags;
    }

    public String getMiddleSchool() {
        return middleSchool;
    }

    public String getBuildDt() {
        return buildDt;
    }
}
