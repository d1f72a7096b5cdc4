/*
 * Wraps a popup that lists the caller's school items and reports which row was tapped. The
 * constructor inflates the popup layout, binds a TitleAdapter over the given list and builds the
 * window at the given width, so it must run before any show or dismiss call. switchMenu and
 * switchBottom toggle the same window, either under an anchor or across the bottom of the screen,
 * and dismissPopup closes it only if it is open. Row taps go to whatever callback is set at tap
 * time, so setChooseCallBack may be called after construction.
 */
package org.lannerel.android.School.wx.module.school.homework.teacher.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvitia.android.zillacore.libzilla.ui.MyPopupWindow;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;
import org.lannerel.android.School.wx.module.school.homework.teacher.adapter.TitleAdapter;

/**
 * 切换学校的弹出窗
 */
public class TitlePopup {

	List<SchoolTeacherSchoolItemModel> list;
	TitleAdapter adapter;
	int width;
	int height;
	private Context context;
	private MyPopupWindow popupWindow;
	/**
	 * May stay null; taps are then ignored and the popup stays open.
	 */
	ISchoolChooseCallBack chooseCallBack;

	public interface ISchoolChooseCallBack {
		void onSchoolChoose(int position);
	}

	public void setChooseCallBack(ISchoolChooseCallBack chooseCallBack) {
		this.chooseCallBack = chooseCallBack;
	}

	public TitlePopup(Context context, List<SchoolTeacherSchoolItemModel> list, int width) {
		this.context = context;
		this.list = list;
		this.width = width;
		initViews();
	}

	private void initViews() {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.popup_school_title, null);
		ListView listView = (ListView) convertView
				.findViewById(R.id.lv_homework_title);
		adapter = new TitleAdapter(context, list);
		listView.setAdapter(adapter);
		popupWindow = new MyPopupWindow(
				convertView, width);
		// A tap does not close the popup; the callback owner must call dismissPopup if it should
		// close.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (chooseCallBack != null) {
					// Passes the ListView row position as the index of the chosen school.
					chooseCallBack.onSchoolChoose(position);
				}
			}
		});
	}

	/**
	 * 在锚点下方弹出，已显示时关闭
	 */
	public void switchMenu(View view) {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			popupWindow.showAsDropDown(view);
		}

	}

	/**
	 * 显示在底部的弹出，已显示时关闭
	 */
	public void switchBottom(View view) {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// Changes the width of the shared window, and it stays MATCH_PARENT for later
			// switchMenu calls unless setWidth is called again.
			popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		}

	}

	public void dismissPopup() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	/**
	 * 设置弹出窗的宽度
	 */
	public void setWidth(int width) {

		// Only changes the window's width; the width field given to the constructor is left as it
		// was.
		popupWindow.setWidth(width);
	}

}
