package org.lannerel.android.School.wx.module.school.validate.model;

import java.util.List;

/**
 * Reply of findParentIdentityApproval: pending parent requests grouped by grade.
 */
public class ValidateModel {
    private String code;
    private String desc;
    private List<ValidateItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<ValidateItemModel> getList() {
        return list;
    }
}
