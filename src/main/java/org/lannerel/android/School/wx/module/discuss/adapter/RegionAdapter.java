/*
 * Shows one selectable row per entry in a mixed list of region, school and "smart" choice models.
 * `getView` reuses recycled rows through a tag-held `ViewHolder`, checks the entry's runtime type
 * and fills the name, value text and selection background to match. It hides the divider on the
 * last row.
 */
package org.lannerel.android.School.wx.module.discuss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.discuss.model.DiscussRegionItemModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussSchoolItemModel;
import org.lannerel.android.School.wx.module.discuss.model.DiscussSmartItemModel;

/**
 * The list can be replaced through `setList`; rows are produced from whatever list is current when
 * the list view asks for them.
 */
public class RegionAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list is raw and may hold any of the three model types; entries of any other type are
     * counted but leave the row's views as they were last bound.
     */
    private List list;

    public RegionAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only swaps the reference; the list view will not redraw until `notifyDataSetChanged` is
     * called by the caller.
     */
    public void setList(List list) {
        this.list = list;
    }
    @Override
    public int getCount() {
        return  list.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discuss_region, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The row's content depends on the entry's concrete class, checked in the order region,
        // school, smart.
        Object object = list.get(position);
        if(object instanceof DiscussRegionItemModel){

            DiscussRegionItemModel model = (DiscussRegionItemModel)object;
            viewHolder.tvName.setText(model.getRegionName());
            // Region rows set the value text and show it, but do not reset its background,
            // drawables or colour.
            viewHolder.tvValue.setText(model.getMessageBoardNum());
            viewHolder.tvValue.setVisibility(View.VISIBLE);

            // The same selection rule applies to all three types: the selected entry gets the
            // `alpha_white` background and the others get a transparent one.
            if(model.isSelected()){
                viewHolder.llDiscussChooseItem.setBackgroundResource(R.color.alpha_white);
            }else{
                viewHolder.llDiscussChooseItem.setBackgroundResource(R.color.app_transparent);
            }
        }else if(object instanceof DiscussSchoolItemModel){

            DiscussSchoolItemModel model = (DiscussSchoolItemModel)object;
            viewHolder.tvName.setText(model.getShortName());
            viewHolder.tvValue.setText(model.getMessageBoardNum());
            // School rows show the value and clear its background, compound drawables and text
            // colour.
            viewHolder.tvValue.setVisibility(View.VISIBLE);
            viewHolder.tvValue.setBackgroundResource(R.color.app_transparent);
            viewHolder.tvValue.setCompoundDrawables(null,null,null,null);
            viewHolder.tvValue.setTextColor(context.getResources().getColor(R.color.text_color_dark));

            if(model.isSelected()){
                viewHolder.llDiscussChooseItem.setBackgroundResource(R.color.alpha_white);
            }else{
                viewHolder.llDiscussChooseItem.setBackgroundResource(R.color.app_transparent);
            }
        }else if(object instanceof DiscussSmartItemModel){

            DiscussSmartItemModel model = (DiscussSmartItemModel)object;
            viewHolder.tvName.setText(model.getName());
            // Smart rows have no value, so the value view is hidden here and shown again by the
            // other branches when the row is recycled.
            viewHolder.tvValue.setVisibility(View.GONE);

            if(model.isSelected()){
                viewHolder.llDiscussChooseItem.setBackgroundResource(R.color.alpha_white);
            }else{
                viewHolder.llDiscussChooseItem.setBackgroundResource(R.color.app_transparent);
            }
        }

        // The divider is hidden only under the final row; with three entries, position 2 hides it
        // and positions 0 and 1 show it.
        if(position==list.size()-1){
            viewHolder.viewLine.setVisibility(View.GONE);
        }else{
            viewHolder.viewLine.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    static class ViewHolder{
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_value)
        TextView tvValue;
        @InjectView(R.id.view_line)
        View viewLine;
        @InjectView(R.id.ll_discuss_choose_item)
        LinearLayout llDiscussChooseItem;

        /**
         * Fills the four annotated fields from `view`; it throws if any id is missing from
         * `item_discuss_region`.
         */
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }
}
