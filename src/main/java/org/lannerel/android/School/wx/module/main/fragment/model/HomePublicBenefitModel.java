/*
 * Holds the newest public-benefit notice for the home page as four strings: id, title,
 * modification time and file path. Each has a plain getter and setter, with no parsing or checks,
 * so the time stays in whatever text form it arrived in and any field may be null.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

/**
 * 首页公益普法信息实体
 */
public class HomePublicBenefitModel {
    private String publicBenefitId;//主键
    private String title;//广告标题
    private String modifyDt;//修改时间
    private String filePath;//文件路径

    public HomePublicBenefitModel() {
    }

    public String getPublicBenefitId() {
        return publicBenefitId;
    }

    public void setPublicBenefitId(String publicBenefitId) {
        this.publicBenefitId = publicBenefitId;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
