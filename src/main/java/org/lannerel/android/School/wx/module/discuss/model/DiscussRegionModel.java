/*
 * Wraps the regions answer: code and desc report the outcome, and each entry in list gives a
 * region with its post count and, when the request includes them, its schools.
 */
package org.lannerel.android.School.wx.module.discuss.model;

import java.util.List;

/**
 * Answer of chooseRegionAddressList and chooseRegionAddrAndSchools: the regions in list.
 */
public class DiscussRegionModel {
    private String code;
    private String desc;
    /**
     * Stays null when the answer has no list field, since nothing here gives a default.
     */
    private List<DiscussRegionItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<DiscussRegionItemModel> getList() {
        return list;
    }
}
