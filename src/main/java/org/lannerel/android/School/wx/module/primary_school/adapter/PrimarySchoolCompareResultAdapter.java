/*
 * Fills a list of comparison rows, each holding a type name and two values shown side by side.
 * getView reuses rows through a ViewHolder stored in the view's tag and picks the look by
 * position. Row 1 shows the two values as offset bars, row 0 shows them as large text, and every
 * other row as smaller text. For row 1, the larger of the two values sets scaleMax, which
 * seekLayoutParams then uses to turn each value into a left margin. The last row hides its
 * divider.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alvitia.android.zillacore.libzilla.util.DimenUtils;
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.primary_school.model.CompareResultShowModel;

/**
 * 小学对比结果数据适配器
 *
 * @ClassName: PrimarySchoolCompareResultAdapter
 */
public class PrimarySchoolCompareResultAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; getCount and getView read it directly on each call.
     */
    private List<CompareResultShowModel> list;
    /**
     * Upper bound of the bar scale, used by seekLayoutParams. It is set only when row 1 is bound,
     * so it must be assigned before the two seekLayoutParams calls there.
     */
    int scaleMax;

    public PrimarySchoolCompareResultAdapter(Context mContext, List<CompareResultShowModel> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_school_compare, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CompareResultShowModel model = list.get(position);
        // Row 1 is the bar row. Both of its values must parse as integers, because maxOf and
        // Integer.valueOf throw NumberFormatException otherwise.
        if (position == 1) {
            holder.llItemSchoolValue.setVisibility(View.GONE);
            holder.llItemSchoolSeek.setVisibility(View.VISIBLE);


            holder.tvPrimarySchoolLeftSeekNum.setText(model.getOneValue());
            holder.tvPrimarySchoolRightSeekNum.setText(model.getTwoValue());

            int max = maxOf(model.getOneValue(), model.getTwoValue());
            // Rounds up to the next multiple of 100 strictly above max, so a bar never reaches
            // full width. Example: max 237 gives 237/100 = 2, then (2+1)*100 = 300. Max 300 gives
            // 400, and max 0 gives 100.
            scaleMax = ((max / 100) + 1) * 100;

            // Must run after scaleMax is set above. Each value becomes the left margin of its
            // wrapper; a value of 0 gives a margin of 0.
            holder.llPrimarySchoolLeftSeekValue.setLayoutParams(seekLayoutParams(holder.tvPrimarySchoolLeftSeek, Integer.valueOf(model.getOneValue())));
            holder.llPrimarySchoolRightSeekValue.setLayoutParams(seekLayoutParams(holder.tvPrimarySchoolRightSeek, Integer.valueOf(model.getTwoValue())));
        } else {
            // Every row other than row 1 shows the plain value layout and hides the bar layout.
            holder.llItemSchoolValue.setVisibility(View.VISIBLE);
            holder.llItemSchoolSeek.setVisibility(View.GONE);

            // Row 0 uses 18sp and all later rows use 14sp. Both sizes are set so that a recycled
            // row does not keep the wrong size.
            if (position == 0) {
                holder.tvItemSchoolOneValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                holder.tvItemSchoolTwoValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                holder.tvItemSchoolOneValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                holder.tvItemSchoolTwoValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }
        }

        // These texts are set for every row, including row 1, even though its value layout is
        // hidden there.
        holder.tvItemSchoolTypeName.setText(model.getTypeName());
        holder.tvItemSchoolOneValue.setText(model.getOneValue());
        holder.tvItemSchoolTwoValue.setText(model.getTwoValue());

        // Only the last row hides its divider. The visible case is set too, so a recycled last row
        // gets its divider back.
        if(position == list.size()-1){
            holder.viewLine.setVisibility(View.GONE);
        }else{
            holder.viewLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Its fields are filled by the generated injector when the constructor calls
     * ButterKnife.inject.
     */
    static class ViewHolder {
        @InjectView(R.id.tv_item_school_type_name)
        TextView tvItemSchoolTypeName;
        @InjectView(R.id.tv_item_school_one_value)
        TextView tvItemSchoolOneValue;
        @InjectView(R.id.tv_item_school_two_value)
        TextView tvItemSchoolTwoValue;
        @InjectView(R.id.ll_item_school_value)
        LinearLayout llItemSchoolValue;
        @InjectView(R.id.tv_primary_school_left_seek_num)
        TextView tvPrimarySchoolLeftSeekNum;
        @InjectView(R.id.tv_primary_school_left_seek)
        TextView tvPrimarySchoolLeftSeek;
        @InjectView(R.id.ll_primary_school_left_seek_value)
        LinearLayout llPrimarySchoolLeftSeekValue;
        @InjectView(R.id.tv_primary_school_right_seek_num)
        TextView tvPrimarySchoolRightSeekNum;
        @InjectView(R.id.tv_primary_school_right_seek)
        TextView tvPrimarySchoolRightSeek;
        @InjectView(R.id.ll_primary_school_right_seek_value)
        LinearLayout llPrimarySchoolRightSeekValue;
        @InjectView(R.id.ll_item_school_seek)
        LinearLayout llItemSchoolSeek;
        @InjectView(R.id.view_line)
        View viewLine;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Builds FrameLayout params, so the wrapper they are applied to must sit in a FrameLayout. The
     * left margin is value / scaleMax of half the window width, less 75dp. Example: window 1080px
     * and 75dp = 225px give width 315. A value of 150 with scaleMax 300 gives 315*150/300 = 157 in
     * integer division.
     */
    private FrameLayout.LayoutParams seekLayoutParams(TextView textView, int compareValue) {
        int screenWidth = WindowsUtil.getInstance(context).getWindowX() / 2;
        int seekWidth = DimenUtils.dip2px(context, 75);
        int width = screenWidth - seekWidth;
        float marginLeft = width * compareValue / scaleMax;
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) marginLeft, 0, 0, 0);
        return params;
    }

    /**
     * Parses both strings and returns the larger number; when they are equal it returns b's, which
     * is the same value. A null or non-numeric string throws NumberFormatException.
     */
    private int maxOf(String a, String b) {
        return (Integer.valueOf(a) > Integer.valueOf(b)) ? Integer.valueOf(a) : Integer.valueOf(b);
    }

}
