package org.lannerel.android.School.wx.module.main.fragment.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the find-student call: how many children are not yet registered, and their rows.
 */
public class SchoolParentRegisterModel implements Serializable {
    private String code;
    private String desc;
    private String unRegisterNum;
    private List<SchoolParentRegisterItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getUnRegisterNum() {
        return unRegisterNum;
    }

    public List<SchoolParentRegisterItemModel> getList() {
        return list;
    }
}
