/*
 * Builds list rows for tag items. Each row is one text view showing the tag name, a space and its
 * agree count, with a background and text colour picked from the name's length and agree state.
 * Rows are recycled: a new row is inflated only when no old one is passed in. Its holder is stored
 * in the view's tag, so later calls skip the view lookup.
 */
package org.lannerel.android.School.wx.module.primary_school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.primary_school.model.PrimarySchoolTagItemModel;

public class PrimarySchoolTagAdapter extends BaseAdapter {

	private Context context;
	private List<PrimarySchoolTagItemModel> list;

	public PrimarySchoolTagAdapter(Context context, List<PrimarySchoolTagItemModel> list) {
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
		// The position is used as the id, so an item that moves in the list gets a new id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflating with a null parent means the root layout attributes from the XML are not
			// applied to the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_primary_school_tag, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// Reused rows were created in the branch above, so their tag is the holder stored
			// there.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		PrimarySchoolTagItemModel item = list.get(position);
		String tagName = item.getTagName();

		// The name length picks the colour: 0–2 characters is blue, 3–4 orange, 5–6 purple and 7 or
		// more green. A null tag name throws here.
		if (tagName.length() < 3) {
			// Only the exact string FALSE gives the off background; TRUE, any other value or null
			// gives the on background.
			if ("FALSE".equals(item.getAgree())) {
				viewHolder.tvPrimarySchoolTagText.setBackgroundResource(R.drawable.img_tag_blue_off);
			} else {
				viewHolder.tvPrimarySchoolTagText.setBackgroundResource(R.drawable.img_tag_blue_on);
			}
			viewHolder.tvPrimarySchoolTagText.setTextColor(context.getResources().getColor(R.color.tag_one));
		} else if (tagName.length() < 5) {
			if ("FALSE".equals(item.getAgree())) {
				viewHolder.tvPrimarySchoolTagText.setBackgroundResource(R.drawable.img_tag_orange_off);
			} else {
				viewHolder.tvPrimarySchoolTagText.setBackgroundResource(R.drawable.img_tag_orange_on);
			}
			viewHolder.tvPrimarySchoolTagText.setTextColor(context.getResources().getColor(R.color.tag_three));
		} else if (tagName.length() < 7) {
			if ("FALSE".equals(item.getAgree())) {
				viewHolder.tvPrimarySchoolTagText.setBackgroundResource(R.drawable.img_tag_purple_off);
			} else {
				viewHolder.tvPrimarySchoolTagText.setBackgroundResource(R.drawable.img_tag_purple_on);
			}
			viewHolder.tvPrimarySchoolTagText.setTextColor(context.getResources().getColor(R.color.tag_four));
		} else {
			if ("FALSE".equals(item.getAgree())) {
				viewHolder.tvPrimarySchoolTagText.setBackgroundResource(R.drawable.img_tag_green_off);
			} else {
				viewHolder.tvPrimarySchoolTagText.setBackgroundResource(R.drawable.img_tag_green_on);
			}
			viewHolder.tvPrimarySchoolTagText.setTextColor(context.getResources().getColor(R.color.tag_two));
		}
		// For the name Art and a count of 3 this shows "Art 3"; a null count prints as null.
		viewHolder.tvPrimarySchoolTagText.setText(item.getTagName() + " " + item.getAgreeNum() + "");

		return convertView;
	}

	/**
	 * Holds the row's text view. The generated injector fills it while the holder is being built.
	 */
	static class ViewHolder {
		@InjectView(R.id.tv_primary_school_tag_text)
		TextView tvPrimarySchoolTagText;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}

}
