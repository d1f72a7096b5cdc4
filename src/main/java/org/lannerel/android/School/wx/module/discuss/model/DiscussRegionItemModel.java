package org.lannerel.android.School.wx.module.discuss.model;

import java.util.List;

/**
 * One region of the message board with its post count, its schools (when asked for) and whether it is picked in a chooser.
 */
public class DiscussRegionItemModel {
    private String regionAddressId;
    private String regionName;
    private String messageBoardNum;
    private List<DiscussSchoolItemModel> schools;

    public String getRegionAddressId() {
        return regionAddressId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getMessageBoardNum() {
        return messageBoardNum;
    }

    public List<DiscussSchoolItemModel> getSchools() {
        return schools;
    }

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
