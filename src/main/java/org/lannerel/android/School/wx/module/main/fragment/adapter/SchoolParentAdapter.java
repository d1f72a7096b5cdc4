/*
 * Turns a caller-owned list of SchoolParentItemModel into ListView rows. getView reuses a recycled
 * row and its ViewHolder through the view tag, and inflates and binds a new row only when none is
 * passed in. It then sets the class name, a width limit that depends on the item's size, the row's
 * layout params and the count badge. Every bind writes each of these outright, because a recycled
 * row still carries the previous item's state.
 */
package org.lannerel.android.School.wx.module.main.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvitia.android.zillacore.libzilla.util.DimenUtils;
import com.alvitia.android.zillacore.libzilla.util.TextUtils;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.fragment.model.SchoolParentItemModel;

public class SchoolParentAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference and never copied, so getCount and getView always read the caller's current
     * list.
     */
    private List<SchoolParentItemModel> list;

    public SchoolParentAdapter(Context context, List<SchoolParentItemModel> list) {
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
        // The position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The new ViewHolder goes into the
        // tag so later reuse skips both inflation and the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_parent, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SchoolParentItemModel itemModel = list.get(position);
        holder.schoolTvItemName.setText(TextUtils.ToDBC(itemModel.getClassDisplayName()));
        LinearLayout.LayoutParams llLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int maxWidth;
        // Size 1 (the parent panel alone, at full width) gives a window-wide row, and the name may
        // use the window width minus 40dp. Any other size fills the half-width panel and the name
        // gets half the window minus 40dp. With a 1080px window and 40dp = 120px, this gives 960px
        // for size 1 and 420px otherwise.
        if (itemModel.getSize() == 1) {
            maxWidth = WindowsUtil.getInstance(context).getWindowX() - DimenUtils.dip2px(context, 40);
            // Only size 1 sets an explicit width of the full window. Every other size keeps
            // MATCH_PARENT from the params above.
            llLayoutParams.width = WindowsUtil.getInstance(context).getWindowX();
        } else
            maxWidth = WindowsUtil.getInstance(context).getWindowX() / 2 - DimenUtils.dip2px(context, 40);
        holder.schoolTvItemName.setMaxWidth(maxWidth);
        // Fresh params on each bind, so a reused row does not keep another row's width.
        holder.schoolLlItem.setLayoutParams(llLayoutParams);

        // A zero count hides the badge with INVISIBLE, which keeps its space so the row layout
        // does not shift. A non-zero count must set VISIBLE again, because a recycled row may come
        // in hidden.
        if (itemModel.getAgencyNum() == 0)
            holder.schoolTvItemNumber.setVisibility(View.INVISIBLE);
        else {
            holder.schoolTvItemNumber.setVisibility(View.VISIBLE);
            // Appending "" turns the int into a String; passing the raw int to setText would look
            // it up as a string resource id instead.
            holder.schoolTvItemNumber.setText(itemModel.getAgencyNum() + "");
        }
        holder.schoolTvItemDashline.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return convertView;
    }

    /**
     * Holds the row's four views, looked up once in the constructor, so binding a reused row skips
     * the view lookups.
     */
    static class ViewHolder {
        @InjectView(R.id.school_tv_item_name)
        TextView schoolTvItemName;
        @InjectView(R.id.school_tv_item_number)
        TextView schoolTvItemNumber;
        @InjectView(R.id.school_tv_item_dashline)
        TextView schoolTvItemDashline;
        @InjectView(R.id.school_ll_item)
        LinearLayout schoolLlItem;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
