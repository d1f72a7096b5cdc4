/*
 * Shows a centred dialog with a frame animation while work runs, and takes it down on request.
 * startLodingDialog builds a new Dialog on each call made while isLoading is false, shows it and
 * sets the flag; stopLodingDialog dismisses the latest one and clears the flag. Both methods catch
 * and print any exception, so a failed step leaves isLoading as it was.
 */
package org.lannerel.android.School.wx.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import org.lannerel.android.School.wx.R;

public class DialogLoading {
    private Dialog m_LodingDialog = null;
    private Context m_context;
    private int m_count = 0; 
    private boolean isLoading =  false;
    /**
     * 构造方法
     * @param _context
     */
	public DialogLoading(Context _context) {
		m_context = _context;
	}
	
	/**
	 * 显示加载Dialog
	 */
	public void startLodingDialog () {
		try {
			// While one is showing, a further call keeps it, so stopLodingDialog dismisses the one
			// on screen.
			if (isLoading) {
				return;
			}
			m_LodingDialog = new Dialog(m_context, R.style.dialog_style);
			m_LodingDialog.setContentView(R.layout.dialog_loding_all); 
			m_LodingDialog.setCanceledOnTouchOutside(true);
			Window win = m_LodingDialog.getWindow();
			win.setGravity(Gravity.CENTER);
			win.setLayout(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
			// This call comes after the earlier setCanceledOnTouchOutside(true), so it wins and a
			// touch outside does not close the loading dialog.
			m_LodingDialog.setCanceledOnTouchOutside(false);
			ImageView img_loding = (ImageView) m_LodingDialog.findViewById(R.id.img_loding);
			img_loding.setBackgroundResource(R.drawable.dialog_anim);
			// The cast needs dialog_anim to be an animation-list drawable; any other kind throws
			// here, the catch below prints it, and no dialog is shown.
			AnimationDrawable animationDrawable = (AnimationDrawable) img_loding.getBackground();
			animationDrawable.start();
			Log.e("m_count",String.valueOf(m_count));
			if(!isLoading) {
				m_LodingDialog.show(); 
				isLoading = true;
			}			
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * 取消加载Dialog
	 */
	public void stopLodingDialog () {
		try {
			// The field is null until the first start, so calling stop first does nothing.
			if(m_LodingDialog != null) {
				m_LodingDialog.dismiss();
				isLoading =  false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
