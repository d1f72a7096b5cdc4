/*
 * Inflates the top block of a post's detail screen and keeps a reference to each view, for the
 * owning screen to fill in and wire up through the getters. The fragment sets no content and no
 * listeners of its own. Every field stays null until onCreateView has run, so the screen must wait
 * for the fragment's view before calling any getter. The like and favourite images are plain
 * ImageViews, so the caller swaps their drawables to show the state.
 */
package org.lannerel.android.School.wx.module.discuss.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.lannerel.android.School.wx.R;

/**
 * Top block of the message-board post screen: publisher, school, the post, its counts and the like and favourite controls.
 */
public class DiscussDetailFragment extends Fragment {
    private LinearLayout llDiscussDetailTop;
    /**
     * CircleImageView crops the publisher's picture to a circle.
     */
    private CircleImageView ivItemTopicHead;
    private TextView tvItemNewsListTitle;
    private TextView tvDiscussDetailSchoolTime;
    private TextView tvDiscussDetailSchool;
    /**
     * The favourite control is an image with a text label beside it, tvDiscussDetailCollect, which
     * callers update together.
     */
    private ImageView ivDiscussDetailCollect;
    private TextView tvDiscussDetailCollect;
    private ImageView ivDiscussDetailGood;
    /**
     * A separate image for the post's cream mark, which the caller shows or hides.
     */
    private ImageView ivDiscussDetailCream;
    private TextView tvDiscussDetailContent;
    private TextView tvDiscussDetailGoodNum;
    /**
     * Holds a TextView despite the iv prefix, and it is cast and returned as one.
     */
    private TextView ivDiscussDetailScanNum;
    private ImageView ivItemDiscussCommentTriangle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_discuss_detail, container, false);
        // Each cast must match the type the layout declares for that id; a mismatch throws
        // ClassCastException, and a missing id leaves the field null.
        llDiscussDetailTop = (LinearLayout) view.findViewById(R.id.ll_discuss_detail_top);
        ivItemTopicHead = (CircleImageView) view.findViewById(R.id.iv_item_topic_head);
        tvItemNewsListTitle = (TextView) view.findViewById(R.id.tv_item_news_list_title);
        tvDiscussDetailSchoolTime = (TextView) view.findViewById(R.id.tv_discuss_detail_school_time);
        tvDiscussDetailSchool = (TextView) view.findViewById(R.id.tv_discuss_detail_school);
        ivDiscussDetailCollect = (ImageView) view.findViewById(R.id.iv_discuss_detail_collect);
        tvDiscussDetailCollect = (TextView) view.findViewById(R.id.tv_discuss_detail_collect);
        ivDiscussDetailGood = (ImageView) view.findViewById(R.id.iv_discuss_detail_good);
        ivDiscussDetailCream = (ImageView) view.findViewById(R.id.iv_discuss_detail_cream);
        tvDiscussDetailContent = (TextView) view.findViewById(R.id.tv_discuss_detail_content);
        tvDiscussDetailGoodNum = (TextView) view.findViewById(R.id.tv_discuss_detail_good_num);
        // Cast to TextView, so the layout must declare this id as a TextView even though it is
        // named like an image.
        ivDiscussDetailScanNum = (TextView) view.findViewById(R.id.iv_discuss_detail_scan_num);
        ivItemDiscussCommentTriangle = (ImageView) view.findViewById(R.id.iv_item_discuss_comment_triangle);
        return view;
    }

    /**
     * Like every getter below, returns null until onCreateView has run.
     */
    public LinearLayout getLlDiscussDetailTop() {
        return llDiscussDetailTop;
    }

    public CircleImageView getIvItemTopicHead() {
        return ivItemTopicHead;
    }

    public TextView getTvItemNewsListTitle() {
        return tvItemNewsListTitle;
    }

    public TextView getTvDiscussDetailSchoolTime() {
        return tvDiscussDetailSchoolTime;
    }

    public TextView getTvDiscussDetailSchool() {
        return tvDiscussDetailSchool;
    }

    public ImageView getIvDiscussDetailCollect() {
        return ivDiscussDetailCollect;
    }

    public TextView getTvDiscussDetailCollect() {
        return tvDiscussDetailCollect;
    }

    public ImageView getIvDiscussDetailGood() {
        return ivDiscussDetailGood;
    }

    public ImageView getIvDiscussDetailCream() {
        return ivDiscussDetailCream;
    }

    public TextView getTvDiscussDetailContent() {
        return tvDiscussDetailContent;
    }

    public TextView getTvDiscussDetailGoodNum() {
        return tvDiscussDetailGoodNum;
    }

    /**
     * Returns the count label as a TextView, ready for setText.
     */
    public TextView getIvDiscussDetailScanNum() {
        return ivDiscussDetailScanNum;
    }

    public ImageView getIvItemDiscussCommentTriangle() {
        return ivItemDiscussCommentTriangle;
    }
}
