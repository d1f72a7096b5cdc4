/*
 * Wraps one response: a code and desc string alongside three sections for praise, gift and
 * comment. It only stores and returns them, so any field stays null until its setter is called.
 */
package org.lannerel.android.School.wx.module.school.praise.parent.model;

public class ParentPraiseModel {

	private String code;
	private String desc;
	/**
	 * Exposed as getPraise/setPraise even though its type is ParentPraiseGoodModel.
	 */
	private ParentPraiseGoodModel praise;
	private ParentPraiseGiftModel gift;
	private ParentPraiseCommentModel comment;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public ParentPraiseGoodModel getPraise() {
		return praise;
	}

	public void setPraise(ParentPraiseGoodModel praise) {
		this.praise = praise;
	}

	public ParentPraiseGiftModel getGift() {
		return gift;
	}

	public void setGift(ParentPraiseGiftModel gift) {
		this.gift = gift;
	}

	public ParentPraiseCommentModel getComment() {
		return comment;
	}

	public void setComment(ParentPraiseCommentModel comment) {
		this.comment = comment;
	}
}
