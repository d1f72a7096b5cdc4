package org.lannerel.android.School.wx.module.commonweal.topic.model;

/**
 * Answer of findPublicBenefitDetail: one activity or topic in vo.
 */
public class TopicDetailModel {
    private String code;
    private String desc;
    private TopicDetailItemModel vo;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public TopicDetailItemModel getVo() {
        return vo;
    }
}
