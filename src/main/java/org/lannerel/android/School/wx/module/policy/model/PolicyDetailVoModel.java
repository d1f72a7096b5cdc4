/*
 * Holds one policy's detail as strings. PolicyDetailActivity reads the title, subtitle,
 * modification time and content to fill its views; policyUrl is stored here but that activity
 * never reads it.
 */
package org.lannerel.android.School.wx.module.policy.model;

public class PolicyDetailVoModel {
    /**
     * The detail screen hides its subtitle view only when this is exactly the empty string.
     */
    private String policySubTitle;
    private String policyTitle;
    private String modifyDt;
    private String policyContent;
    private String policyUrl;

    public String getPolicySubTitle() {
        return policySubTitle;
    }

    public void setPolicySubTitle(String policySubTitle) {
        this.policySubTitle = policySubTitle;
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

    public String getPolicyContent() {
        return policyContent;
    }

    public void setPolicyContent(String policyContent) {
        this.policyContent = policyContent;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }
}
