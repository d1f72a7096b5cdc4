/*
 * Pairs the call status with one HomeVersionDetailModel in version, which has no default and stays
 * null unless filled.
 */
package org.lannerel.android.School.wx.module.main.model;

/**
 * Answer of the version-compare call.
 */
public class HomeVersionModel {
    private String code;
    private String desc;
    private HomeVersionDetailModel version;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public HomeVersionDetailModel getVersion() {
        return version;
    }
}
