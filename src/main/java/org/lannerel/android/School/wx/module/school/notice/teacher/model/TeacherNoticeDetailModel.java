/*
 * Holds the detail of one notice: a code and desc pair, the notice id, the teacher's name, the
 * publish time and the content. It also holds the students split into a read list and a not-read
 * list, which reuse the homework detail student types. Every field is a plain get/set pair with no
 * checks, so any of them may be null until set.
 */
package org.lannerel.android.School.wx.module.school.notice.teacher.model;

import java.util.List;

import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailNoReadModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailReadModel;

/**
 * Teacher notice detail model
 */
public class TeacherNoticeDetailModel {
    private String code;
    private String desc;
    private String schoolNoticeId;
    private String teacherName;
    private String publishDt;
    private String content;
    /**
     * The setters store the given list itself rather than a copy, so later changes made through
     * that list show here too.
     */
    private List<HomeworkDetailReadModel> readStudentList;
    private List<HomeworkDetailNoReadModel> notReadStudentList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSchoolNoticeId() {
        return schoolNoticeId;
    }

    public void setSchoolNoticeId(String schoolNoticeId) {
        this.schoolNoticeId = schoolNoticeId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(String publishDt) {
        this.publishDt = publishDt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<HomeworkDetailReadModel> getReadStudentList() {
        return readStudentList;
    }

    public void setReadStudentList(List<HomeworkDetailReadModel> readStudentList) {
        this.readStudentList = readStudentList;
    }

    public List<HomeworkDetailNoReadModel> getNotReadStudentList() {
        return notReadStudentList;
    }

    public void setNotReadStudentList(List<HomeworkDetailNoReadModel> notReadStudentList) {
        this.notReadStudentList = notReadStudentList;
    }
}
