/*
 * Holds a status code, a desc text and the categories as NewsItemModel entries, in the same shape
 * NewsAdapter takes for its rows.
 */
package org.lannerel.android.School.wx.module.news.model;

import java.util.List;

/**
 * Answer of toParentGround: the news categories in list.
 */
public class NewsModel {
    private String code;
    private String desc;
    private List<NewsItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<NewsItemModel> getList() {
        return list;
    }
}
