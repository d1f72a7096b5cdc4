/*
 * Shows the gifts of a class in a grid, each with its picture, name and a background that marks
 * the chosen gift. The picture URL is the image host address plus the gift's path, loaded by
 * Picasso. The chosen state is read from each item's isCheck, so the caller changes that flag and
 * notifies the adapter.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.adapter;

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
import org.lannerel.android.School.wx.module.school.praise.teacher.model.GiftItemModel;

/**
 * Grid of gifts (picture and name); the chosen gift is highlighted.
 */
public class GiftAdapter extends BaseAdapter {
    private Context context;
    private List<GiftItemModel> list;

    public GiftAdapter(Context context, List<GiftItemModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null.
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_praise_gift, null);
        }
        ImageView ivGift = (ImageView) convertView.findViewById(R.id.iv_item_gift);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_item_gift_name);
        GiftItemModel model = list.get(position);
        // The host and path are joined as they are, so giftPath must fit straight after the host,
        // with no separator added.
        Picasso.with(context).load(AddressManager.getImgHost() + model.getGiftPath()).into(ivGift);
        tvName.setText(model.getGiftName());
        // The background is set on every call, so a reused cell never keeps another gift's
        // highlight.
        convertView.setBackgroundResource(model.isCheck() ? R.color.hnp_checked : R.color.hnp_white);
        return convertView;
    }
}
