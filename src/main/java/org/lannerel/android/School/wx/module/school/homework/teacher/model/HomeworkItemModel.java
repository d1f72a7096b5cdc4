package org.lannerel.android.School.wx.module.school.homework.teacher.model;

import java.io.Serializable;

/**
 * One homework in a list; passed to the detail screens in the "model" extra.
 */
public class HomeworkItemModel implements Serializable {
    private String schoolAssignmentId;//作业Id
    private String publishDt;//发布时间
    private String content;//内容
    private String teacherName;//老师姓名
    private String teachCoursePath;//课程图片
    private String readStatus;//家长查看状态 READ/UNREAD
    private String isMySelf;//是否本人发布 TRUE/FALSE

    public String getSchoolAssignmentId() {
        return schoolAssignmentId;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public String getContent() {
        return content;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeachCoursePath() {
        return teachCoursePath;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getIsMySelf() {
        return isMySelf;
    }

}
