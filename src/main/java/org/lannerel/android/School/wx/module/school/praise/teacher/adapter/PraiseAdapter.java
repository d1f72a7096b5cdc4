/*
 * Fills one row per PraiseItemModel in a praise list. getView inflates item_teacher_praise only
 * when no recycled row is passed in, stores a ButterKnife-bound ViewHolder in the row's tag and
 * reads it back when the row is reused. It then writes the date, a sentence naming student and
 * teacher, a type icon loaded by Picasso, the mine marker and an optional comment, all taken from
 * the model at that position.
 */
package org.lannerel.android.School.wx.module.school.praise.teacher.adapter;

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
import com.alvitia.android.zillacore.libzilla.util.WindowsUtil;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.school.praise.teacher.model.PraiseItemModel;

public class PraiseAdapter extends BaseAdapter {

	Context context;
	List<PraiseItemModel> list;

	public PraiseAdapter(Context context, List<PraiseItemModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.item_teacher_praise, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The date keeps only the text before the first space of praiseDt, so a value with a time
		// part shows just its date, and one without spaces is shown whole. The sentence is student
		// name, 收到, teacher name, 发来的.
		PraiseItemModel model = list.get(position);

		/**
		 * 日期
		 */
		holder.tvItemTeacherPraiseDate.setText(model.getPraiseDt().split(" ")[0]);

		/**
		 * 学生收到教师发来的内容
		 */
		holder.tvItemTeacherPraiseContent.setText(model.getStudentName() + "收到" + model.getTeacherName() + "发来的");
		// Only these three types set the icon; any other value leaves the image the recycled row
		// last showed. GIFT loads AddressManager.getImgHost() followed by giftPath.
		if ("PRAISE".equals(model.getPraiseType())) {
			//表扬
			Picasso.with(context).load(R.drawable.img_praise_good).into(holder.ivItemTeacherPraiseType);
		} else if ("GIFT".equals(model.getPraiseType())) {
			//礼品
			Picasso.with(context).load(AddressManager.getImgHost()+model.getGiftPath()).into(holder.ivItemTeacherPraiseType);
		} else if ("COMMENT".equals(model.getPraiseType())) {
			//评语
			Picasso.with(context).load(R.drawable.img_praise_comment).into(holder.ivItemTeacherPraiseType);
		}
		// Only the width of these params is used, as a max width: the window width minus
		// dip2px(context, 85). For example, getWindowX 1080 with dip2px 255 gives 825.
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		param.width = WindowsUtil.getInstance(context).getWindowX() - DimenUtils.dip2px(context,85);
		holder.tvItemTeacherPraiseContent.setMaxWidth(param.width);
		// An isMySelf other than exactly "TRUE" or "FALSE" keeps the marker visibility of the
		// recycled row.
		if("TRUE".equals(model.getIsMySelf())){
			holder.ivItemTeacherPraiseMine.setVisibility(View.VISIBLE);
		}else if("FALSE".equals(model.getIsMySelf())) {
			holder.ivItemTeacherPraiseMine.setVisibility(View.GONE);
		}
		
		// The comment is shown only when showComment is not exactly "0" and the comment is not "".
		// Every other case hides it, and a null comment counts as not empty.
		if(!"0".equals(model.getShowComment())){//是否显示评语
			if(!"".equals(model.getComment())){
				holder.ivItemTeacherPraiseContent.setVisibility(View.VISIBLE);
				holder.ivItemTeacherPraiseContent.setText(model.getComment());
			}else{
				holder.ivItemTeacherPraiseContent.setVisibility(View.GONE);
			}
		}else{
			holder.ivItemTeacherPraiseContent.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds one row's views in the row's tag, so the id lookups run once per inflated row.
	 */
	static class ViewHolder {
		@InjectView(R.id.tv_item_teacher_praise_date)
		TextView tvItemTeacherPraiseDate;
		@InjectView(R.id.tv_item_teacher_praise_content)
		TextView tvItemTeacherPraiseContent;
		@InjectView(R.id.iv_item_teacher_praise_type)
		ImageView ivItemTeacherPraiseType;
		@InjectView(R.id.iv_item_teacher_praise_mine)
		ImageView ivItemTeacherPraiseMine;
		@InjectView(R.id.iv_item_teacher_praise_content)
		TextView ivItemTeacherPraiseContent;
		@InjectView(R.id.view_line)
		View viewLine;
		@InjectView(R.id.ll_item_teacher_praise)
		LinearLayout llItemTeacherPraise;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
