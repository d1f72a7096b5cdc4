/*
 * Binds one row per SchoolTeacherItemModel from a caller-owned list and recycles rows through a
 * ViewHolder stored in the view's tag. Each getView call resets both counters' visibility for its
 * own model, because a recycled row still carries the previous model's state. When the approvals
 * label is shown, it gets a fresh click listener that captures this row's model and starts
 * TeacherValidateActivity with it.
 */
package org.lannerel.android.School.wx.module.main.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolTeacherItemModel;
import org.lannerel.android.School.wx.module.school.validate.TeacherValidateActivity;

/**
 * Rows of the teacher panel: one organisation per teacher identity with its unread count and, for
 * a head teacher with parents waiting, the request count that opens the approvals.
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
            holder.tvAuditing = (TextView) convertView.findViewById(R.id.tv_school_teacher_auditing);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SchoolTeacherItemModel model = list.get(position);
        holder.tvName.setText(model.getOrgDisplayName());
        // GONE collapses the label when the count is zero. A listener from an earlier model may
        // stay attached, but it cannot be tapped while the label is hidden.
        if (model.getAuditingNum() == 0) {
            holder.tvAuditing.setVisibility(View.GONE);
        } else {
            holder.tvAuditing.setVisibility(View.VISIBLE);
            // For an auditingNum of 2 the label reads "待审核 2".
            holder.tvAuditing.setText("待审核 " + model.getAuditingNum());
            holder.tvAuditing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model goes in as extra "model", so SchoolTeacherItemModel must stay
                    // Serializable or Parcelable for this putExtra to compile. Starting an
                    // activity from context also needs an Activity context.
                    context.startActivity(new Intent(context, TeacherValidateActivity.class).putExtra("model", model));
                }
            });
        }
        if (model.getAgencyNum() == 0) {
            // INVISIBLE keeps the badge's space, so names line up whether or not a count is shown.
            holder.tvNumber.setVisibility(View.INVISIBLE);
        } else {
            holder.tvNumber.setVisibility(View.VISIBLE);
            // Concatenating "" turns the count into text. setText with a bare int such as 3 would
            // treat it as a string resource id.
            holder.tvNumber.setText(model.getAgencyNum() + "");
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvNumber;
        TextView tvAuditing;
    }
}
