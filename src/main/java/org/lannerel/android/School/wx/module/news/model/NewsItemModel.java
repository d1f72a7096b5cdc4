package org.lannerel.android.School.wx.module.news.model;

import java.util.List;

/**
 * A news category (lovName, lovVal, and the colour resId set on screen); also the answer of toCornerInfoList and toLatelyLog, whose news rows come in list.
 */
public class NewsItemModel {
    private String lovName;
    private String lovVal;
    private int resId;
    private String code;
    private String desc;
    private List<NewsItemListModel> list;

    public String getLovName() {
        return lovName;
    }

    public String getLovVal() {
        return lovVal;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<NewsItemListModel> getList() {
        return list;
    }
}
