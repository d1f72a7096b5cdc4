/*
 * Carries the reply's status code, its description text and the list of contact entries; each
 * field is read through a getter and has no setter.
 */
package org.lannerel.android.School.wx.module.school.chat.parent.model;

import java.util.List;

/**
 * Reply of getStationMessageContactTeachers: the teachers a parent can message.
 */
public class ParentChatNowModel {
    private String code;
    private String desc;
    private List<ParentChatNowItemModel> list;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public List<ParentChatNowItemModel> getList() {
        return list;
    }
}
