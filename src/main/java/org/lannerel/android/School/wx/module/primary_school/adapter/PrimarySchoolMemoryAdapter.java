/*
 * Lists schools, each with its short name, a grid of tags and an add control. getView reuses rows
 * through a ViewHolder stored in the view's tag. On each bind it builds a new
 * PrimarySchoolTagAdapter over a copy of the model's tags. Clicks go to an optional
 * OnAdapterTextViewClickListener: a tag click as the row position plus the tag's index in the
 * grid, and an add click as the row position alone. The last row hides its divider.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;
import java.util.List;

import org.lannerel.android.School.wx.Interface.OnAdapterTextViewClickListener;
import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagItemModel;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagsItemModel;

/**
 * 小学校园记忆适配器
 *
 * @ClassName: PrimarySchoolMemoryAdapter
 */
public class PrimarySchoolMemoryAdapter extends BaseAdapter {
    private Context context;
    private List<PrimarySchoolTagsItemModel> list;
    /**
     * May stay null; both click handlers check it when a click happens, not when the row is bound.
     */
    OnAdapterTextViewClickListener onAdapterTextViewClickListener;

    public void setOnAdapterTextViewClickListener(OnAdapterTextViewClickListener onAdapterTextViewClickListener) {
        this.onAdapterTextViewClickListener = onAdapterTextViewClickListener;
    }

    public PrimarySchoolMemoryAdapter(Context mContext, List<PrimarySchoolTagsItemModel> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_school_tag_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PrimarySchoolTagsItemModel model = list.get(position);

        holder.tvPrimarySchoolMemorySchool.setText(model.getShortName());

        // A fresh list per bind that holds the model's tag references in the same order. It stays
        // empty when tags are null or empty, and the grid is then hidden.
        List<PrimarySchoolTagItemModel> tagsItem = new ArrayList<>();
        if (model.getTags() != null && model.getTags().size() != 0) {
            holder.mgvMemoryList.setVisibility(View.VISIBLE);
            tagsItem.clear();
            tagsItem.addAll(model.getTags());
        } else {
            holder.mgvMemoryList.setVisibility(View.GONE);
        }

        // A new tag adapter on every bind, so a reused row never shows the tags of the position it
        // held before.
        PrimarySchoolTagAdapter tagAdapter = new PrimarySchoolTagAdapter(context, tagsItem);

        holder.mgvMemoryList.setAdapter(tagAdapter);
        // childPosition is the index inside this row's grid. It matches the model's tag order
        // because tagsItem copies the tags in that order.
        holder.mgvMemoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int childPosition, long id) {
                if (onAdapterTextViewClickListener != null) {
                    onAdapterTextViewClickListener.onTextViewItemClick(position, childPosition);
                }
            }
        });

        // Reports only the row position, so the listener looks up the school from the same list.
        holder.tvPrimarySchoolMemoryAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAdapterTextViewClickListener != null) {
                    onAdapterTextViewClickListener.onTextViewClick(position);
                }
            }
        });

        // Only the last row hides its divider; the visible case resets reused rows.
        if (position == list.size() - 1) {
            holder.viewLine.setVisibility(View.GONE);
        } else {
            holder.viewLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Its fields are filled by the generated injector when the constructor calls
     * ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_primary_school_memory_school)
        TextView tvPrimarySchoolMemorySchool;
        @InjectView(R.id.mgv_memory_list)
        MyGridView mgvMemoryList;
        @InjectView(R.id.tv_primary_school_memory_add)
        TextView tvPrimarySchoolMemoryAdd;
        @InjectView(R.id.view_line)
        TextView viewLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
