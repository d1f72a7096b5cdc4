/*
 * Shows one name row per read record from a caller-owned list, which is held by reference. There
 * is no ViewHolder: a recycled row is reused as it is, and its name view is looked up again on
 * every bind.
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
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkDetailReadModel;

/**
 * Names of the students whose families have read a homework or notice.
 */
public class HomeworkReadAdapter extends BaseAdapter {
    private Context context;
    private List<HomeworkDetailReadModel> list;

    public HomeworkReadAdapter(Context context, List<HomeworkDetailReadModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever the list is refilled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root layout parameters of item_homework_student
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homework_student, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_student_name)).setText(list.get(position).getStudentName());
        return convertView;
    }
}
