/*
 * Binds PrimarySchoolDetailVoModel entries to summary rows, reading only summaryName, summaryValue
 * and caseRight. Callers build these models with setters for each row. The arrow's visibility is
 * the only state that differs by row, and it is reset on every bind. The list is held by
 * reference, so callers update it in place and then notify.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolDetailVoModel;

/** Rows of the school detail summary: name and value, with an arrow on the rows that open more text. */
public class PrimarySchoolDetailSummaryAdapter extends BaseAdapter {
    private Context context;
    private List<PrimarySchoolDetailVoModel> list;

    public PrimarySchoolDetailSummaryAdapter(Context context, List<PrimarySchoolDetailVoModel> list) {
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
            // Looks up the three child views once per inflated row and caches them in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_school_detail_summary, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_primary_summary_name);
            holder.tvValue = (TextView) convertView.findViewById(R.id.tv_item_primary_summary_value);
            holder.ivRight = (ImageView) convertView.findViewById(R.id.iv_item_primary_summary_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrimarySchoolDetailVoModel model = list.get(position);
        holder.tvName.setText(model.getSummaryName());
        holder.tvValue.setText(model.getSummaryValue());
        // Both branches are needed: recycled rows keep their last visibility, so setting only
        // VISIBLE would leave arrows on rows that should have none. GONE also frees the arrow's
        // space.
        holder.ivRight.setVisibility(model.isCaseRight() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvValue;
        ImageView ivRight;
    }
}
