/*
 * Plain holder pairing a school id with a class name, both kept as strings with get and set
 * accessors and no checks.
 */
package org.lannerel.android.School.wx.module.school.model;

public class SchoolInfoItemClassModel {

    private String mySchoolId;
    private String className;

    public String getMySchoolId() {
        return mySchoolId;
    }

    public void setMySchoolId(String mySchoolId) {
        this.mySchoolId = mySchoolId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
