/*
 * Mutable tile record that a caller fills with setters before handing a list to HomeNewsAdapter,
 * which reads the name and the icon.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

/**
 * One tile of a news-category grid: name, category id/value and icon resource.
 */
public class HomeNewsModel {
    private String name;
    private String lovId;
    private String lovVal;
    /**
     * Holds a drawable resource id despite its name; HomeNewsAdapter passes it to
     * setImageResource.
     */
    private int resLayout;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLovId() {
        return lovId;
    }

    public void setLovId(String lovId) {
        this.lovId = lovId;
    }

    public String getLovVal() {
        return lovVal;
    }

    public void setLovVal(String lovVal) {
        this.lovVal = lovVal;
    }

    public int getResLayout() {
        return resLayout;
    }

    public void setResLayout(int resLayout) {
        this.resLayout = resLayout;
    }
}
