package org.lannerel.android.School.wx.module.school.praise.parent.model;

import java.util.List;

/**
 * The praise section of findLatestSchoolPraise: the latest praises and how many there are in all.
 */
public class ParentPraiseGoodModel {
    private List<ParentPraiseGoodItemModel> list;
    private int totalSize;

    public List<ParentPraiseGoodItemModel> getList() {
        return list;
    }

    public int getTotalSize() {
        return totalSize;
    }

}
