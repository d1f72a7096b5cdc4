package org.lannerel.android.School.wx.module.school.homework.teacher.model;

/**
 * A student whose family has read a homework or notice.
 */
public class HomeworkDetailReadModel {
    private String studentName;

    public String getStudentName() {
        return studentName;
    }

}
