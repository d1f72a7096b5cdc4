/*
 * Holds one praise record as plain strings with matching getters and setters and no logic. Both
 * adapters accept it. The comment adapter shows its comment, teacherRealName, teacherHeadPath and
 * isNew. The good/gift adapter shows giftPath or, when that path is empty, teacherHeadPath, along
 * with teacherRealName and isNew.
 */
package org.lannerel.android.School.wx.module.school.praise.parent.model;

public class ParentPraiseDetailItemModel {

	private String comment ;
	private String gift ;
	/**
	 * A path relative to AddressManager.getImgHost(); the good/gift adapter treats the empty
	 * string as no gift and loads teacherHeadPath instead.
	 */
	private String giftPath ;
	/**
	 * Both adapters read it as a flag, and only the exact text TRUE counts as set.
	 */
	private String isNew ;
	private String isShow ;
	private String mySchoolId ;
	private String praiseDt ;
	private String praiseType ;
	private String schoolGiftId ;
	private String schoolPraiseId ;
	private String studentIdentityId ;
	/**
	 * Kept apart from studentIdentityId; neither adapter reads either one.
	 */
	private String studentIdentityIds ;
	private String studentName ;
	/**
	 * A relative path appended to the image host when the teacher picture is loaded.
	 */
	private String teacherHeadPath ;
	private String teacherIdentityId ;
	/**
	 * Used as the display name by both adapters, since this model has no teacherName.
	 */
	private String teacherRealName ;
	private String teacherUserInfoId ;
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getGift() {
		return gift;
	}
	public void setGift(String gift) {
		this.gift = gift;
	}
	public String getGiftPath() {
		return giftPath;
	}
	public void setGiftPath(String giftPath) {
		this.giftPath = giftPath;
	}
	public String getIsNew() {
		return isNew;
	}
	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
	public String getIsShow() {
		return isShow;
	}
	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}
	public String getMySchoolId() {
		return mySchoolId;
	}
	public void setMySchoolId(String mySchoolId) {
		this.mySchoolId = mySchoolId;
	}
	public String getPraiseDt() {
		return praiseDt;
	}
	public void setPraiseDt(String praiseDt) {
		this.praiseDt = praiseDt;
	}
	public String getPraiseType() {
		return praiseType;
	}
	public void setPraiseType(String praiseType) {
		this.praiseType = praiseType;
	}
	public String getSchoolGiftId() {
		return schoolGiftId;
	}
	public void setSchoolGiftId(String schoolGiftId) {
		this.schoolGiftId = schoolGiftId;
	}
	public String getSchoolPraiseId() {
		return schoolPraiseId;
	}
	public void setSchoolPraiseId(String schoolPraiseId) {
		this.schoolPraiseId = schoolPraiseId;
	}
	public String getStudentIdentityId() {
		return studentIdentityId;
	}
	public void setStudentIdentityId(String studentIdentityId) {
		this.studentIdentityId = studentIdentityId;
	}
	public String getStudentIdentityIds() {
		return studentIdentityIds;
	}
	public void setStudentIdentityIds(String studentIdentityIds) {
		this.studentIdentityIds = studentIdentityIds;
	}
	public String getStudentName() {
		return studentName;
	}
	public void setStudentName(String studentName) {
		this.studentName = studentName;
	}
	public String getTeacherHeadPath() {
		return teacherHeadPath;
	}
	public void setTeacherHeadPath(String teacherHeadPath) {
		this.teacherHeadPath = teacherHeadPath;
	}
	public String getTeacherIdentityId() {
		return teacherIdentityId;
	}
	public void setTeacherIdentityId(String teacherIdentityId) {
		this.teacherIdentityId = teacherIdentityId;
	}
	public String getTeacherRealName() {
		return teacherRealName;
	}
	public void setTeacherRealName(String teacherRealName) {
		this.teacherRealName = teacherRealName;
	}
	public String getTeacherUserInfoId() {
		return teacherUserInfoId;
	}
	public void setTeacherUserInfoId(String teacherUserInfoId) {
		this.teacherUserInfoId = teacherUserInfoId;
	}

	
}
