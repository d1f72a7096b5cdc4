/*
 * Holds one reply exactly as received, with its writer, text and time all stored as strings. Both
 * discussion adapters read these fields without any formatting.
 */
package org.lannerel.android.School.wx.module.discuss.model;

/**
 * One reply to a message-board post.
 */
public class DiscussDetailCommentItemModel {
    private String replyUserName;
    private String replyContent;
    private String replyDt;

    public String getReplyUserName() {
        return replyUserName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyDt() {
        return replyDt;
    }
}
