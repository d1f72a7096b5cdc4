/*
 * Holds one row of a news list as six string fields with plain accessors. It is Serializable so a
 * row can travel between screens, and it prints all of its fields for logging.
 */
package org.lannerel.android.School.wx.module.news.model;

import java.io.Serializable;

/**
 * Implements Serializable so an instance can be put into an Intent or Bundle extra; all six fields
 * are Strings, so default serialization covers them.
 */
public class NewsItemListModel implements Serializable {
    private String cornerInfoId;
    private String infoTitle;
    private String lovVal;
    private String modifyDt;
    private String searchContent;
    private String lovName;

    public String getCornerInfoId() {
        return cornerInfoId;
    }

    public void setCornerInfoId(String cornerInfoId) {
        this.cornerInfoId = cornerInfoId;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public void setInfoTitle(String infoTitle) {
        this.infoTitle = infoTitle;
    }

    public String getLovVal() {
        return lovVal;
    }

    public void setLovVal(String lovVal) {
        this.lovVal = lovVal;
    }

    public String getModifyDt() {
        return modifyDt;
    }

    public void setModifyDt(String modifyDt) {
        this.modifyDt = modifyDt;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getLovName() {
        return lovName;
    }

    public void setLovName(String lovName) {
        this.lovName = lovName;
    }

    /**
     * Prints the six fields in declaration order, each in single quotes, and shows unset ones as
     * the word null, e.g. cornerInfoId='7', infoTitle='null', ...
     */
    @Override
    public String toString() {
        return "NewsItemListModel{" +
                "cornerInfoId='" + cornerInfoId + '\'' +
                ", infoTitle='" + infoTitle + '\'' +
                ", lovVal='" + lovVal + '\'' +
                ", modifyDt='" + modifyDt + '\'' +
                ", searchContent='" + searchContent + '\'' +
                ", lovName='" + lovName + '\'' +
                '}';
    }
}
