/*
 * Feeds a list of public-welfare topics, each row a remote picture with its title and publish
 * date. Rows are recycled through a ViewHolder in the view's tag, and the picture request is made
 * again on every call.
 */
package org.lannerel.android.School.wx.module.commonweal.topic.adapter;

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
import org.lannerel.android.School.wx.module.commonweal.model.CommonwealItemModel;

/**
 * Rows of public-welfare topics: picture, title and publish date.
 */
public class CommonwealTopicAdapter extends BaseAdapter {
    private Context context;
    private List<CommonwealItemModel> list;

    /**
     * Keeps the caller's list itself; it must not be null, because getCount reads its size.
     */
    public CommonwealTopicAdapter(Context context, List<CommonwealItemModel> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_commonweal_topic, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CommonwealItemModel model = list.get(position);
        // The URL is the image host and the item's path joined with no separator, so one of them
        // must supply the slash; a null path becomes the text "null" in the URL. Picasso cancels
        // any earlier request aimed at the recycled ImageView and shows the fallback drawable if
        // loading fails.
        Picasso.with(context).load(AddressManager.getImgHost() + model.getBenefitImgPath())
                .error(R.drawable.img_home_commonwealdeflut).into(viewHolder.ivImg);
        viewHolder.tvTitle.setText(model.getTitle());
        // The date is shown as it arrives, with no formatting.
        viewHolder.tvDate.setText(model.getPublishDt());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvDate;

        ViewHolder(View view) {
            ivImg = (ImageView) view.findViewById(R.id.iv_item_commonweal_topic_img);
            tvTitle = (TextView) view.findViewById(R.id.tv_item_commonweal_topic_title);
            tvDate = (TextView) view.findViewById(R.id.tv_item_commonweal_topic_date);
        }
    }
}
