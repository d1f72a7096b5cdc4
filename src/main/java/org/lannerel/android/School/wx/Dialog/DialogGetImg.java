package org.lannerel.android.School.wx.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import org.lannerel.android.School.wx.R;

/**
 * Bottom-anchored dialog with two option buttons and a cancel button; every click is passed to the
 * listener.
 */
public class DialogGetImg extends Dialog implements android.view.View.OnClickListener {
	private Button btnOne, btnTwo, avatar_cancel;
	private TextView txtTitle, txt;
	private String strTitle = "", strContent = "";
	private LeaveMyDialogListener listener;
	private Context context;
	public DialogGetImg(Context context) {
		super(context);
		this.context=context;
	}
	/**
	 *
	 * @param context
	 * @param theme
	 * @param strTitle 标题
	 * @param strContent 内容
	 * @param listener 监听
	 */
	public DialogGetImg(Context context, int theme, String strTitle, String strContent, LeaveMyDialogListener listener) {
		super(context, theme);
		this.context=context;
		// Only this constructor sets the listener; the one-argument constructor leaves it null and
		// keeps both texts as empty strings.
		this.listener = listener;
		this.strTitle = strTitle;
		this.strContent = strContent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_photo);
		setCanceledOnTouchOutside(true);
		Window win = getWindow();
		// The window sits at the bottom, fills the screen width and is only as tall as its
		// content.
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.dialogWindowAnim); // 添加动画
		win.setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);

		btnOne = (Button) findViewById(R.id.avatar_one);
		btnTwo = (Button) findViewById(R.id.avatar_two);
		txtTitle = (TextView) findViewById(R.id.avatar_title);
		// An empty title leaves the layout's own title text in place.
		if (!"".equals(strTitle)) {
			txtTitle.setText(strTitle);
		}

		avatar_cancel = (Button) findViewById(R.id.avatar_cancel);

		btnOne.setOnClickListener(this);
		btnTwo.setOnClickListener(this);
		avatar_cancel.setOnClickListener(this);
	}



	/**
	 * 点击事件
	 *
	 * @param view
	 */
	public void onClick(View view) {
		// All three buttons share this handler, so the listener tells them apart by view id.
		// Without a listener (one-argument constructor) any button just closes the dialog.
		if (listener == null) {
			dismiss();
			return;
		}
		listener.onClick(view);
	}

	public interface LeaveMyDialogListener {
		public void onClick(View v);
	}

}
