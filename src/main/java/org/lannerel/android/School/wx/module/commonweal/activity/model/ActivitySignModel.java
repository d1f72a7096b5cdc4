/*
 * Holds the parsed answer to a sign-up list request: code and desc report the outcome, and list
 * holds the entries ActivitySignAdapter shows.
 */
package org.lannerel.android.School.wx.module.commonweal.activity.model;

import java.util.List;

/**
 * Answer of findPublicBenefitRegistrationList: everyone signed up for an activity.
 */
public class ActivitySignModel {
    private String code;
    private String desc;
    /**
     * Stays null when the answer has no list field, since nothing in this class gives it a
     * default.
     */
    private List<ActivitySignItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<ActivitySignItemModel> getList() {
        return list;
    }
}
