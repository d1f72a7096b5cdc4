/*
 * Holds the detail of one news entry as plain strings: identifier, title, modification time,
 * content and lovName. Getters and setters copy values in and out with no checks, so any field not
 * set stays null.
 */
package org.lannerel.android.School.wx.module.news.model;

public class NewsDetailVoModel {
    private String cornerInfoId;
    private String infoTitle;
    /**
     * Kept as a string; no date parsing or formatting happens in this class.
     */
    private String modifyDt;
    private String infoContent;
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

    public String getModifyDt() {
        return modifyDt;
    }

    public void setModifyDt(String modifyDt) {
        this.modifyDt = modifyDt;
    }

    public String getInfoContent() {
        return infoContent;
    }

    public void setInfoContent(String infoContent) {
        this.infoContent = infoContent;
    }

    public String getLovName() {
        return lovName;
    }

    public void setLovName(String lovName) {
        this.lovName = lovName;
    }
}
