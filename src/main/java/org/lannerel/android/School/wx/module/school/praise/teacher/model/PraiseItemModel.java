package org.lannerel.android.School.wx.module.school.praise.teacher.model;

/**
 * One praise, gift or comment a teacher gave a student; showComment is kept on the client only.
 */
public class PraiseItemModel {
    private String praiseDt;//时间
    private String studentName;
    private String teacherName;
    private String praiseType;//PRAISE/GIFT/COMMENT
    private String giftPath;
    private String isMySelf;//TRUE/FALSE
    private String comment;//评语
    private String showComment;//本地:是否显示评语 0/1

    public String getPraiseDt() {
        return praiseDt;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getPraiseType() {
        return praiseType;
    }

    public String getGiftPath() {
        return giftPath;
    }

    public String getIsMySelf() {
        return isMySelf;
    }

    public String getComment() {
        return comment;
    }

    public String getShowComment() {
        return showComment;
    }

    public void setShowComment(String showComment) {
        this.showComment = showComment;
    }

}
