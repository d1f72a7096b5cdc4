/*
 * Holds one policy list entry (id, title and modification time) as strings. Being Serializable, it
 * can be passed in an Intent extra; PolicyDetailActivity declares a field of this type.
 */
package org.lannerel.android.School.wx.module.policy.model;

import java.io.Serializable;

public class PolicyItemModel implements Serializable {
    private String policyInfoId;
    private String policyTitle;
    private String modifyDt;

    public String getPolicyInfoId() {
        return policyInfoId;
    }

    public void setPolicyInfoId(String policyInfoId) {
        this.policyInfoId = policyInfoId;
    }

    public String getPolicyTitle() {
        return policyTitle;
    }

    public void setPolicyTitle(String policyTitle) {
        this.policyTitle = policyTitle;
    }

    public String getModifyDt() {
        return modifyDt;
    }

    public void setModifyDt(String modifyDt) {
        this.modifyDt = modifyDt;
    }
}
