package org.lannerel.android.School.wx.module.school.praise.parent.model;

import java.util.List;

/**
 * The comment section of findLatestSchoolPraise: the latest comments and how many there are in all.
 */
public class ParentPraiseCommentModel {
    private List<ParentPraiseCommentItemModel> list;
    private int totalSize;

    public List<ParentPraiseCommentItemModel> getList() {
        return list;
    }

    public int getTotalSize() {
        return totalSize;
    }

}
