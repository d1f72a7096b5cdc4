package org.lannerel.android.School.wx.module.school.praise.parent.model;

import java.util.List;

/**
 * The gift section of findLatestSchoolPraise: the latest gifts and how many there are in all.
 */
public class ParentPraiseGiftModel {
    private List<ParentPraiseGiftItemModel> list;
    private int totalSize;

    public List<ParentPraiseGiftItemModel> getList() {
        return list;
    }

    public int getTotalSize() {
        return totalSize;
    }

}
