/*
 * Displays a list of discussion posts, one row per `DiscussItemModel`, and passes row taps to a
 * single listener. `getView` reuses a recycled row through its tag-held `ViewHolder` whose fields
 * are filled by Butter Knife. It then copies the model's text, counts and flags into the views. It
 * also builds a nested comment adapter when the post has replies, and attaches click handlers that
 * report the row position and a flag to `OnDiscussListener`. Flags in the model are strings
 * compared against "TRUE".
 */
package org.lannerel.android.School.wx.module.discuss.adapter;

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
import com.alvitia.android.zillacore.libzilla.ui.MyListView;
import com.alvitia.android.zillacore.libzilla.util.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.discuss.model.DiscussItemModel;

/**
 * The `list` reference is kept as given, so it holds the same list the caller passed in; the
 * adapter only reads from it.
 */
public class DiscussAdapter extends BaseAdapter {
    private Context context;
    private List<DiscussItemModel> list;
    /**
     * Optional; every click handler checks it for null, so rows render and taps are ignored until
     * `setOnDiscussListener` is called.
     */
    OnDiscussListener onDiscussListener;
    public void setOnDiscussListener(OnDiscussListener onDiscussListener) {
        this.onDiscussListener = onDiscussListener;
    }
    /**
     * Replaced on every bind of a row that has replies, so after scrolling it only refers to the
     * last comment adapter created.
     */
    DiscussCommentAdapter adapter;

    public DiscussAdapter(Context context, List<DiscussItemModel> list) {
        this.context = context;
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
        // The id is just the position, so it is not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder is taken
        // from the view's tag, which is set here, so every branch below must set each view state
        // it depends on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_discuss_list , null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final DiscussItemModel model = list.get(position);

        // The avatar URL is the image host followed by the model's head path, with plain string
        // concatenation.
        Picasso.with(context).load(AddressManager.getImgHost()+model.getPublisherHeadPath()).into(viewHolder.ivItemTopicHead);
        viewHolder.tvItemNewsListTitle.setText(model.getPublisherName());
        viewHolder.tvItemDiscussSchoolTime.setText(DateUtils.dateFormat(model.getPublishDt()));

        viewHolder.tvItemDiscussSchool.setText(model.getSchoolShortName());
        // The flag must be exactly "TRUE"; any other value, including null or "true", hides the
        // badge, since `equals` is called on the literal.
        if("TRUE".equals(model.getCream())){
            viewHolder.ivItemDiscussCream.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ivItemDiscussCream.setVisibility(View.GONE);
        }

        // The follow button's label and background switch together on the interest flag, so a
        // recycled row never keeps the previous post's styling.
        if("TRUE".equals(model.getIsInterest())){
            viewHolder.tvItemDiscussCollect.setText("取消关注");
            viewHolder.tvItemDiscussCollect.setBackgroundResource(R.drawable.red_corner_bg);
        }else{
            viewHolder.tvItemDiscussCollect.setText("加关注");
            viewHolder.tvItemDiscussCollect.setBackgroundResource(R.drawable.green_corner_bg);
        }

        viewHolder.tvItemDiscussContent.setText(model.getContent());
        if("TRUE".equals(model.getIsPraise())){
            viewHolder.ivItemDiscussGood.setImageResource(R.drawable.img_good_selected);
        }else{
            viewHolder.ivItemDiscussGood.setImageResource(R.drawable.img_good_unselected);
        }
        viewHolder.tvItemDiscussGoodNum.setText(model.getPraiseNum());

        if("TRUE".equals(model.getIsFavorites())){
            viewHolder.ivItemDiscussCollect.setImageResource(R.drawable.img_good_collected);
        }else{
            viewHolder.ivItemDiscussCollect.setImageResource(R.drawable.img_good_uncollected);
        }

        // The view count is placed between two fixed strings; a click number of 12 produces
        // "浏览12次".
        viewHolder.ivItemDiscussScanNum.setText("浏览"+model.getClickNum()+"次");

        // Only the exact string "0" hides the "view all replies" link; any other value is shown
        // inside the link text.
        if("0".equals(model.getReplyNum())){
            viewHolder.tvItemDiscussNum.setVisibility(View.GONE);
        }else{
            viewHolder.tvItemDiscussNum.setVisibility(View.VISIBLE);
            viewHolder.tvItemDiscussNum.setText("查看全部"+model.getReplyNum()+"条回复");
        }

        // A null reply list and an empty one are handled the same way: the nested list and
        // triangle are hidden and the count bar gets a white background.
        if(model.getReplyList()==null||model.getReplyList().size()==0){//没有回复

            viewHolder.mlvItemDiscussComment.setVisibility(View.GONE);
            viewHolder.ivItemDiscussCommentTriangle.setVisibility(View.GONE);
            viewHolder.llItemDiscussNum.setBackgroundResource(R.color.white);

        }else{//有回复

            // A fresh `DiscussCommentAdapter` is built for this row's replies on each bind,
            // because the nested list may have shown another post's replies before recycling.
            adapter = new DiscussCommentAdapter(context,model.getReplyList());
            viewHolder.mlvItemDiscussComment.setAdapter(adapter);
            viewHolder.mlvItemDiscussComment.setVisibility(View.VISIBLE);
            viewHolder.ivItemDiscussCommentTriangle.setVisibility(View.VISIBLE);
            viewHolder.llItemDiscussNum.setBackgroundResource(R.color.yellow_bg);

        }

        // Click handlers are set again on every bind so they capture this call's final `position`
        // and `model`, not those of the post the recycled view showed before.
        viewHolder.tvItemDiscussCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onDiscussListener!=null){
                    // `Boolean.parseBoolean` ignores case, so "TRUE" gives true, matching the
                    // checks above; null or any other text gives false.
                    onDiscussListener.onInterestListener(position, Boolean.parseBoolean(model.getIsInterest()));
                }

            }
        });

        viewHolder.ivItemDiscussGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onDiscussListener!=null){
                    onDiscussListener.onGoodListener(position, Boolean.parseBoolean(model.getIsPraise()));
                }
            }
        });

        viewHolder.ivItemDiscussCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onDiscussListener!=null){
                    onDiscussListener.onCollectListener(position, Boolean.parseBoolean(model.getIsFavorites()));
                }
            }
        });

        viewHolder.tvItemDiscussNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onDiscussListener!=null){
                    // Both the reply-count link and the content text report `onShowAllComment`
                    // with the post's favorites flag as the second argument.
                    onDiscussListener.onShowAllComment(position, Boolean.parseBoolean(model.getIsFavorites()));
                }
            }
        });

        viewHolder.tvItemDiscussContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onDiscussListener!=null){
                    onDiscussListener.onShowAllComment(position, Boolean.parseBoolean(model.getIsFavorites()));
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views so `getView` avoids repeated lookups; the holder lives in the row
     * view's tag for as long as that view is recycled.
     */
    static class ViewHolder{
        @InjectView(R.id.iv_item_topic_head)
        CircleImageView ivItemTopicHead;
        @InjectView(R.id.tv_item_news_list_title)
        TextView tvItemNewsListTitle;
        @InjectView(R.id.tv_item_discuss_school_time)
        TextView tvItemDiscussSchoolTime;
        @InjectView(R.id.tv_item_discuss_school)
        TextView tvItemDiscussSchool;
        @InjectView(R.id.iv_item_discuss_cream)
        ImageView ivItemDiscussCream;
        @InjectView(R.id.iv_item_discuss_comment_triangle)
        ImageView ivItemDiscussCommentTriangle;
        @InjectView(R.id.tv_item_discuss_collect)
        TextView tvItemDiscussCollect;
        @InjectView(R.id.tv_item_discuss_content)
        TextView tvItemDiscussContent;

        @InjectView(R.id.iv_item_discuss_good)
        ImageView ivItemDiscussGood;
        @InjectView(R.id.tv_item_discuss_good_num)
        TextView tvItemDiscussGoodNum;
        @InjectView(R.id.iv_item_discuss_scan_num)
        TextView ivItemDiscussScanNum;
        @InjectView(R.id.iv_item_discuss_collect)
        ImageView ivItemDiscussCollect;

        @InjectView(R.id.mlv_item_discuss_comment)
        MyListView mlvItemDiscussComment;
        @InjectView(R.id.tv_item_discuss_num)
        TextView tvItemDiscussNum;
        @InjectView(R.id.ll_item_discuss_num)
        LinearLayout llItemDiscussNum;

        /**
         * Fills all annotated fields from `view`; it throws if any of them is missing from
         * `item_discuss_list`.
         */
        ViewHolder(View view){
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Each callback gets the row position in the adapter's list and the post's current flag state
     * as parsed at bind time.
     */
    public interface OnDiscussListener {
        void onInterestListener(int position, boolean isInterested);
        void onShowAllComment(int position, boolean isFavorite);
        void onGoodListener(int position, boolean isPraised);
        void onCollectListener(int position, boolean isFavorite);
    }
}
