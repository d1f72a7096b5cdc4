/*
 * Holds a status code, a desc text and the single PolicyDetailVoModel in vo. With no setters or
 * constructor, only reflection, such as a JSON converter, can fill it.
 */
package org.lannerel.android.School.wx.module.policy.model;

/**
 * Answer of toPolicyInfoDetail: one policy in vo.
 */
public class PolicyDetailModel {
    private String code;
    private String desc;
    private PolicyDetailVoModel vo;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public PolicyDetailVoModel getVo() {
        return vo;
    }
}
