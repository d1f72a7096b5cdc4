/*
 * Shows a comment box with a live count of characters left and a "show in class" checkbox. Each
 * edit recomputes the count and passes the trimmed text to the listener set through
 * setOnGetCommentValues, if there is one. The checkbox mirrors the static
 * TeacherPraiseActivity.isChecked, which the sibling praise fragments also flip, so all tabs share
 * one flag.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.praise.teacher.TeacherPraiseActivity;

public class PraiseCommentFragment extends Fragment {

	@InjectView(R.id.cb_show_in_class)
	CheckBox cbShowInClass;
	@InjectView(R.id.tv_praise_comment_num)
	TextView tvPraiseCommentNum;
	@InjectView(R.id.et_praise_comment)
	EditText etPraiseComment;

	View convertView;
	boolean isShow = false;
	String content = "";
	OnGetCommentValues onGetCommentValues;

	public void setOnGetCommentValues(OnGetCommentValues onGetCommentValues) {
		this.onGetCommentValues = onGetCommentValues;
	}

	public interface OnGetCommentValues {
		void getCommentValue(boolean isChecked, String content);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		convertView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_praise_comment, null);
		ButterKnife.inject(this, convertView);
		initViews();
		return convertView;
	}

	public void onResume() {
		super.onResume();
		// setChecked does not fire the click listener, so syncing here on resume does not flip the
		// shared flag again.
		cbShowInClass.setChecked(TeacherPraiseActivity.isChecked);
	}

	private void initViews() {
		etPraiseComment.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String content = etPraiseComment.getText().toString().trim();
				// Counts down from 100 using the trimmed text: "  hello " counts as 5 characters
				// and shows 95.
				tvPraiseCommentNum.setText(100 - content.length() + "");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = etPraiseComment.getText().toString().trim();
				if (onGetCommentValues != null) {
					onGetCommentValues.getCommentValue(isShow, content);
				}
			}
		});
		cbShowInClass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click has already toggled the box, so flipping the flag keeps box and flag
				// equal, provided onResume aligned them.
				TeacherPraiseActivity.isChecked = !TeacherPraiseActivity.isChecked;
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views; they are usable again only after the next onCreateView.
		ButterKnife.reset(this);
	}
}
