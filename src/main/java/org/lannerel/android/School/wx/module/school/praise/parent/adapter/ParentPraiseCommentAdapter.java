/*
 * Feeds a list widget with rows that each show a teacher picture, a name, a "new" badge and a
 * comment text. The untyped list may mix ParentPraiseCommentItemModel and
 * ParentPraiseDetailItemModel entries, and getView picks a branch by each entry's runtime type.
 * Rows are recycled: a view is inflated once and carries its ViewHolder as its tag, so later calls
 * only rebind the fields.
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
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseCommentItemModel;
import org.lannerel.android.School.wx.module.school.praise.parent.model.ParentPraiseDetailItemModel;

public class ParentPraiseCommentAdapter extends BaseAdapter {

	Context context;
	/**
	 * Stored as passed, not copied, so getCount and getView see later changes to the caller's
	 * list; an entry of any other type leaves a recycled row showing its previous content.
	 */
	List list;

	public ParentPraiseCommentAdapter(Context context, List list) {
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
		// The position is the id, so an id follows the slot rather than the entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflated with a null parent, so the row root's own layout params are not resolved
			// against the list; the tag set below lets recycled rows skip the id lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_parent_praise_comment, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Object obj = list.get(position);
		if (obj instanceof ParentPraiseCommentItemModel) {
			ParentPraiseCommentItemModel entity = (ParentPraiseCommentItemModel) obj;
			// The picture is forced to a 60 dp square, converted to device pixels by
			// DimenUtils.dip2px, whatever size the layout declares.
			LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgParams.width = DimenUtils.dip2px(context, 60f);
			imgParams.height = DimenUtils.dip2px(context, 60f);
			holder.ivImageview.setLayoutParams(imgParams);
			// The URL is the image host prefix followed by the model's relative head path; a null
			// path is concatenated as the text "null".
			Picasso.with(context).load(AddressManager.getImgHost() + entity.getTeacherHeadPath()).into(holder.ivImageview);
			holder.tvTeacherName.setText(entity.getTeacherName());
			// Only the exact uppercase string TRUE shows the badge, while null, "true" or any
			// other value hides it. Both states are set because a recycled row may still show the
			// previous one.
			if ("TRUE".equals(entity.getIsNew())) {
				holder.ivImageviewNew.setVisibility(View.VISIBLE);
			} else {
				holder.ivImageviewNew.setVisibility(View.GONE);
			}
			holder.tvContent.setText(entity.getComment());
		} else if (obj instanceof ParentPraiseDetailItemModel) {
			ParentPraiseDetailItemModel entity = (ParentPraiseDetailItemModel) obj;
			LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			imgParams.width = DimenUtils.dip2px(context, 60f);
			imgParams.height = DimenUtils.dip2px(context, 60f);
			holder.ivImageview.setLayoutParams(imgParams);
			Picasso.with(context).load(AddressManager.getImgHost() + entity.getTeacherHeadPath()).into(holder.ivImageview);
			holder.tvTeacherName.setText(entity.getTeacherRealName());
			if ("TRUE".equals(entity.getIsNew())) {
				holder.ivImageviewNew.setVisibility(View.VISIBLE);
			} else {
				holder.ivImageviewNew.setVisibility(View.GONE);
			}
			holder.tvContent.setText(entity.getComment());
		}
		return convertView;
	}

	static class ViewHolder {
		@InjectView(R.id.iv_imageview)
		ImageView ivImageview;
		@InjectView(R.id.tv_teacher_name)
		TextView tvTeacherName;
		@InjectView(R.id.iv_imageview_new)
		ImageView ivImageviewNew;
		@InjectView(R.id.tv_content)
		TextView tvContent;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
