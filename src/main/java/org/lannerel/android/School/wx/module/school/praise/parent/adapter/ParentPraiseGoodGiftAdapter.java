/*
 * Builds rows with a picture, a teacher name and a "new" badge from an untyped list that may hold
 * ParentPraiseGoodItemModel, ParentPraiseGiftItemModel or ParentPraiseDetailItemModel entries.
 * getView recycles rows through a ViewHolder kept in each view's tag, then picks what to bind from
 * the entry's runtime type. Good entries show the teacher head, gift entries show the gift
 * picture, and detail entries show the gift picture unless its path is empty.
 */
package org.lannerel.android.School.wx.module.school.praise.parent.adapter;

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
import com.alvitia.android.zillacore.libzilla.util.DimenUtils;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseDetailItemModel;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseGiftItemModel;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseGoodItemModel;

public class ParentPraiseGoodGiftAdapter extends BaseAdapter {

	/**
	 * Kept by reference as given; an entry of none of the three types leaves a recycled row
	 * unchanged.
	 */
	List list;
	Context context;

	public ParentPraiseGoodGiftAdapter(Context context, List list) {
		this.list = list;
		this.context = context;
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
			// Inflated with a null parent, so the root's layout params in the layout are not
			// resolved against the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_parent_praise_good, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Built for every row but applied only in the good-praise branch; gift and detail rows
		// keep whatever size the layout or an earlier binding gave the recycled image view.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		Object obj = list.get(position);
		if (obj instanceof ParentPraiseGoodItemModel) {
			ParentPraiseGoodItemModel entity = (ParentPraiseGoodItemModel) obj;
			Picasso.with(context).load(AddressManager.getImgHost() + entity.getTeacherHeadPath()).into(holder.ivImageview);
			holder.tvTeacherName.setText(entity.getTeacherName());
			// Only the exact text TRUE shows the badge, and both states are set because a reused
			// row may carry the previous one.
			if ("TRUE".equals(entity.getIsNew())) {
				holder.ivImageviewNew.setVisibility(View.VISIBLE);
			} else {
				holder.ivImageviewNew.setVisibility(View.GONE);
			}
			// The picture is forced to a 60 dp square in device pixels for teacher heads.
			layoutParams.width = DimenUtils.dip2px(context, 60f);
			layoutParams.height = DimenUtils.dip2px(context, 60f);
			holder.ivImageview.setLayoutParams(layoutParams);
		} else if (obj instanceof ParentPraiseGiftItemModel) {
			ParentPraiseGiftItemModel entity = (ParentPraiseGiftItemModel) obj;
			Picasso.with(context).load(AddressManager.getImgHost() + entity.getGiftPath()).into(holder.ivImageview);
			holder.tvTeacherName.setText(entity.getTeacherName());
			if ("TRUE".equals(entity.getIsNew())) {
				holder.ivImageviewNew.setVisibility(View.VISIBLE);
			} else {
				holder.ivImageviewNew.setVisibility(View.GONE);
			}
		} else if (obj instanceof ParentPraiseDetailItemModel) {
			ParentPraiseDetailItemModel entity = (ParentPraiseDetailItemModel) obj;
			// Only the empty string counts as no gift and falls back to the teacher head. A null
			// gift path takes the else branch and puts the text "null" after the host.
			if ("".equals(entity.getGiftPath())) {
				Picasso.with(context).load(AddressManager.getImgHost() + entity.getTeacherHeadPath()).into(holder.ivImageview);
			} else {
				Picasso.with(context).load(AddressManager.getImgHost() + entity.getGiftPath()).into(holder.ivImageview);
			}
			// Detail entries take their name from teacherRealName, because the model has no
			// teacherName.
			holder.tvTeacherName.setText(entity.getTeacherRealName());
			if ("TRUE".equals(entity.getIsNew())) {
				holder.ivImageviewNew.setVisibility(View.VISIBLE);
			} else {
				holder.ivImageviewNew.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.iv_imageview)
		ImageView ivImageview;
		@InjectView(R.id.iv_imageview_new)
		ImageView ivImageviewNew;
		@InjectView(R.id.tv_teacher_name)
		TextView tvTeacherName;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
