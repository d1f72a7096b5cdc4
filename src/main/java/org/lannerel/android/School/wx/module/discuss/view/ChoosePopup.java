/*
 * Shows a list of choices in a popup window and reports which row the user tapped. The constructor
 * stores the list, the size and a mode number, then builds the list view and window once in
 * initViews. The click handler reads the mode when the tap happens, so setType changes which
 * callback fires without rebuilding anything. switchMenu and switchBottom toggle the same window
 * in two positions, and setList swaps the rows shown through the shared adapter.
 */
package org.lannerel.android.School.wx.module.discuss.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.alvitia.android.zillacore.libzilla.ui.MyPopupWindow;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.discuss.adapter.RegionAdapter;

public class ChoosePopup {
	private Context context;
	private MyPopupWindow popupWindow;
	RegionAdapter regionAdapter;
	/**
	 * Same list the adapter was built with; setList replaces it in both places.
	 */
	List list;
	int width;
	int height;

	/**
	 * Picks the callback for a tap: 1 region, 2 school, 3 smart; any other value makes taps do
	 * nothing.
	 */
	private int type;

	public void setChooseCallBack(OnChooseListner chooseCallBack) {
		this.chooseCallBack = chooseCallBack;
	}

	/**
	 * May stay null, in which case taps are dropped silently.
	 */
	OnChooseListner chooseCallBack;

	public ChoosePopup(Context context, List list, int width, int height,
			int type) {
		this.context = context;
		this.list = list;
		this.width = width;
		this.height = height;
		this.type = type;
		// Runs last because initViews reads context, list, width and height from the fields set
		// above.
		initViews();
	}

	public void setType(int type) {
		this.type = type;
	}

	private void initViews() {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.popup_homework_title, null);
		ListView listView = (ListView) convertView
				.findViewById(R.id.lv_homework_title);

		regionAdapter = new RegionAdapter(context, list);
		listView.setAdapter(regionAdapter);
		// The width and height fields are used only here; later setWidth and setHeight calls go
		// straight to the window and leave the fields unchanged.
		popupWindow = new MyPopupWindow(convertView, width, height);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reads type at tap time, not at build time, so a setType call after construction
				// takes effect on the next tap.
				switch (type) {
				case 1:// 地区
					if (chooseCallBack != null)
						chooseCallBack.onRegionChoose(position);
					break;
				case 2:// 学校
					if (chooseCallBack != null)
						chooseCallBack.onSchoolChoose(position);
					break;
				case 3:// 智能
					if (chooseCallBack != null)
						chooseCallBack.onSmartChoose(position);
					break;
				}

			}
		});
	}

	/**
	 * 顶部下拉的popupwindow
	 * 
	 * @param anchor
	 */
	public void switchMenu(View anchor) {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// Shifts the popup 15 pixels right of the anchor's left edge, directly below it.
			popupWindow.showAsDropDown(anchor, 15, 0);

		}
	}

	/**
	 * 显示popup在底部
	 * */
	public void switchBottom(View anchor) {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// This width stays on the window, so a later switchMenu also opens full width unless
			// setWidth is called in between.
			popupWindow.setWidth(LayoutParams.MATCH_PARENT);

			popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);

		}
	}

	public void dismissPopup() {
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	public void setWidth(int width) {
		this.popupWindow.setWidth(width);
	}

	public void setHeight(int height) {
		this.popupWindow.setHeight(height);
	}

	public void setList(List regionList) {
		list = regionList;
		// Notifying the adapter makes the list view re-read its rows, so an open popup shows the
		// new items at once.
		regionAdapter.setList(list);
		regionAdapter.notifyDataSetChanged();

	}

	/**
	 * Each method receives the adapter position of the tapped row, which indexes the list passed
	 * in.
	 */
	public interface OnChooseListner {
		void onRegionChoose(int position);

		void onSchoolChoose(int position);

		void onSmartChoose(int position);
	}

}
