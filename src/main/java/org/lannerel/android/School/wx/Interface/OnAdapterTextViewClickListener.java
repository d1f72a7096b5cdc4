package org.lannerel.android.School.wx.Interface;

/**
 * TextView点击事件回调(含点击item,图片,TextiView{加 点赞操作之类})
 *
 */
public interface OnAdapterTextViewClickListener {
	/**
	 * 文本按钮点击事件监听，position为点击ListView的id
	 *
	 * @param selectedId
	 */
	void onTextViewClick(int selectedId);

	/**
	 * 带Boolean,position为点击ListView的id
	 *
	 * @param selectedId
	 * @param isSelected
	 */
	void onTextViewClick(int selectedId, boolean isSelected);

	/**
	 * 文本按钮点击事件监听 selectedId 为点击ListView的id
	 * selectedItemId 为点击listviewm中item中的id
	 * @param selectedId
	 */
	void onTextViewItemClick(int selectedId, int selectedItemId);
}
