/*
 * Serializable value object describing one public-benefit item, with every field except an int
 * color held as a String, so dates and the read flag stay unparsed. Being Serializable lets it
 * travel as the "model" Intent extra that the topic detail screen reads; that screen later swaps
 * it for a new instance carrying only the title and id, leaving the other fields null.
 */
package org.lannerel.android.School.wx.module.commonweal.model;

import java.io.Serializable;

public class CommonwealItemModel implements Serializable {

    private String title;
    private String publicBenefitId;
    private String publicBenefitType;
    private String publishDt;
    private String startDt;
    private String endDt;
    private String isRead;
    private String benefitImgPath;
    /**
     * Unlike the other fields this is a primitive, so an unset value reads as 0 rather than null.
     */
    private int mColor;

    public String getBenefitImgPath() {
        return benefitImgPath;
    }

    public void setBenefitImgPath(String benefitImgPath) {
        this.benefitImgPath = benefitImgPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublicBenefitId() {
        return publicBenefitId;
    }

    public void setPublicBenefitId(String publicBenefitId) {
        this.publicBenefitId = publicBenefitId;
    }

    public String getPublicBenefitType() {
        return publicBenefitType;
    }

    public void setPublicBenefitType(String publicBenefitType) {
        this.publicBenefitType = publicBenefitType;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(String publishDt) {
        this.publishDt = publishDt;
    }

    public String getStartDt() {
        return startDt;
    }

    public void setStartDt(String startDt) {
        this.startDt = startDt;
    }

    public String getEndDt() {
        return endDt;
    }

    public void setEndDt(String endDt) {
        this.endDt = endDt;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getmColor() {
        return mColor;
    }

    public void setmColor(int mColor) {
        this.mColor = mColor;
    }
}
