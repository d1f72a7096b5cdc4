package org.lannerel.android.School.wx.module.news.model;

/**
 * Answer of toCornerInfoDetail: one news item in vo.
 */
public class NewsDetailModel {
    private String code;
    private String desc;
    private NewsDetailVoModel vo;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public NewsDetailVoModel getVo() {
        return vo;
    }
}
