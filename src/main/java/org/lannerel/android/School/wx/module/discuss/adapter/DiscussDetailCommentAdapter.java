/*
 * Feeds the full list of replies to a post, with the writer, time and text of each reply in
 * separate views. It reads the same reply model as DiscussCommentAdapter but keeps the fields
 * apart. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package org.lannerel.android.School.wx.module.discuss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.discuss.model.DiscussDetailCommentItemModel;

/**
 * Rows of replies to a post: writer, time and text.
 */
public class DiscussDetailCommentAdapter extends BaseAdapter {
    private Context context;
    private List<DiscussDetailCommentItemModel> list;

    /**
     * Keeps the caller's list itself, so reply pages added to it appear after
     * notifyDataSetChanged; it must not be null, because getCount reads its size.
     */
    public DiscussDetailCommentAdapter(Context context, List<DiscussDetailCommentItemModel> list) {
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
        // Inflates only when no recycled row is offered; the holder kept in the tag serves later
        // reuses.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discuss_detail_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DiscussDetailCommentItemModel model = list.get(position);
        viewHolder.tvName.setText(model.getReplyUserName());
        // The time is shown as received, with no formatting.
        viewHolder.tvDate.setText(model.getReplyDt());
        viewHolder.tvContent.setText(model.getReplyContent());
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvDate;
        TextView tvContent;

        ViewHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_item_discuss_detail_comment_name);
            tvDate = (TextView) view.findViewById(R.id.tv_item_discuss_detail_comment_date);
            tvContent = (TextView) view.findViewById(R.id.tv_item_discuss_detail_comment_content);
        }
    }
}
