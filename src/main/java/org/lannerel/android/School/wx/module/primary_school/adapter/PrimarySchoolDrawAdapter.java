/*
 * Shows a list of schools as expandable rows. Each row has a header with the short name and an
 * arrow, and a body with an introduction, an image and a share control. Whether the body is open
 * comes from each model's isShow flag, which this adapter only reads and never changes. Clicks on
 * the header, the image or the share control are passed on by position to an optional
 * OnContentClickListener.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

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

import com.squareup.picasso.Picasso;
import com.alvitia.android.zillacore.libzilla.file.AddressManager;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.primary_school.model.DrawItemModel;

/**
 * 小学招生总览适配器
 *
 * @ClassName: PrimarySchoolDrawAdapter
 */
public class PrimarySchoolDrawAdapter extends BaseAdapter {
    private Context context;
    private List<DrawItemModel> list;
    /**
     * Optional. Every click handler checks it for null at click time, so it may be set before or
     * after rows are bound.
     */
    private OnContentClickListener contentClickListener;

    public void setContentClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public PrimarySchoolDrawAdapter(Context mContext, List<DrawItemModel> list) {
        this.context = mContext;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_school_draw, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DrawItemModel model = list.get(position);

        //设置展开合并视图
        if (model.isShow()) {
            // Open rows show the body and the down arrow; closed rows hide the body and show the
            // right arrow. Both cases are set because views are reused.
            holder.llPrimaryDraw.setVisibility(View.VISIBLE);
            holder.ivImage.setImageResource(R.drawable.img_item_down);
        } else {
            holder.llPrimaryDraw.setVisibility(View.GONE);
            holder.ivImage.setImageResource(R.drawable.img_item_right);
        }
        holder.tvText.setText(model.getShortName());
        holder.tvPrimaryDrawDetail.setText(model.getBriefIntroduction());

        // The URL is AddressManager's image host followed directly by the model's path, with no
        // separator added between them. Picasso loads the image asynchronously, and a reused
        // ImageView gets the new request in place of any earlier pending one.
        Picasso.with(context)
                .load(AddressManager.getImgHost() + model.getSchoolDistrictPath())
                .into(holder.ivPrimaryDraw);

        // Only the last row hides its divider; the other branch restores it on a reused view.
        if (position == list.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        // 收起展开事件
        holder.llPrimaryDrawTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onTopClick(position);
                }
            }
        });

        // 点击图片事件事件
        holder.ivPrimaryDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onImageClick(position);
                }
            }
        });

        // 分享点击事件
        holder.tvPrimaryDrawShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onShareClick(position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @InjectView(R.id.tv_text)
        TextView tvText;
        @InjectView(R.id.iv_image)
        ImageView ivImage;
        @InjectView(R.id.iv_primary_draw)
        ImageView ivPrimaryDraw;
        @InjectView(R.id.tv_primary_draw_detail)
        TextView tvPrimaryDrawDetail;
        @InjectView(R.id.ll_primary_draw)
        LinearLayout llPrimaryDraw;
        @InjectView(R.id.ll_primary_draw_top)
        LinearLayout llPrimaryDrawTop;
        @InjectView(R.id.tv_primary_draw_share)
        TextView tvPrimaryDrawShare;
        @InjectView(R.id.view_line)
        View viewLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Every callback gets the row's position, which indexes the list given to the constructor.
     */
    public interface OnContentClickListener {
        public void onTopClick(int position);

        public void onImageClick(int position);

        public void onShareClick(int position);
    }
}
