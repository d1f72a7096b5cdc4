package org.lannerel.android.School.wx.module.main.model;

/**
 * Answer of the unread-count calls: agencyNum is the number shown on a tab badge.
 */
public class HomeAgencyNumModel {
    private String code;
    private String desc;
    private String agencyNum;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getAgencyNum() {
        return agencyNum;
    }
}
