/*
 * Holds a status code, a desc text and the school as a PrimarySchoolDetailVoModel in vo. With no
 * setters, only reflection, such as a JSON converter, fills it.
 */
package org.lannerel.android.School.wx.module.primary_school.model;

/** Answer of getSchoolDetail: the school in vo. */
public class PrimarySchoolDetailModel {
    private String code;
    private String desc;
    private PrimarySchoolDetailVoModel vo;

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public PrimarySchoolDetailVoModel getVo() {
        return vo;
    }
}
