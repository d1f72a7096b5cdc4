/*
 * Binds a caller-owned list of homework records to rows of the item_homework layout, which the
 * parent's list also uses. Each bind loads the course picture from the image host plus the
 * record's course path, fills in the teacher, date and text, and always clears the read label. It
 * shows the own-homework mark unless the record's flag rules it out. Rows are recycled through a
 * ViewHolder made once per inflated row.
 */
package org.lannerel.android.School.wx.module.school.homework.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.homework.teacher.model.HomeworkItemModel;

/**
 * Rows of a teacher's homework list: course picture, teacher, date, text and a mark on the teacher's own homework.
 */
public class HomeworkAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<HomeworkItemModel> list;

    public HomeworkAdapter(Context context, List<HomeworkItemModel> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_homework, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeworkItemModel model = list.get(position);
        // Picasso cancels a pending request for the same view, so a recycled row does not show an
        // older record's picture.
        Picasso.with(context).load(AddressManager.getImgHost() + model.getTeachCoursePath()).into(holder.ivCourse);
        holder.tvTeacher.setText(model.getTeacherName());
        holder.tvDate.setText(model.getPublishDt());
        holder.tvContent.setText(model.getContent());
        // The teacher's list does not use the shared layout's read label, so it is cleared on
        // every bind.
        holder.tvRead.setText("");
        // Only the exact value "FALSE" hides the mark. "TRUE", null or any other value shows it,
        // so a record without the flag is marked as the teacher's own.
        if ("FALSE".equals(model.getIsMySelf())) {
            holder.ivMine.setVisibility(View.GONE);
        } else {
            holder.ivMine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView ivCourse;
        ImageView ivMine;
        TextView tvTeacher;
        TextView tvDate;
        TextView tvContent;
        TextView tvRead;

        ViewHolder(View view) {
            ivCourse = (ImageView) view.findViewById(R.id.iv_item_homework_course);
            ivMine = (ImageView) view.findViewById(R.id.iv_item_homework_mine);
            tvTeacher = (TextView) view.findViewById(R.id.tv_item_homework_teacher);
            tvDate = (TextView) view.findViewById(R.id.tv_item_homework_date);
            tvContent = (TextView) view.findViewById(R.id.tv_item_homework_content);
            tvRead = (TextView) view.findViewById(R.id.tv_item_homework_read);
        }
    }
}
