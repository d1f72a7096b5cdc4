package org.lannerel.android.School.wx.module.school.praise.parent.model;

/**
 * One teacher's comment on the child, as shown in the parent's praise overview.
 */
public class ParentPraiseCommentItemModel {
    private String teacherHeadPath;
    private String teacherName;
    private String isNew;
    private String comment;

    public String getTeacherHeadPath() {
        return teacherHeadPath;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getComment() {
        return comment;
    }

}
