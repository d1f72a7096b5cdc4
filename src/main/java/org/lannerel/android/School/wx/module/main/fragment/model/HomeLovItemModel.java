/*
 * Read-only category record: name, id and value strings, with getters and no setters.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

/**
 * A news category of the home payload.
 */
public class HomeLovItemModel {
    private String lovName;
    private String lovId;
    private String lovVal;

    public String getLovName() {
        return lovName;
    }

    public String getLovId() {
        return lovId;
    }

    public String getLovVal() {
        return lovVal;
    }
}
