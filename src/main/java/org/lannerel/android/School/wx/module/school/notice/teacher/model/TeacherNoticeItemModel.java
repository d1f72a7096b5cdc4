/*
 * Carries one row of the teacher notice list as strings: title, notice id, publish time, an
 * own-notice flag and reading rate. TeacherNoticeAdapter reads it to fill each row. It implements
 * Serializable, so it can be passed wherever a Serializable value is accepted.
 */
package org.lannerel.android.School.wx.module.school.notice.teacher.model;

import java.io.Serializable;

/**
 * Teacher notice item model
 */
public class TeacherNoticeItemModel implements Serializable {
    private String title;
    private String schoolNoticeId;
    /**
     * The adapter shows only the part before the first space.
     */
    private String publishDt;//发布时间
    /**
     * Kept as a string; TeacherNoticeAdapter hides the own-notice icon only when it equals
     * "FALSE".
     */
    private String isMySelf;
    /**
     * The adapter appends "%" itself, so this holds just the number.
     */
    private String readingRate;//阅读率

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSchoolNoticeId() {
        return schoolNoticeId;
    }

    public void setSchoolNoticeId(String schoolNoticeId) {
        this.schoolNoticeId = schoolNoticeId;
    }

    public String getPublishDt() {
        return publishDt;
    }

    public void setPublishDt(String publishDt) {
        this.publishDt = publishDt;
    }

    public String getIsMySelf() {
        return isMySelf;
    }

    public void setIsMySelf(String isMySelf) {
        this.isMySelf = isMySelf;
    }

    public String getReadingRate() {
        return readingRate;
    }

    public void setReadingRate(String readingRate) {
        this.readingRate = readingRate;
    }
}
