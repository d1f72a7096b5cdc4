package org.lannerel.android.School.wx.module.commonweal.activity.model;

/**
 * One sign-up for an activity: the contact name given.
 */
public class ActivitySignItemModel {
    private String contactName;

    public String getContactName() {
        return contactName;
    }
}
