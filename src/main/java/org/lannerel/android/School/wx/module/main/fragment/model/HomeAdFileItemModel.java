/*
 * Holds one home-page carousel ad as four strings with a no-argument constructor and plain getters
 * and setters. Nothing is checked, so any field reads as null until it is set. The link
 * parameter's meaning depends on the link mode stored beside it.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

/**
 * 首页轮播图实体
 */
public class HomeAdFileItemModel {
    private String adFileId;//广告主键ID
    private String filePath;//广告文件路径
    private String adFileUse;//广告链接方式
    private String adFileUseParams;//广告链接参数，可能为网页地址

    /**
     * An explicit public no-argument constructor lets code build the object empty and then fill it
     * through the setters.
     */
    public HomeAdFileItemModel() {
    }

    public String getAdFileId() {
        return adFileId;
    }

    public void setAdFileId(String adFileId) {
        this.adFileId = adFileId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getAdFileUse() {
        return adFileUse;
    }

    public void setAdFileUse(String adFileUse) {
        this.adFileUse = adFileUse;
    }

    public String getAdFileUseParams() {
        return adFileUseParams;
    }

    public void setAdFileUseParams(String adFileUseParams) {
        this.adFileUseParams = adFileUseParams;
    }
}
