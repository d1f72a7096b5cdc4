package org.lannerel.android.School.wx.module.discuss.model;

import java.util.List;

/**
 * Answer of toMessageBrowseDetail (the post in vo) and of toMessageReplyList (a page of replies in list).
 */
public class DiscussDetailModel {
    private String code;
    private String desc;
    private DiscussItemModel vo;
    private List<DiscussDetailCommentItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public DiscussItemModel getVo() {
        return vo;
    }

    public List<DiscussDetailCommentItemModel> getList() {
        return list;
    }
}
