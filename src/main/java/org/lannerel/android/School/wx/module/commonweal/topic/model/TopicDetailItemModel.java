/*
 * Plain data holder for one item's detail. Every value, including the date fields, the attendance
 * count and the duration, is kept as a String with a matching getter and setter. Nothing is
 * parsed, validated or defaulted, so each getter returns null until its setter has been called,
 * and empty or malformed text is returned exactly as it was set.
 */
package org.lannerel.android.School.wx.module.commonweal.topic.model;

public class TopicDetailItemModel {
    private String title;
    private String publicBenefitType;
    private String publicBenefitId;
    /**
     * The three date fields hold text exactly as set; callers must do any comparing or formatting,
     * because no conversion happens here.
     */
    private String publishDt;
    private String startDt;
    private String endDt;
    private String activityAddress;
    private String activityDuration;
    /**
     * Kept as a String, so a count must be parsed before any arithmetic, and a non-numeric value
     * is stored without complaint.
     */
    private String attendNumber;
    private String content;
    private String assemblingPlace;

    public String getBenefitImgPath() {
        return benefitImgPath;
    }

    public void setBenefitImgPath(String benefitImgPath) {
        this.benefitImgPath = benefitImgPath;
    }

    /**
     * This field is declared after its accessors, which has no effect in Java; it behaves like the
     * fields above.
     */
    private String benefitImgPath;

    public String getServerTo() {
        return serverTo;
    }

    public void setServerTo(String serverTo) {
        this.serverTo = serverTo;
    }

    /**
     * Like benefitImgPath, this field is declared after its accessors and holds whatever text was
     * last set.
     */
    private String serverTo;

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

    public String getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(String activityAddress) {
        this.activityAddress = activityAddress;
    }

    public String getActivityDuration() {
        return activityDuration;
    }

    public void setActivityDuration(String activityDuration) {
        this.activityDuration = activityDuration;
    }

    public String getAttendNumber() {
        return attendNumber;
    }

    public void setAttendNumber(String attendNumber) {
        this.attendNumber = attendNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAssemblingPlace() {
        return assemblingPlace;
    }

    public void setAssemblingPlace(String assemblingPlace) {
        this.assemblingPlace = assemblingPlace;
    }
}
