package org.lannerel.android.School.wx.module.discuss.model;

/**
 * One school of the message board with its post count and whether it is picked in a chooser.
 */
public class DiscussSchoolItemModel {
    private String schoolId;
    private String schoolType;
    private String shortName;
    private String messageBoardNum;

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getShortName() {
        return shortName;
    }

    public String getMessageBoardNum() {
        return messageBoardNum;
    }

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
