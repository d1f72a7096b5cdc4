package org.lannerel.android.School.wx.module.school.validate.model;

/**
 * One pending parent identity request: the parent, the student and their relation.
 */
public class ValidateItemParentModel {
    private String parentIdentityId;
    private String parentName;
    private String studentName;
    private String relationShip;

    public String getParentIdentityId() {
        return parentIdentityId;
    }

    public String getParentName() {
        return parentName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getRelationShip() {
        return relationShip;
    }
}
