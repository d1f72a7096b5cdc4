package org.lannerel.android.School.wx.Interface;

/**
 * 回调
 *
 */
public interface OnAdapterViewClickListener {
	/**
	 * 文本按钮点击事件监听，position为点击ListView的id
	 *
	 * @param position
	 */
	void onTextViewClick(int position);

	/**
	 * 带Boolean,position为点击ListView的id
	 *
	 * @param position
	 * @param isCheck
	 */
	void onCheckBoxClikc(int position, boolean isCheck);

	/**
	 * 图形按钮点击事件监听 ,position为点击ListView的id
	 *
	 * @param position
	 */
	void onImageViewClick(int position);

	/**
	 * 按钮点击事件监听
	 *
	 * @param position
	 */
	void onButtonClick(int position);
}
