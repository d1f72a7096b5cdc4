/*
 * Carries one gift entry as four strings. ParentPraiseGoodGiftAdapter loads giftPath after the
 * image host and shows teacherName, and it shows the badge only when isNew is exactly TRUE;
 * praiseDt is not read there.
 */
package org.lannerel.android.School.wx.module.school.praise.parent.model;

public class ParentPraiseGiftItemModel {

	private String giftPath;
	private String teacherName;
	private String praiseDt;
	private String isNew;

	public String getGiftPath() {
		return giftPath;
	}

	public void setGiftPath(String giftPath) {
		this.giftPath = giftPath;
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
