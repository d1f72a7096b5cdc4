/*
 * Feeds a list view with the teacher's classes, one row per SchoolTeacherSchoolItemModel showing
 * its class display name. The adapter keeps the caller's list itself, so the caller edits that
 * list and then notifies the adapter.
 */
package org.lannerel.android.School.wx.module.school.homework.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherSchoolItemModel;

/**
 * The teacher's classes, by display name, in the class switch popup.
 */
public class TitleAdapter extends BaseAdapter {
    private Context context;
    private List<SchoolTeacherSchoolItemModel> list;

    public TitleAdapter(Context context, List<SchoolTeacherSchoolItemModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the view then never asks for items or row views.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, since the items carry no id of their own here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows handed back for reuse keep their inflated layout, and only the text is set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_title, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_school_title)).setText(list.get(position).getClassDisplayName());
        return convertView;
    }
}
