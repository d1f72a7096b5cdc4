/*
 * Binds a sorted contact directory to rows, where each row's model carries sort letters and a
 * TeacherChatItemModel with the name and phone. getPositionForSection finds the first row of a
 * letter, and getView compares it with the row's own position to decide whether to show the
 * header, so the list must already be grouped by letter for each header to appear once per group.
 * Call, message and chat taps pass the row position to the listener, with the phone number for the
 * first two.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatItemModel;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.ContactDirectoryModel;

/**
 * A-Z contact directory of a class: a letter header over each group, the name, and buttons to
 * call, text or chat with the contact.
 */
public class TeacherChatAdapter extends BaseAdapter {

    /**
     * Callbacks of a row's call, message and chat buttons.
     */
    public interface OnClickItemListener {
        void onClickPhone(int position, String phone);

        void onClickMessage(int position, String phone);

        void onClickChat(int position);
    }

    private Context context;
    /**
     * Held directly; the first character of each entry's sort letters drives the grouping.
     */
    private List<ContactDirectoryModel> list;
    private OnClickItemListener onClickItemListener;

    public TeacherChatAdapter(Context context, List<ContactDirectoryModel> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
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

    /**
     * The first row whose sort letter is the given one, or -1 when there is none.
     */
    public int getPositionForSection(int section) {
        // Scans from the top on each call, so its cost grows with the list and it runs once per
        // bound row; the char is compared with the int section by its code value, e.g. 'A' matches
        // 65.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_chat_contact, null);
            holder = new ViewHolder();
            holder.tvLetter = (TextView) convertView.findViewById(R.id.tv_item_contact_letter);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_contact_name);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tv_item_contact_phone);
            holder.tvMessage = (TextView) convertView.findViewById(R.id.tv_item_contact_message);
            holder.tvChat = (TextView) convertView.findViewById(R.id.tv_item_contact_chat);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContactDirectoryModel model = list.get(position);
        // Declared final so the click listeners below can read this row's phone number.
        final TeacherChatItemModel itemModel = model.getTeacherChatItemModel();
        // The letter is shown on the first row of its group only.
        if (position == getPositionForSection(model.getSortLetters().charAt(0))) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(model.getSortLetters());
        } else {
            // Hiding must be explicit, as a recycled view may still show a header from its earlier
            // row.
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(itemModel.getRealName());
        // Listeners are set on every bind so a recycled view reports its current row and number,
        // not those of the row it showed before.
        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickPhone(position, itemModel.getPhoneNum());
                }
            }
        });
        holder.tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickMessage(position, itemModel.getPhoneNum());
                }
            }
        });
        holder.tvChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickChat(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView tvLetter;
        TextView tvName;
        TextView tvPhone;
        TextView tvMessage;
        TextView tvChat;
    }
}
