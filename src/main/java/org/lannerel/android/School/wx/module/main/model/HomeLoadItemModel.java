package org.lannerel.android.School.wx.module.main.model;

/**
 * A dated splash banner; kept in the local database with the local file in pictureName.
 */
public class HomeLoadItemModel {
    private String picturePath;
    private String pictureName;
    private String startDt;
    private String endDt;

    public String getPicturePath() {
        return picturePath;
    }

    public String getPictureName() {
        return pictureName;
    }

    public void setPictureName(String pictureName) {
        this.pictureName = pictureName;
    }

    public String getStartDt() {
        return startDt;
    }

    public String getEndDt() {
        return endDt;
    }
}
