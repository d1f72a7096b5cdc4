/*
 * Inflates the top block of an activity's detail screen and keeps a reference to each of its
 * views, handing them out through getters so the owning screen can fill them in. The fragment sets
 * no text and attaches no listeners itself; every value shown comes from whoever calls the
 * getters. All fields are null until onCreateView has run, so callers must wait until the
 * fragment's view exists before using any getter. When the view is recreated, onCreateView assigns
 * the new views, and references taken earlier point at the old ones.
 */
package org.lannerel.android.School.wx.module.commonweal.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.lannerel.android.School.wx.R;
import org.lannerel.android.School.wx.module.main.view.MyGridView;

/**
 * Top block of the activity detail screen: facts, sign-up button, description, members and the comment heading.
 */
public class CommonwealActivityDetailTopFragment extends Fragment {
    /**
     * Container for the sign-up control, separate from its label tvCommonwealActivityEnter, so
     * callers can show or hide the whole row.
     */
    private LinearLayout llActivityDetailEnter;
    private TextView tvCommonwealActivityName;
    private TextView tvCommonwealActivityDate;
    private TextView tvCommonwealActivitySignDate;
    private TextView tvCommonwealActivityEnter;
    private TextView tvCommonwealActivityAddress;
    private TextView tvCommonwealActivityToAddress;
    private TextView tvCommonwealActivityDirection;
    private TextView tvCommonwealActivityNumber;
    private LinearLayout llActivityDetailContent;
    /**
     * A WebView, not a TextView, so the description can be rendered as markup rather than set as
     * plain text.
     */
    private WebView tvActivityDetailContent;
    private LinearLayout llActivityDetailMember;
    /**
     * Grid for the members, paired with tvActivityDetailMemberNumber for their count and wrapped
     * by llActivityDetailMember.
     */
    private MyGridView mgvActivityDetailMember;
    private TextView tvActivityDetailMemberNumber;
    /**
     * Container for the comment heading at the bottom of the block.
     */
    private LinearLayout llActivityDetailComment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_commonweal_activity_detail_top, container, false);
        // Each lookup casts to the type the layout must declare for that id; a mismatch throws
        // ClassCastException here, and a missing id leaves the field null.
        llActivityDetailEnter = (LinearLayout) view.findViewById(R.id.ll_activity_detail_enter);
        tvCommonwealActivityName = (TextView) view.findViewById(R.id.tv_commonweal_activity_name);
        tvCommonwealActivityDate = (TextView) view.findViewById(R.id.tv_commonweal_activity_date);
        tvCommonwealActivitySignDate = (TextView) view.findViewById(R.id.tv_commonweal_activity_sign_date);
        tvCommonwealActivityEnter = (TextView) view.findViewById(R.id.tv_commonweal_activity_enter);
        tvCommonwealActivityAddress = (TextView) view.findViewById(R.id.tv_commonweal_activity_address);
        tvCommonwealActivityToAddress = (TextView) view.findViewById(R.id.tv_commonweal_activity_to_address);
        tvCommonwealActivityDirection = (TextView) view.findViewById(R.id.tv_commonweal_activity_direction);
        tvCommonwealActivityNumber = (TextView) view.findViewById(R.id.tv_commonweal_activity_number);
        llActivityDetailContent = (LinearLayout) view.findViewById(R.id.ll_activity_detail_content);
        tvActivityDetailContent = (WebView) view.findViewById(R.id.tv_activity_detail_content);
        llActivityDetailMember = (LinearLayout) view.findViewById(R.id.ll_activity_detail_member);
        mgvActivityDetailMember = (MyGridView) view.findViewById(R.id.mgv_activity_detail_member);
        tvActivityDetailMemberNumber = (TextView) view.findViewById(R.id.tv_activity_detail_member_number);
        llActivityDetailComment = (LinearLayout) view.findViewById(R.id.ll_activity_detail_comment);
        return view;
    }

    /**
     * Like every getter below, returns null until onCreateView has run.
     */
    public LinearLayout getLlActivityDetailEnter() {
        return llActivityDetailEnter;
    }

    public TextView getTvCommonwealActivityName() {
        return tvCommonwealActivityName;
    }

    public TextView getTvCommonwealActivityDate() {
        return tvCommonwealActivityDate;
    }

    public TextView getTvCommonwealActivitySignDate() {
        return tvCommonwealActivitySignDate;
    }

    public TextView getTvCommonwealActivityEnter() {
        return tvCommonwealActivityEnter;
    }

    public TextView getTvCommonwealActivityAddress() {
        return tvCommonwealActivityAddress;
    }

    public TextView getTvCommonwealActivityToAddress() {
        return tvCommonwealActivityToAddress;
    }

    public TextView getTvCommonwealActivityDirection() {
        return tvCommonwealActivityDirection;
    }

    public TextView getTvCommonwealActivityNumber() {
        return tvCommonwealActivityNumber;
    }

    public LinearLayout getLlActivityDetailContent() {
        return llActivityDetailContent;
    }

    /**
     * Returns the WebView, so content goes in through its load methods, not setText.
     */
    public WebView getTvActivityDetailContent() {
        return tvActivityDetailContent;
    }

    public LinearLayout getLlActivityDetailMember() {
        return llActivityDetailMember;
    }

    public MyGridView getMgvActivityDetailMember() {
        return mgvActivityDetailMember;
    }

    public TextView getTvActivityDetailMemberNumber() {
        return tvActivityDetailMemberNumber;
    }

    public LinearLayout getLlActivityDetailComment() {
        return llActivityDetailComment;
    }
}
