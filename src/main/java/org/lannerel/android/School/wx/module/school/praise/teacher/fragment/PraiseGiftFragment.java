/*
 * Lets the teacher pick one gift from a grid and toggle the shared "show in class" flag. initViews
 * reads the gift list from the fragment arguments, clears every selection and shows the list
 * through GiftAdapter. A tap selects exactly one gift and reports its schoolGiftId to the listener
 * set through setOnGetGiftValues. Like the other praise tabs, the checkbox is kept in step with
 * the static TeacherPraiseActivity.isChecked.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.school.praise.teacher.TeacherPraiseActivity;
import org.lannerel.android.School.wx.module.school.praise.teacher.adapter.GiftAdapter;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.GiftItemModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.GiftModel;

public class PraiseGiftFragment extends Fragment {
	@InjectView(R.id.cb_show_in_class)
	CheckBox cbShowInClass;
	@InjectView(R.id.mgv_praise_gift)
	MyGridView mgvPraiseGift;
	@InjectView(R.id.ll_praise_gift_top)
	LinearLayout llPraiseGiftTop;

	View convertView;
	List<GiftItemModel> gifts = new ArrayList<>();
	GiftAdapter adapter;
	GiftModel giftModel;

	private boolean isCheck = false;
	private String giftId = "";
	OnGetGiftValues onGetGiftValues;

	public void setOnGetGiftValues(OnGetGiftValues onGetGiftValues) {
		this.onGetGiftValues = onGetGiftValues;
	}

	public interface OnGetGiftValues {
		void getGiftValue(boolean isChecked, String giftId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_praise_gift, null);
		ButterKnife.inject(this, convertView);
		initViews();
		return convertView;
	}

	public void onResume() {
		super.onResume();
		cbShowInClass.setChecked(TeacherPraiseActivity.isChecked);
	}

	private void initViews() {
		// Arguments holding a "model" entry must be set before the view is created, since
		// getArguments() is used without a null check.
		giftModel = (GiftModel) getArguments().getSerializable("model");
		if (giftModel != null) {
			// A null or empty gift list leaves gifts as it was, so a recreated view keeps the
			// gifts it already held.
			if (giftModel.getGiftList() != null && giftModel.getGiftList().size() != 0) {
				gifts.clear();
				gifts.addAll(giftModel.getGiftList());
			}
		}

		for (GiftItemModel model : gifts) {
			model.setIsCheck(false);
		}
		adapter = new GiftAdapter(getActivity(), gifts);
		mgvPraiseGift.setAdapter(adapter);

		mgvPraiseGift.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				GiftItemModel model = (GiftItemModel) parent.getAdapter().getItem(position);
				// resetCheck clears every flag first, so the toggle below always ends true: a tap
				// selects the gift, and a second tap on the same gift keeps it selected.
				resetCheck();
				model.setIsCheck(!model.isCheck());
				giftId = model.getSchoolGiftId();
				gifts.set(position, model);
				// Redraws the grid so both the cleared flags and the new selection show.
				adapter.notifyDataSetChanged();
				if (onGetGiftValues != null) {
					onGetGiftValues.getGiftValue(isCheck, giftId);
				}
			}
		});

		cbShowInClass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TeacherPraiseActivity.isChecked = !TeacherPraiseActivity.isChecked;
			}
		});
	}

	/**
	 * Only changes the flags; callers must notify the adapter for the grid to redraw.
	 */
	public void resetCheck() {
		for (GiftItemModel model : gifts) {
			model.setIsCheck(false);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}
}
