/*
 * Holds one student of a class, with a name and an identity id, read only through getters.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.model;

/**
 * One student of a class.
 */
public class ContactItemModel {
    private String studentName;
    private String studentIdentityId;

    public String getStudentName() {
        return studentName;
    }

    public String getStudentIdentityId() {
        return studentIdentityId;
    }

}
