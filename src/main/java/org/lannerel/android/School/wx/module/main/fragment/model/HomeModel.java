/*
 * Gathers the home page data in one object: a code and desc pair, one latest public-benefit item,
 * one latest policy item, one latest news item, the carousel list, the column list, and an unread
 * count. Every field goes through a plain getter and setter with no checks, so each object or list
 * reads as null until set, and callers must check for null before reading nested values.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

import java.util.List;

/**
 * 首页实体
 */
public class HomeModel {
    /**
     * No shown code reads code or desc, so their meaning comes from whatever fills this object.
     */
    private String code;
    private String desc;

    private HomePublicBenefitModel publicBenefit;//最新公益普法广告
    private HomePolicyInfoModel policyInfo;//最新服务政策广告
    /**
     * The setters store lists as given, without copying, so later changes to the caller's list
     * show through the getters.
     */
    private List<HomeAdFileItemModel> adFileList;//轮播图广告列表
    private List<HomeLovItemModel> lovList;//栏目广告列表
    private HomeCornerInfoModel cornerInfo;//最新资讯推送广告
    /**
     * Held as a String, not a number, so callers must parse it before comparing it or doing
     * arithmetic with it. A null or non-numeric value has to be handled at that point.
     */
    private String publicBenefitNotReadNum;//未读公益普法消息数量

    public HomeModel() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public HomePublicBenefitModel getPublicBenefit() {
        return publicBenefit;
    }

    public void setPublicBenefit(HomePublicBenefitModel publicBenefit) {
        this.publicBenefit = publicBenefit;
    }

    public HomePolicyInfoModel getPolicyInfo() {
        return policyInfo;
    }

    public void setPolicyInfo(HomePolicyInfoModel policyInfo) {
        this.policyInfo = policyInfo;
    }

    public List<HomeAdFileItemModel> getAdFileList() {
        return adFileList;
    }

    public void setAdFileList(List<HomeAdFileItemModel> adFileList) {
        this.adFileList = adFileList;
    }

    public List<HomeLovItemModel> getLovList() {
        return lovList;
    }

    public void setLovList(List<HomeLovItemModel> lovList) {
        this.lovList = lovList;
    }

    public HomeCornerInfoModel getCornerInfo() {
        return cornerInfo;
    }

    public void setCornerInfo(HomeCornerInfoModel cornerInfo) {
        this.cornerInfo = cornerInfo;
    }

    public String getPublicBenefitNotReadNum() {
        return publicBenefitNotReadNum;
    }

    public void setPublicBenefitNotReadNum(String publicBenefitNotReadNum) {
        this.publicBenefitNotReadNum = publicBenefitNotReadNum;
    }
}
