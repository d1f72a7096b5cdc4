/*
 * Feeds a ListView with parent notice rows, one per model in the given list. getView reuses a
 * recycled row when one is offered, reaching its views through the holder kept in the row's tag;
 * otherwise it inflates the row layout and lets ButterKnife fill a new holder. Each call then
 * rewrites the unread marker, label, title, date and divider, because a recycled row still shows
 * whatever the last notice put there.
 */
package org.lannerel.android.School.wx.module.school.notice.parent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.notice.parent.model.ParentNoticeItemModel;

public class ParentNoticeAdapter extends BaseAdapter {
    /**
     * The caller's list is stored as passed, not copied; every count and every row is read from
     * it.
     */
    private List<ParentNoticeItemModel> list;
    private Context context;

    public ParentNoticeAdapter(Context context, List<ParentNoticeItemModel> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView=LayoutInflater.from(this.context).inflate(R.layout.item_parent_notice_list,null);
            viewHolder=new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        ParentNoticeItemModel itemModel=list.get(position);

        // Only the exact string UNREAD shows the marker and the unread label; any other status,
        // null included, hides the marker and blanks the label.
        if ("UNREAD".equals(itemModel.getReadStatus())){
            viewHolder.ivItemParentNoticeMine.setVisibility(View.VISIBLE);
            viewHolder.tvItemParentNoticeRead.setText("未查看");
        }else{
            viewHolder.ivItemParentNoticeMine.setVisibility(View.GONE);
            viewHolder.tvItemParentNoticeRead.setText("");
        }
        viewHolder.tvItemParentNoticeTitle.setText(itemModel.getSchoolNoticeTitle());
        // Keeps the text before the first space; a value with no space is shown whole, and an
        // empty value shows as empty.
        viewHolder.tvItemParentNoticeTime.setText(itemModel.getPublishDt().split(" ")[0]);
        // The divider is hidden under the last row only; with 5 items, position 4 hides it and
        // positions 0 to 3 show it.
        if (position==list.size()-1){
            viewHolder.viewLine.setVisibility(View.GONE);
        }else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
    static class ViewHolder {
        @InjectView(R.id.ll_item_parent_notice_content_all)
        LinearLayout llItemParentNoticeContentAll;
        @InjectView(R.id.ll_item_parent_notice_content)
        LinearLayout llItemParentNoticeContent;
        @InjectView(R.id.tv_item_parent_notice_title)
        TextView tvItemParentNoticeTitle;
        @InjectView(R.id.tv_item_parent_notice_time)
        TextView tvItemParentNoticeTime;
        @InjectView(R.id.iv_item_parent_notice_mine)
        ImageView ivItemParentNoticeMine;
        @InjectView(R.id.tv_item_parent_notice_read)
        TextView tvItemParentNoticeRead;
        @InjectView(R.id.view_line)
        View viewLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }
}
