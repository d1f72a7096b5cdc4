package org.lannerel.android.School.wx.module.school.notice.parent.model;

import java.util.List;

/**
 * Reply of findSchoolNotice: code, desc and one page of a parent's notices.
 */
public class ParentNoticeModel {
    private String code;
    private String desc;
    private List<ParentNoticeItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<ParentNoticeItemModel> getList() {
        return list;
    }

}
