/*
 * Feeds a list view with one row per sign-up, each showing the contact's name, and recycles rows
 * through a ViewHolder kept in each row's tag.
 */
package org.lannerel.android.School.wx.module.commonweal.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.commonweal.activity.model.ActivitySignItemModel;

/**
 * Names of the people signed up for an activity.
 */
public class ActivitySignAdapter extends BaseAdapter {
    private Context context;
    private List<ActivitySignItemModel> list;

    /**
     * Keeps the given list itself, so later changes to it appear after notifyDataSetChanged; the
     * list must not be null, because getCount reads its size.
     */
    public ActivitySignAdapter(Context context, List<ActivitySignItemModel> list) {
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
        // The id is the position, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is none to recycle; the holder stored in its tag
        // spares recycled rows another findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_sign, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ActivitySignItemModel model = list.get(position);
        // A null name leaves the row's text empty rather than failing.
        viewHolder.tvName.setText(model.getContactName());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_item_activity_sign_name);
        }
    }
}
