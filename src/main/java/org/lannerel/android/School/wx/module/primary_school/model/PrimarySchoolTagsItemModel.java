/*
 * Pairs a school's id and short name with its list of tags; those fields are read-only, while
 * isShowEt starts false and is the only field that can be changed, through setIsShowEt.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

import java.util.List;

/** One school with its tags in the tag list; isShowEt is local. */
public class PrimarySchoolTagsItemModel {
    private String schoolId;
    private String shortName;
    private List<PrimarySchoolTagItemModel> tags;
    private boolean isShowEt;

    public String getSchoolId() {
        return schoolId;
    }

    public String getShortName() {
        return shortName;
    }

    public List<PrimarySchoolTagItemModel> getTags() {
        return tags;
    }

    public boolean isShowEt() {
        return isShowEt;
    }

    public void setIsShowEt(boolean isShowEt) {
        this.isShowEt = isShowEt;
    }
}
