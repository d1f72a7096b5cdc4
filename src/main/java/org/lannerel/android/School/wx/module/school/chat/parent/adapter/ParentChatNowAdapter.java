/*
 * Binds each contact to a recycled row through a view holder created once per inflated view, so
 * later binds skip the view lookups. The list passed in is held directly rather than copied.
 */
package org.lannerel.android.School.wx.module.school.chat.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.chat.parent.model.ParentChatNowItemModel;

/**
 * Rows of the teachers a parent can message: name and the count of unread messages.
 */
public class ParentChatNowAdapter extends BaseAdapter {
    private Context context;
    private List<ParentChatNowItemModel> list;

    public ParentChatNowAdapter(Context context, List<ParentChatNowItemModel> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_now, null);
            // The holder is stored as the view's tag and read back when the view is recycled.
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_chat_name);
            holder.tvUnread = (TextView) convertView.findViewById(R.id.tv_item_chat_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ParentChatNowItemModel model = list.get(position);
        holder.tvName.setText(model.getName());
        String unread = model.getHasNotReadMessage();
        // The badge hides for null, empty or "0" and otherwise shows the text as received;
        // visibility is set in both branches because a recycled view may carry the badge state of
        // another row.
        if (unread == null || "".equals(unread) || "0".equals(unread)) {
            holder.tvUnread.setVisibility(View.GONE);
        } else {
            holder.tvUnread.setVisibility(View.VISIBLE);
            holder.tvUnread.setText(unread);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName;
        TextView tvUnread;
    }
}
