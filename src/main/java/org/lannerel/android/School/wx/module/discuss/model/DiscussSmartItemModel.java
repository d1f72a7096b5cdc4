package org.lannerel.android.School.wx.module.discuss.model;

/**
 * One entry of the smart filter chooser: its name and whether it is picked.
 */
public class DiscussSmartItemModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
