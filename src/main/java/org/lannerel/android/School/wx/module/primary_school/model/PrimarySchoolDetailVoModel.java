/*
 * Holds one school's response data and doubles as the row model for the detail screen's grid and
 * summary lists. Response fields arrive as strings. The six view fields (imgRes, colorRes,
 * schoolContent, summaryName, summaryValue, caseRight) are only filled through setters when a
 * caller builds display rows. Being Serializable lets the whole object travel in an Intent extra
 * or a Bundle. Every field is then written along with it, including the view fields.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

import java.io.Serializable;

/**
 * A school's details; the detail screen also uses it for its tiles (imgRes, colorRes,
 * schoolContent) and summary rows (summaryName, summaryValue, caseRight).
 */
public class PrimarySchoolDetailVoModel implements Serializable {
    private String schoolId;
    private String schoolType;
    private String shortName;
    private String schoolName;
    /**
     * clickNum, paperCount, middleSchool and buildDt have no setters, so only the answer can fill
     * them.
     */
    private String clickNum;
    private String address;
    private String tel;
    /**
     * Latitude and longitude are kept as the strings received. A caller needing numbers has to
     * parse them and cope with null when they are absent.
     */
    private String lat;
    private String lng;
    private String schoolDistrictPath;
    private String paperCount;
    private String regionAddressName;
    private String middleSchool;
    private String districtPositionsDesc;
    private String briefIntroduction;
    private String teachingIdea;
    private String buildDt;
    private String website;
    private String remark;
    /**
     * A drawable resource id for a grid tile's icon. It stays 0 until setImgRes is called, and 0
     * leaves the tile's ImageView empty.
     */
    private int imgRes;
    /**
     * A colour resource id that PrimarySchoolDetailContentAdapter passes to getColor. Left at 0,
     * it makes that call throw Resources.NotFoundException.
     */
    private int colorRes;
    /**
     * The label text of a grid tile.
     */
    private String schoolContent;
    /**
     * The label and value texts of one summary row.
     */
    private String summaryName;
    private String summaryValue;
    /**
     * Defaults to false, which hides the row's arrow with View.GONE. Set it to true only for rows
     * that open more text.
     */
    private boolean caseRight;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public void setSchoolType(String schoolType) {
        this.schoolType = schoolType;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getSchoolDistrictPath() {
        return schoolDistrictPath;
    }

    public void setSchoolDistrictPath(String schoolDistrictPath) {
        this.schoolDistrictPath = schoolDistrictPath;
    }

    public String getPaperCount() {
        return paperCount;
    }

    public String getRegionAddressName() {
        return regionAddressName;
    }

    public void setRegionAddressName(String regionAddressName) {
        this.regionAddressName = regionAddressName;
    }

    public String getMiddleSchool() {
        return middleSchool;
    }

    public String getDistrictPositionsDesc() {
        return districtPositionsDesc;
    }

    public void setDistrictPositionsDesc(String districtPositionsDesc) {
        this.districtPositionsDesc = districtPositionsDesc;
    }

    public String getBriefIntroduction() {
        return briefIntroduction;
    }

    public void setBriefIntroduction(String briefIntroduction) {
        this.briefIntroduction = briefIntroduction;
    }

    public String getTeachingIdea() {
        return teachingIdea;
    }

    public void setTeachingIdea(String teachingIdea) {
        this.teachingIdea = teachingIdea;
    }

    public String getBuildDt() {
        return buildDt;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public String getSchoolContent() {
        return schoolContent;
    }

    public void setSchoolContent(String schoolContent) {
        this.schoolContent = schoolContent;
    }

    public String getSummaryName() {
        return summaryName;
    }

    public void setSummaryName(String summaryName) {
        this.summaryName = summaryName;
    }

    public String getSummaryValue() {
        return summaryValue;
    }

    public void setSummaryValue(String summaryValue) {
        this.summaryValue = summaryValue;
    }

    public boolean isCaseRight() {
        return caseRight;
    }

    public void setCaseRight(boolean caseRight) {
        this.caseRight = caseRight;
    }
}
