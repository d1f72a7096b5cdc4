/*
 * Binds a caller-owned list of chat records to list rows, one row per record in list order.
 * getView reuses rows through a tagged ViewHolder and shows the date header only when the record's
 * display date is non-empty. It picks the side and bubble colour by matching the record's sender
 * id and identity against the pair given to the constructor, then shows either a Picasso-loaded
 * image or plain text. The OnContentClick field is read at tap time, so setOnContentClick may be
 * called before or after rows are bound.
 */
package org.lannerel.android.School.wx.module.school.chat.teacher.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvitia.android.zillacore.libzilla.file.AddressManager;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.chat.teacher.model.TeacherChatRecordItemModel;

/**
 * Messages of a one-to-one chat, oldest first: a day header where the day changes, own messages
 * on the right and the partner's on the left, as text or as an image.
 */
public class TeacherChatRoomAdapter extends BaseAdapter {

    /**
     * Callback of a tap on an image message.
     */
    public interface OnContentClick {
        void onClickImage(int position);
    }

    private Context context;
    /**
     * Kept by reference, not copied, so changes to the caller's list appear after
     * notifyDataSetChanged.
     */
    private List<TeacherChatRecordItemModel> list;
    private String sendId;
    private String sendIdentity;
    private OnContentClick onContentClick;

    public TeacherChatRoomAdapter(Context context, List<TeacherChatRecordItemModel> list, int sendId, String sendIdentity) {
        this.context = context;
        this.list = list;
        // Converted once here so that each bind compares strings; an id of 42 is held as "42".
        this.sendId = String.valueOf(sendId);
        this.sendIdentity = sendIdentity;
    }

    public void setOnContentClick(OnContentClick onContentClick) {
        this.onContentClick = onContentClick;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_record, null);
            holder = new ViewHolder();
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_item_record_date);
            holder.llRow = (LinearLayout) convertView.findViewById(R.id.ll_item_record_row);
            holder.llBubble = (LinearLayout) convertView.findViewById(R.id.ll_item_record_bubble);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_item_record_name);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_item_record_content);
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_item_record_image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeacherChatRecordItemModel model = list.get(position);
        // Both branches set visibility because rows are recycled. A null or empty date hides the
        // header; without the reset, a header from an earlier record would stay on the row.
        if (model.getShowDt() == null || "".equals(model.getShowDt())) {
            holder.tvDate.setVisibility(View.GONE);
        } else {
            holder.tvDate.setVisibility(View.VISIBLE);
            holder.tvDate.setText(model.getShowDt());
        }
        // Both the id and the identity must match, and a null sendIdentity makes no record the
        // user's own. With "42" and identity A, a record sent by "42" under identity B is drawn on
        // the left as the partner's.
        boolean mine = sendId.equals(model.getSendUserIdentityId()) && sendIdentity != null
                && sendIdentity.equals(model.getSendUserIdentity());
        holder.llRow.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
        holder.llBubble.setBackgroundColor(context.getResources().getColor(
                mine ? R.color.chat_bubble_mine : R.color.chat_bubble_other));
        holder.tvName.setText(model.getSendUserName());
        // Only the exact type "IMAGE" shows a picture; any other type, null included, is shown as
        // text.
        if ("IMAGE".equals(model.getMessageType())) {
            holder.tvContent.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.VISIBLE);
            // The content holds a path that is appended to the image host, and a failed load shows
            // the error drawable.
            Picasso.with(context).load(AddressManager.getImgHost() + model.getMessageContent())
                    .error(R.drawable.chat_image_error).into(holder.ivImage);
            // A new listener on every bind keeps the captured position in step with the record
            // that a recycled row now shows.
            holder.ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onContentClick != null) {
                        onContentClick.onClickImage(position);
                    }
                }
            });
        } else {
            // The image view is hidden here because a recycled row may last have shown an image.
            holder.ivImage.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.VISIBLE);
            holder.tvContent.setText(model.getMessageContent());
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvDate;
        LinearLayout llRow;
        LinearLayout llBubble;
        TextView tvName;
        TextView tvContent;
        ImageView ivImage;
    }
}
