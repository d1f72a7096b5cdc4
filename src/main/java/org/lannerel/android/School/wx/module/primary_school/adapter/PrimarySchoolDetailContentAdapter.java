/*
 * Binds PrimarySchoolDetailVoModel entries to grid tiles, each tile drawing an icon from imgRes, a
 * label from schoolContent and a background from colorRes. Only those three fields are read here.
 * A caller therefore fills them with setters on models built for the grid, not on the school's
 * response data.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolDetailVoModel;

/** Tiles of the school detail grid: icon and label on the tile's colour. */
public class PrimarySchoolDetailContentAdapter extends BaseAdapter {
    private Context context;
    private List<PrimarySchoolDetailVoModel> list;

    public PrimarySchoolDetailContentAdapter(Context context, List<PrimarySchoolDetailVoModel> list) {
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
            // The two child views are looked up once per inflated tile and cached in the tag for
            // recycling.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_school_detail_content, null);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.iv_item_primary_content_img);
            holder.tvText = (TextView) convertView.findViewById(R.id.tv_item_primary_content_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PrimarySchoolDetailVoModel model = list.get(position);
        // imgRes is a drawable resource id. When left at 0, the ImageView shows no image.
        holder.ivImg.setImageResource(model.getImgRes());
        holder.tvText.setText(model.getSchoolContent());
        // The background is set on every bind so a recycled tile takes the new colour. A colorRes
        // of 0 makes getColor throw Resources.NotFoundException.
        convertView.setBackgroundColor(context.getResources().getColor(model.getColorRes()));
        return convertView;
    }

    static class ViewHolder {
        ImageView ivImg;
        TextView tvText;
    }
}
