package org.lannerel.android.School.wx.module.school.praise.parent.model;

import java.util.List;

/**
 * Reply of findSchoolPraise: code, desc and one page of praises, gifts or comments.
 */
public class ParentPraiseDetailModel {
    private String code;
    private String desc;
    private List<ParentPraiseDetailItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<ParentPraiseDetailItemModel> getList() {
        return list;
    }

}
