/*
 * Binds PrimarySchoolItemModel entries to item_primary_school rows, setting only the schoolName
 * text. It keeps the caller's List by reference, so callers refill that list and then call
 * notifyDataSetChanged. getItem hands back the model itself for click handlers.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolItemModel;

/** Rows of the school list and of the school search: one school name per row. */
public class PrimarySchoolAdapter extends BaseAdapter {
    private Context context;
    private List<PrimarySchoolItemModel> list;

    public PrimarySchoolAdapter(Context context, List<PrimarySchoolItemModel> list) {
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
            // Inflates with a null parent only when there is nothing to recycle. The name view is
            // looked up once here and kept in the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_school, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_primary_school_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text is set on every bind, so a recycled row never keeps the previous school's name.
        holder.tvName.setText(list.get(position).getSchoolName());
        return convertView;
    }

    /**
     * Holds the one name view of an inflated row.
     */
    static class ViewHolder {
        TextView tvName;
    }
}
