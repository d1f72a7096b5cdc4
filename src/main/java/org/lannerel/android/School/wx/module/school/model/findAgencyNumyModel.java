/*
 * Holds the reply from a query for unread counts: a result code and description, plus five int
 * counters for assignments, messages, unregistered users, school notices and school praise. Values
 * are only stored and read; nothing here sums or checks them.
 */
package org.lannerel.android.School.wx.module.school.model;

//查询各类未读数量的实体
public class findAgencyNumyModel {

    private String code;
    private String desc;
    /**
     * The counters are package-visible ints, so any counter that is never set reads as 0.
     */
    int assignmentUnReadNum;
    int messageUnReadNum;
    int unRegisterNum;
    int schoolNoticeUnReadNum;
    int schoolPraiseUnReadNum;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getAssignmentUnReadNum() {
        return assignmentUnReadNum;
    }

    public void setAssignmentUnReadNum(int assignmentUnReadNum) {
        this.assignmentUnReadNum = assignmentUnReadNum;
    }

    public int getMessageUnReadNum() {
        return messageUnReadNum;
    }

    public void setMessageUnReadNum(int messageUnReadNum) {
        this.messageUnReadNum = messageUnReadNum;
    }

    public int getSchoolNoticeUnReadNum() {
        return schoolNoticeUnReadNum;
    }

    public void setSchoolNoticeUnReadNum(int schoolNoticeUnReadNum) {
        this.schoolNoticeUnReadNum = schoolNoticeUnReadNum;
    }

    public int getSchoolPraiseUnReadNum() {
        return schoolPraiseUnReadNum;
    }

    public void setSchoolPraiseUnReadNum(int schoolPraiseUnReadNum) {
        this.schoolPraiseUnReadNum = schoolPraiseUnReadNum;
    }

    public int getUnRegisterNum() {
        return unRegisterNum;
    }

    public void setUnRegisterNum(int unRegisterNum) {
        this.unRegisterNum = unRegisterNum;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Each counter is printed inside single quotes as if it were a string, and the order
        // differs from the field order; unRegisterNum is printed, but code and desc appear near
        // the top.
        return "findAgencyNumyModel{" +
                "assignmentUnReadNum='" + assignmentUnReadNum + '\'' +
                ", code='" + code + '\'' +
                ", desc='" + desc + '\'' +
                ", schoolNoticeUnReadNum='" + schoolNoticeUnReadNum + '\'' +
                ", schoolPraiseUnReadNum='" + schoolPraiseUnReadNum + '\'' +
                ", messageUnReadNum='" + messageUnReadNum + '\'' +
                ", unRegisterNum='" + unRegisterNum + '\'' +
                '}';
    }
}
