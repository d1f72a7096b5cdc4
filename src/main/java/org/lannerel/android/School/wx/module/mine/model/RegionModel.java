package org.lannerel.android.School.wx.module.mine.model;

import java.util.List;
import org.lannerel.android.School.wx.module.discuss.model.DiscussRegionItemModel;

/**
 * Answer of the region-list and feedback calls: code, desc and (for regions) the list.
 */
public class RegionModel {
    private String code;
    private String desc;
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
