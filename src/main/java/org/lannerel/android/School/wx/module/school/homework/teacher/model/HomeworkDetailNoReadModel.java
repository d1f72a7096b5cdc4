package org.lannerel.android.School.wx.module.school.homework.teacher.model;

/**
 * A student whose family has not yet read a homework or notice.
 */
public class HomeworkDetailNoReadModel {
    private String studentName;

    public String getStudentName() {
        return studentName;
    }

}
