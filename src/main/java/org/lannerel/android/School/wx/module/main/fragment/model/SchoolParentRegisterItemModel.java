/*
 * Holds one student registration a parent has filled in: the student identity id, school name,
 * filled-in name and relationship, all as strings. It implements Serializable so it can be passed
 * whole between screens. It has only plain getters and setters, so unset fields read as null.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

import java.io.Serializable;

public class SchoolParentRegisterItemModel implements Serializable {
    private String studentIdentityId;
    private String schoolName;
    private String fillName;
    private String relationShip;

    public String getStudentIdentityId() {
        return studentIdentityId;
    }

    public void setStudentIdentityId(String studentIdentityId) {
        this.studentIdentityId = studentIdentityId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getFillName() {
        return fillName;
    }

    public void setFillName(String fillName) {
        this.fillName = fillName;
    }

    public String getRelationShip() {
        return relationShip;
    }

    public void setRelationShip(String relationShip) {
        this.relationShip = relationShip;
    }
}
