/*
 * Shows only the "show in class" checkbox for a plain praise. The box is set from the static
 * TeacherPraiseActivity.isChecked on each resume, and a click flips that flag, the same shared
 * flag the comment and gift tabs use.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.praise.teacher.TeacherPraiseActivity;

public class PraiseGoodFragment extends Fragment {
	@InjectView(R.id.cb_show_in_class)
	CheckBox cbShowInClass;

	View convertView;
	OnGetGoodValues onGetGoodValues;

	public void setOnGetGoodValues(OnGetGoodValues onGetGoodValues) {
		this.onGetGoodValues = onGetGoodValues;
	}

	public interface OnGetGoodValues {
		void getGoodValue(boolean isChecked);
	}

	@Override
	public void onResume() {
		super.onResume();
		// setChecked does not trigger the click listener, so this resync leaves the shared flag
		// unchanged.
		cbShowInClass.setChecked(TeacherPraiseActivity.isChecked);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_praise_good, null);
		ButterKnife.inject(this, convertView);

		cbShowInClass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TeacherPraiseActivity.isChecked = !TeacherPraiseActivity.isChecked;
			}
		});
		return convertView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the checkbox field is null until onCreateView runs again.
		ButterKnife.reset(this);
	}
}
