/*
 * Holds a policy's id, title and subtitle as strings, with getters only, so no method lets callers
 * change it.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

/**
 * Latest service policy shown on the home card.
 */
public class HomePolicyInfoModel {
    private String policyInfoId;
    private String title;
    private String subTitle;

    public String getPolicyInfoId() {
        return policyInfoId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }
}
