/*
 * Shows the user's parent roles as a list with the number of unregistered students, using the
 * identity and registration responses that SchoolFragment puts in the arguments. Tapping a row
 * opens MenuActivity in parent mode for that row. Tapping the register row opens
 * ParentRegisterAutoActivity with the registration response.
 */
package org.lannerel.android.School.wx.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alvitia.android.zillacore.libzilla.ui.MyListView;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.adapter.SchoolParentAdapter;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentRegisterModel;
import org.lannerel.android.School.wx.module.school.MenuActivity;
import org.lannerel.android.School.wx.module.school.ParentRegisterAutoActivity;

public class SchoolParentFragment extends Fragment {

	View convertView;
	@InjectView(R.id.school_tv_register_number)
	TextView schoolTvRegisterNumber;// 未注册的个数
	@InjectView(R.id.school_sl_register)
	RelativeLayout schoolSlRegister;// 注册
	@InjectView(R.id.school_parent_listview)
	MyListView schoolParentListview;
	@InjectView(R.id.school_tv_dashline)
	TextView schoolTvDashline;
	SchoolModel schoolModel;
	/**
	 * Backing list shared by the adapter and the item click handler. It is cleared and refilled
	 * each time the view is built, so a tapped position indexes this list directly.
	 */
	List<SchoolParentItemModel> list = new ArrayList<SchoolParentItemModel>();
	SchoolParentAdapter adapter;
	SchoolParentRegisterModel registerModel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		convertView = inflater
				.inflate(R.layout.fragment_school_parent, null);
		ButterKnife.inject(this, convertView);
		initViews();
		return convertView;
	}

	private void initViews() {
		schoolTvDashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		Bundle bundle = getArguments();
		list.clear();
		// Without arguments, the list stays empty and the count label keeps the layout's text.
		if (bundle != null) {
			schoolModel = (SchoolModel) bundle.get("schoolModel");
			registerModel = (SchoolParentRegisterModel) bundle
					.get("schoolParentRegisterModel");
			if (schoolModel != null && schoolModel.getParentList() != null
					&& schoolModel.getParentList().size() != 0) {
				list.addAll(schoolModel.getParentList());
			}
			// A count of "0" or a missing response clears the label; any other value, such as "3",
			// is shown as is.
			if (registerModel != null) {
				// 0--已全部注册
				if ("0".equals(registerModel.getUnRegisterNum())) {
					schoolTvRegisterNumber.setText("");
				}
				// 存在家长待注册
				else {
					schoolTvRegisterNumber.setText(registerModel
							.getUnRegisterNum());
				}
			} else {
				schoolTvRegisterNumber.setText("");
			}
		}
		adapter = new SchoolParentAdapter(getActivity(), list);
		schoolParentListview.setAdapter(adapter);

		schoolParentListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Sends type "1" and the tapped item, the same extras SchoolFragment uses when it
				// opens a single parent role directly.
				SchoolParentItemModel itemModel = list.get(position);
				Intent intent = new Intent(getActivity(),
						MenuActivity.class);
				intent.putExtra("type", "1");
				intent.putExtra("parentModel", itemModel);
				startActivity(intent);
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@OnClick(R.id.school_sl_register)
	void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// 注册
		case R.id.school_sl_register:
			intent = new Intent(getActivity(), ParentRegisterAutoActivity.class);
			// registerModel is null when there were no arguments or no response was given, and it
			// is passed on as is.
			intent.putExtra("schoolParentRegisterModel", registerModel);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
