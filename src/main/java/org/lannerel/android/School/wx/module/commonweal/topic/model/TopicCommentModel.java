package org.lannerel.android.School.wx.module.commonweal.topic.model;

import java.util.List;

/**
 * Answer of a comment-list request (public-welfare and news comments): one page in list.
 */
public class TopicCommentModel {
    private String code;
    private String desc;
    private List<TopicCommentItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<TopicCommentItemModel> getList() {
        return list;
    }
}
