package org.lannerel.android.School.wx.module.commonweal.model;

import java.util.List;

/**
 * Answer of findPublicBenefitList: a page of public-welfare activities or topics.
 */
public class CommonwealModel {
    private String code;
    private String desc;
    private List<CommonwealItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<CommonwealItemModel> getList() {
        return list;
    }
}
