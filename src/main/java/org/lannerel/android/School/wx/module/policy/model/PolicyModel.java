package org.lannerel.android.School.wx.module.policy.model;

import java.util.List;

/**
 * Answer of toPolicyInfoList: a page of policies in list.
 */
public class PolicyModel {
    private String code;
    private String desc;
    private List<PolicyItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<PolicyItemModel> getList() {
        return list;
    }
}
