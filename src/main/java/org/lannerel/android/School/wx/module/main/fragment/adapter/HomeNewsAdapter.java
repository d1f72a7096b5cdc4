/*
 * Feeds a grid from a caller-owned list of HomeNewsModel, one tile per entry. Recycled tiles are
 * reused through a ViewHolder kept in the view's tag. getView reads each model's name and icon id
 * on every call, so a tile always shows the list as it is when the tile is drawn.
 */
package org.lannerel.android.School.wx.module.main.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.HomeNewsModel;

/**
 * Grid of news categories: one tile per HomeNewsModel with its icon and name.
 */
public class HomeNewsAdapter extends BaseAdapter {
    private Context context;
    private List<HomeNewsModel> list;

    public HomeNewsAdapter(Context context, List<HomeNewsModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is kept by reference, so after the caller edits it, notifyDataSetChanged must
        // follow or the count and the rows disagree.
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
            // A null root drops the item layout's own root layout parameters, and the grid sizes
            // the tile instead.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_news, null);
            holder = new ViewHolder();
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_home_news_icon);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_home_news_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeNewsModel model = list.get(position);
        // resLayout must hold a drawable resource id, because it goes straight to
        // setImageResource.
        holder.ivIcon.setImageResource(model.getResLayout());
        holder.tvName.setText(model.getName());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        TextView tvName;
    }
}
