/*
 * Carries one praise entry as four strings. ParentPraiseGoodGiftAdapter loads teacherHeadPath
 * after the image host as a 60 dp square and shows teacherName. It shows the badge only when isNew
 * is exactly TRUE.
 */
package org.lannerel.android.School.wx.module.school.praise.parent.model;

public class ParentPraiseGoodItemModel {

	private String teacherHeadPath;
	private String teacherName;
	private String praiseDt;
	private String isNew;

	public String getTeacherHeadPath() {
		return teacherHeadPath;
	}

	public void setTeacherHeadPath(String teacherHeadPath) {
		this.teacherHeadPath = teacherHeadPath;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getPraiseDt() {
		return praiseDt;
	}

	public void setPraiseDt(String praiseDt) {
		this.praiseDt = praiseDt;
	}

	public String getIsNew() {
		return isNew;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
}
