/*
 * Holds one notice as a parent sees it: the notice id, title, content and publish time, the read
 * status and read time, and className, orgShortName, parentIdentityId and parentNoticeReadLogId.
 * Every field is a String with a plain getter and setter and starts out null, and the class is
 * Serializable so an instance can be written out as a whole.
 */
package org.lannerel.android.School.wx.module.school.notice.parent.model;

import java.io.Serializable;

public class ParentNoticeItemModel implements Serializable {
    private String className;
    private String orgShortName;
    private String parentIdentityId;
    private String parentNoticeReadLogId;
    private String publishDt;

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getOrgShortName() {
        return this.orgShortName;
    }

    public void setOrgShortName(String orgShortName) {
        this.orgShortName = orgShortName;
    }

    public String getParentIdentityId() {
        return this.parentIdentityId;
    }

    public void setParentIdentityId(String parentIdentityId) {
        this.parentIdentityId = parentIdentityId;
    }

    public String getParentNoticeReadLogId() {
        return this.parentNoticeReadLogId;
    }

    public void setParentNoticeReadLogId(String parentNoticeReadLogId) {
        this.parentNoticeReadLogId = parentNoticeReadLogId;
    }

    /**
     * ParentNoticeAdapter shows only the part of this value before its first space.
     */
    public String getPublishDt() {
        return this.publishDt;
    }

    public void setPublishDt(String publishDt) {
        this.publishDt = publishDt;
    }

    public String getReadDt() {
        return this.readDt;
    }

    public void setReadDt(String readDt) {
        this.readDt = readDt;
    }

    /**
     * ParentNoticeAdapter treats only the value UNREAD as unread; anything else, null included,
     * counts as read.
     */
    public String getReadStatus() {
        return this.readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }

    public String getSchoolNoticeContent() {
        return this.schoolNoticeContent;
    }

    public void setSchoolNoticeContent(String schoolNoticeContent) {
        this.schoolNoticeContent = schoolNoticeContent;
    }

    public String getSchoolNoticeId() {
        return this.schoolNoticeId;
    }

    public void setSchoolNoticeId(String schoolNoticeId) {
        this.schoolNoticeId = schoolNoticeId;
    }

    public String getSchoolNoticeTitle() {
        return this.schoolNoticeTitle;
    }

    public void setSchoolNoticeTitle(String schoolNoticeTitle) {
        this.schoolNoticeTitle = schoolNoticeTitle;
    }

    /**
     * These fields follow the accessors but are part of the same serialized state as the ones
     * declared at the top.
     */
    private String readDt;
    private String readStatus;
    private String schoolNoticeContent;
    private String schoolNoticeId;
    private String schoolNoticeTitle;
}
