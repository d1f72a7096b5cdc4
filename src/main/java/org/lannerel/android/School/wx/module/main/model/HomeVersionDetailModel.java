/*
 * Plain data holder for one version-detail record: seven String fields, each with a getter and
 * setter and no validation or conversion. The update flag, the file length and the publish date
 * are all stored as text. Any caller that needs a boolean, a number or a date must parse the value
 * itself. Every field stays null until its setter is called.
 */
package org.lannerel.android.School.wx.module.main.model;

public class HomeVersionDetailModel {

    private String isUpdate;
    private String compatible;
    private String currentVersion;
    private String description;
    private String publishDt;
    private String fileLength;
    private String downLoadUrl;

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getCompatible() {
        return compatible;
    }

    public void setCompatible(String compatible) {
        this.compatible = compatible;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(String publishDt) {
        this.publishDt = publishDt;
    }

    public String getFileLength() {
        return fileLength;
    }

    public void setFileLength(String fileLength) {
        this.fileLength = fileLength;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }
}
