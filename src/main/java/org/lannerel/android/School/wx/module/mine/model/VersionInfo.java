/*
 * Holds the fields of one app version record, such as its download address, description, publish
 * time, size and whether an update is needed, through plain getters and setters.
 */
package org.lannerel.android.School.wx.module.mine.model;

public class VersionInfo {

    /**
     * Every field is a String with no parsing or checks, so a caller that needs a number or flag
     * from appSize or needToUpdate must convert it itself.
     */
    private String downLoadUrl;
    private String description;
    private String compatible;
    private String publishDt;
    private String needToUpdate;
    private String currentVersion;
    private String appSize;

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCompatible() {
        return compatible;
    }

    public void setCompatible(String compatible) {
        this.compatible = compatible;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(String publishDt) {
        this.publishDt = publishDt;
    }

    public String getNeedToUpdate() {
        return needToUpdate;
    }

    public void setNeedToUpdate(String needToUpdate) {
        this.needToUpdate = needToUpdate;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }
}
