/*
 * Carries a page of posts in list, with code and desc reporting the outcome. Each post in it may
 * hold its own latest replies.
 */
package org.lannerel.android.School.wx.module.discuss.model;

import java.util.List;

/**
 * Answer of findMessageBoardList: a page of message-board posts.
 */
public class DiscussModel {
    private String code;
    private String desc;
    private List<DiscussItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DiscussItemModel> getList() {
        return list;
    }
}
