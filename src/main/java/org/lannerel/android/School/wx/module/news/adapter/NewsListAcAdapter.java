/*
 * Binds news items to item_news_list rows: the title comes from infoTitle, and modifyDt is shown
 * as the string received. NewsListActivity passes the List it fills page by page, and the adapter
 * keeps that reference rather than a copy. getItem returns the model itself, which the activity's
 * click handler casts to NewsItemListModel.
 */
package org.lannerel.android.School.wx.module.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.news.model.NewsItemListModel;

/**
 * Rows of news items: title and date.
 */
public class NewsListAcAdapter extends BaseAdapter {
    private Context context;
    private List<NewsItemListModel> list;

    public NewsListAcAdapter(Context context, List<NewsItemListModel> list) {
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
        // Inflates only when no view is offered for reuse. The holder set as the tag spares later
        // binds the two lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsItemListModel model = list.get(position);
        viewHolder.tvTitle.setText(model.getInfoTitle());
        viewHolder.tvDate.setText(model.getModifyDt());
        return convertView;
    }

    /**
     * Holds the title and date views of one inflated item_news_list row.
     */
    static class ViewHolder {
        TextView tvTitle;
        TextView tvDate;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_item_news_list_title);
            tvDate = (TextView) view.findViewById(R.id.tv_item_news_list_date);
        }
    }
}
