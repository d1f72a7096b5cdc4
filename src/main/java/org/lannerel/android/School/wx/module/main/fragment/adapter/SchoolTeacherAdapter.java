package org.lannerel.android.School.wx.module.main.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;

/**
 * Rows of the teacher panel: one organisation per teacher identity with its unread count.
 */
public class SchoolTeacherAdapter extends BaseAdapter {
    private Context context;
    private List<SchoolTeacherItemModel> list;

    public SchoolTeacherAdapter(Context context, List<SchoolTeacherItemModel> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_teacher, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_school_teacher_name);
            holder.tvNumber = (TextView) convertView.findViewById(R.id.tv_school_teacher_number);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SchoolTeacherItemModel model = list.get(position);
        holder.tvName.setText(model.getOrgDisplayName());
        if (model.getAgencyNum() == 0) {
            holder.tvNumber.setVisibility(View.INVISIBLE);
        } else {
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setText(model.getAgencyNum() + "");
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvNumber;
    }
}
