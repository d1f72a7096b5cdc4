package org.lannerel.android.School.wx.module.primary_school.model;

/** One row of the compare result: a label with the values of both schools. */
public class CompareResultShowModel {
    private String typeName;
    private String oneValue;
    private String twoValue;

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getOneValue() {
        return oneValue;
    }

    public void setOneValue(String oneValue) {
        this.oneValue = oneValue;
    }

    public String getTwoValue() {
        return twoValue;
    }

    public void setTwoValue(String twoValue) {
        this.twoValue = twoValue;
    }
}
