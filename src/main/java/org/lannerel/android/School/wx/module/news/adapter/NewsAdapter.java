/*
 * Adapter for the category list. Each row paints a colour bar from the model's resId and shows its
 * lovName. A tap starts NewsListActivity with that category's lovVal and lovName, the two extras
 * that activity reads. The list is held by reference, so the owner's changes appear after
 * notifyDataSetChanged.
 */
package org.lannerel.android.School.wx.module.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.news.NewsListActivity;
import org.lannerel.android.School.wx.module.news.model.NewsItemModel;

/**
 * Rows of news categories, each with its colour mark; a row opens that category's news list.
 */
public class NewsAdapter extends BaseAdapter {
    private Context context;
    private List<NewsItemModel> list;

    public NewsAdapter(Context context, List<NewsItemModel> list) {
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
            // Inflating with a null parent means the item root's layout_ attributes are not
            // applied. The holder is stored as the tag so recycled rows skip the findViewById
            // lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsItemModel model = list.get(position);
        // resId is a colour resource id that a caller sets through setResId. Left at 0, or set to
        // a non-colour id, it makes getColor throw Resources.NotFoundException.
        viewHolder.viewColor.setBackgroundColor(context.getResources().getColor(model.getResId()));
        viewHolder.tvName.setText(model.getLovName());
        // A fresh listener is set on every bind. This way a recycled view always opens the
        // category it currently shows, captured through the final model.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewsListActivity.class);
                intent.putExtra("lovVal", model.getLovVal());
                intent.putExtra("lovName", model.getLovName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches the two child views of item_news, looked up once per inflated row.
     */
    static class ViewHolder {
        View viewColor;
        TextView tvName;

        ViewHolder(View view) {
            viewColor = view.findViewById(R.id.view_item_news_color);
            tvName = (TextView) view.findViewById(R.id.tv_item_news_name);
        }
    }
}
