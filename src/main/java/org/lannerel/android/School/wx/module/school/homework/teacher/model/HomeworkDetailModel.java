/*
 * Holds the reply to one homework's detail request: a status code and message, the publish time,
 * course picture path, text and teacher name, the attachments, and the students whose families
 * have or have not read it. No setter or constructor assigns these fields, so they are filled only
 * when the reply is converted into this object.
 */
package org.lannerel.android.School.wx.module.school.homework.teacher.model;

import java.util.List;

/**
 * Reply of findSchoolAssignmentDetail: one homework with its files and, for a teacher, who has read it.
 */
public class HomeworkDetailModel {
    private String code;
    private String desc;
    private String publishDt;//发布时间
    private String teachCoursePath;//课程图片
    private String content;//内容
    private String teacherName;//老师姓名
    /**
     * Each entry gives a file type, its path on the image host and, for audio, its length.
     */
    private List<HomeworkDetailFileModel> fileList;//附件
    /**
     * A field missing from the reply stays null, so the getters can return null instead of an
     * empty list.
     */
    private List<HomeworkDetailReadModel> readStudentList;//已读
    private List<HomeworkDetailNoReadModel> notReadStudentList;//未读

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public String getTeachCoursePath() {
        return teachCoursePath;
    }

    public String getContent() {
        return content;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public List<HomeworkDetailFileModel> getFileList() {
        return fileList;
    }

    public List<HomeworkDetailReadModel> getReadStudentList() {
        return readStudentList;
    }

    public List<HomeworkDetailNoReadModel> getNotReadStudentList() {
        return notReadStudentList;
    }

}
