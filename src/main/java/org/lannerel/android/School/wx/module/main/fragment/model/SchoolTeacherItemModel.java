/*
 * Represents one teacher organization entry: a display name, several counts, an int teacher
 * identity id, a size, and the schools taught. SchoolTeacherFragment copies these entries out of
 * SchoolModel, hands them to SchoolTeacherAdapter for display, and on a tap puts the tapped one
 * into an Intent unchanged.
 */
package org.lannerel.android.School.wx.module.main.fragment.model;

import java.io.Serializable;
import java.util.List;

/**
 * Sent whole as the "teacherModel" extra to MenuActivity, so it must stay Serializable.
 */
public class SchoolTeacherItemModel implements Serializable {
    private String orgDisplayName;//机构名称
    private int agencyNum;//未读指派数量
    private int auditingNum;//申请数量
    private int stationMessageNum;//站内信数量
    private int teacherIdentityId;//teacherIdentityId
    /**
     * Has a getter and setter like the others; no use of size for this type appears here, unlike
     * SchoolParentItemModel, whose size the adapter reads.
     */
    private int size;
    /**
     * Serializing this object also writes this list and each school in it, so
     * SchoolTeacherSchoolItemModel must stay Serializable too. A null list serializes as null.
     */
    private List<SchoolTeacherSchoolItemModel> myTeachSchools;//myTeachSchool

    public String getOrgDisplayName() {
        return orgDisplayName;
    }

    public void setOrgDisplayName(String orgDisplayName) {
        this.orgDisplayName = orgDisplayName;
    }

    public int getAgencyNum() {
        return agencyNum;
    }

    public void setAgencyNum(int agencyNum) {
        this.agencyNum = agencyNum;
    }

    public int getAuditingNum() {
        return auditingNum;
    }

    public void setAuditingNum(int auditingNum) {
        this.auditingNum = auditingNum;
    }

    public int getStationMessageNum() {
        return stationMessageNum;
    }

    public void setStationMessageNum(int stationMessageNum) {
        this.stationMessageNum = stationMessageNum;
    }

    public int getTeacherIdentityId() {
        return teacherIdentityId;
    }

    public void setTeacherIdentityId(int teacherIdentityId) {
        this.teacherIdentityId = teacherIdentityId;
    }

    public List<SchoolTeacherSchoolItemModel> getMyTeachSchools() {
        return myTeachSchools;
    }

    public void setMyTeachSchools(List<SchoolTeacherSchoolItemModel> myTeachSchools) {
        this.myTeachSchools = myTeachSchools;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
