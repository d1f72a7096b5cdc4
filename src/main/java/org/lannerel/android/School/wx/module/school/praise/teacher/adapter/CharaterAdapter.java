/*
 * Lists students sorted by letter, with a heading over the first student of each letter and a
 * check box per row. getView asks getPositionForSection whether its row is the first with its
 * letter, which only gives clean groups when the list is already in letter order, such as one
 * sorted by PinyinPraiseComparator. The check state is read from each model's bCheck, so the
 * caller flips that flag and notifies the adapter.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.ContactDirectoryModel;

/**
 * A-Z list of students with a letter heading over the first of each letter and a check mark per
 * chosen student.
 */
public class CharaterAdapter extends BaseAdapter {
    private Context context;
    private List<ContactDirectoryModel> list;

    public CharaterAdapter(Context context, List<ContactDirectoryModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null here, unlike TitleAdapter, which allows it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_praise_student, null);
        }
        TextView tvLetter = (TextView) convertView.findViewById(R.id.tv_item_student_letter);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_item_student_name);
        CheckBox cbCheck = (CheckBox) convertView.findViewById(R.id.cb_item_student_check);
        ContactDirectoryModel model = list.get(position);
        // For rows with letters A, A, B, rows 0 and 2 show a heading and row 1 hides it; every
        // sortLetters must be non-empty for charAt(0).
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            tvLetter.setVisibility(View.VISIBLE);
            tvLetter.setText(model.getSortLetters());
        } else {
            tvLetter.setVisibility(View.GONE);
        }
        tvName.setText(model.getName());
        // Set on every call, so a reused row never keeps another student's check.
        cbCheck.setChecked(model.isbCheck());
        return convertView;
    }

    /**
     * The position of the first row whose letter is the given one, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // Scans from the top each time, so each call costs up to one pass over the list.
        for (int i = 0; i < list.size(); i++) {
            // The char is widened to int, so section is a character code such as 'A'.
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }
}
