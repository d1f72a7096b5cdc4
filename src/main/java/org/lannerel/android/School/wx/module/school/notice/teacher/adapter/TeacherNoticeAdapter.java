/*
 * Supplies an AdapterView with one row per TeacherNoticeItemModel. Each row shows the title, the
 * date part of the publish time, the reading rate and an icon for the user's own notices. getView
 * inflates item_teacher_notice_list only when no recycled row is given and keeps a ViewHolder in
 * the row's tag. On every call it rebinds that holder to the model at the requested position. The
 * list is kept by reference, so its contents at call time decide the count and the rows.
 */
package org.lannerel.android.School.wx.module.school.notice.teacher.adapter;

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
import org.lannerel.android.School.wx.module.school.notice.teacher.model.TeacherNoticeItemModel;

public class TeacherNoticeAdapter extends BaseAdapter {
    private Context context;
    private List<TeacherNoticeItemModel> list;

    public TeacherNoticeAdapter(Context context, List<TeacherNoticeItemModel> list) {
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
        // The position doubles as the id, so an id follows the slot rather than the notice when
        // the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_notice_list, null);
            viewHolder = new ViewHolder(convertView);
            // The tag carries the holder, so a recycled row reuses its bound views and repeats no
            // lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        TeacherNoticeItemModel model = list.get(position);
        // Only the exact string "FALSE" hides the icon; "false", null or any other value shows it.
        // Both branches set visibility because a recycled row may keep the state of an earlier
        // position.
        if ("FALSE".equals(model.getIsMySelf())) {
            viewHolder.ivItemTeacherNoticeMine.setVisibility(View.GONE);
        } else {
            viewHolder.ivItemTeacherNoticeMine.setVisibility(View.VISIBLE);
        }

        viewHolder.tvItemTeacherNoticeTitle.setText(model.getTitle());
        // Keeps the text before the first space, so "A B" shows as "A"; a value with no space is
        // shown whole.
        viewHolder.tvItemTeacherNoticeTime.setText(model.getPublishDt().split(" ")[0]);
        // A readingRate of "75" is shown as "阅读率75%", so the model is expected to hold the bare
        // number without a percent sign.
        viewHolder.tvItemTeacherNoticeRead.setText("阅读率"+model.getReadingRate()+"%");
        // The divider is hidden only under the last row, e.g. position 4 of 5. It is re-shown
        // otherwise because recycled rows move between positions.
        if(position == list.size()-1){
            viewHolder.viewLine.setVisibility(View.GONE);
        }else{
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.ll_item_teacher_notice_content_all)
        LinearLayout llItemTeacherNoticeContentAll;
        @InjectView(R.id.ll_item_teacher_notice_content)
        LinearLayout llItemTeacherNoticeContent;
        @InjectView(R.id.tv_item_teacher_notice_title)
        TextView tvItemTeacherNoticeTitle;
        @InjectView(R.id.tv_item_teacher_notice_time)
        TextView tvItemTeacherNoticeTime;
        @InjectView(R.id.iv_item_teacher_notice_mine)
        ImageView ivItemTeacherNoticeMine;
        @InjectView(R.id.tv_item_teacher_notice_read)
        TextView tvItemTeacherNoticeRead;
        @InjectView(R.id.view_line)
        View viewLine;

        /**
         * Binding runs once per inflated row, from getView's null-convertView branch.
         */
        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
