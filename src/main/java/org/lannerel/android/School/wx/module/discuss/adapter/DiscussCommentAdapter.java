/*
 * Feeds the short list of a post's latest replies, putting each one into a single line that joins
 * the writer's name and the reply text. Rows are recycled through a ViewHolder kept in the view's
 * tag.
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
 * The latest replies shown under a post in the message-board list, as "name: text".
 */
public class DiscussCommentAdapter extends BaseAdapter {
    private Context context;
    private List<DiscussDetailCommentItemModel> list;

    /**
     * Keeps the caller's list itself; it must not be null, because getCount reads its size.
     */
    public DiscussCommentAdapter(Context context, List<DiscussDetailCommentItemModel> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discuss_comment, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DiscussDetailCommentItemModel model = list.get(position);
        // Joined with a full-width colon; for example, name "user1" and text "hello" give
        // "user1：hello". A null field appears as the word "null", because string concatenation
        // writes null out that way.
        viewHolder.tvContent.setText(model.getReplyUserName() + "：" + model.getReplyContent());
        return convertView;
    }

    static class ViewHolder {
        TextView tvContent;

        ViewHolder(View view) {
            tvContent = (TextView) view.findViewById(R.id.tv_item_discuss_comment_content);
        }
    }
}
