/*
 * Wraps the call status and a list of HomeLoadItemModel banners. The list has no default, so it
 * stays null unless filled.
 */
package org.lannerel.android.School.wx.module.main.model;

import java.util.List;

/**
 * Answer of the splash-banner call: the dated banners.
 */
public class HomeLoadModel {
    private String code;
    private String desc;
    private List<HomeLoadItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<HomeLoadItemModel> getList() {
        return list;
    }
}
