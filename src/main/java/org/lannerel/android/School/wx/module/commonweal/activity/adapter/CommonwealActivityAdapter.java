/*
 * Turns public-welfare items into tiles that show a title and start time on a background colour
 * taken from each item. Rows are recycled through a ViewHolder kept in the view's tag, and the
 * colour and both texts are set again on every call.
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
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealItemModel;

/**
 * Tiles of public-welfare activities, each on the colour set in its model.
 */
public class CommonwealActivityAdapter extends BaseAdapter {
    private Context context;
    private List<CommonwealItemModel> list;

    /**
     * Keeps the caller's list itself; it must not be null, because getCount reads its size.
     */
    public CommonwealActivityAdapter(Context context, List<CommonwealItemModel> list) {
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commonweal_activity, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The background is reset on every call, so a recycled tile never keeps the colour of the
        // item it showed before.
        final CommonwealItemModel model = list.get(position);
        // Items without a colour of their own take the first one.
        int color = model.getmColor() != 0 ? model.getmColor() : R.color.commonweal_one;
        // The chosen value is used as a colour resource id, not as an ARGB value, because it is
        // passed to getResources().getColor; a value that is not a resource id throws
        // Resources.NotFoundException.
        convertView.setBackgroundColor(context.getResources().getColor(color));
        viewHolder.tvTitle.setText(model.getTitle());
        // The start date comes in ISO form ("2026-12-01T09:00:00"), as the detail screen parses it.
        viewHolder.tvDate.setText(model.getStartDt() == null ? "" : model.getStartDt().replace('T', ' '));
        return convertView;
    }

    static class ViewHolder {
        TextView tvTitle;
        TextView tvDate;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_item_commonweal_activity_title);
            tvDate = (TextView) view.findViewById(R.id.tv_item_commonweal_activity_date);
        }
    }
}
