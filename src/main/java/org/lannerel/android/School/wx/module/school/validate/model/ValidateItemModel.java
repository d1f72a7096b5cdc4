/*
 * One group in the validation list: a grade label and the parent requests filed under it.
 * parentList may be null; TeacherValidateActivity then stores an empty row list for that group.
 */
package org.lannerel.android.School.wx.module.school.validate.model;

import java.util.List;

public class ValidateItemModel {

    private String grade;

    private List<ValidateItemParentModel> parentList;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public List<ValidateItemParentModel> getParentList() {
        return parentList;
    }

    public void setParentList(List<ValidateItemParentModel> parentList) {
        this.parentList = parentList;
    }

}
