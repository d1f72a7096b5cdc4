/*
 * Stores the newest pushed news item for the home page: an int id, a title, a modification time
 * kept as a plain string, and a category name. Each field has a plain getter and setter with no
 * checks. The id reads as 0 and the strings as null until set.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

/**
 * 首页资讯推送信息实体
 */
public class HomeCornerInfoModel {
    private int cornerInfoId;//广告主键id
    private String title;//广告标题
    private String modifyDt;//修改时间
    private String lovName;//所属分类名称

    public HomeCornerInfoModel() {
    }

    public int getCornerInfoId() {
        return cornerInfoId;
    }

    public void setCornerInfoId(int cornerInfoId) {
        this.cornerInfoId = cornerInfoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getModifyDt() {
        return modifyDt;
    }

    public void setModifyDt(String modifyDt) {
        this.modifyDt = modifyDt;
    }

    public String getLovName() {
        return lovName;
    }

    public void setLovName(String lovName) {
        this.lovName = lovName;
    }
}
