package org.lannerel.android.School.wx.module.commonweal.topic.model;

/**
 * One comment: who wrote it, when, and its text.
 */
public class TopicCommentItemModel {
    private String userName;
    private String comment;
    private String commentDt;

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentDt() {
        return commentDt;
    }
}
