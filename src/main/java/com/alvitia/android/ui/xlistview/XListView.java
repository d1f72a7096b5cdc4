/*
 * Extends ListView with a pull-down header and a load-more footer. The header's content height
 * follows the finger when the list is pulled down at its top. The footer asks for the next page
 * when tapped, or when the list is dragged up while its last row is visible. Releasing beyond
 * mTriggerHeight calls startRefresh, which holds the header at that height and notifies the
 * listener. The caller ends both states with stopRefresh; until then the flags mPullRefreshing and
 * mPullLoading block repeat requests.
 */
package com.alvitia.android.ui.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with a pull-down refresh header and a "load more" footer (pull up at the end or tap it).
 */
public class XListView extends ListView {

    /** Told when the user asks for a refresh (pull down) or for the next page (pull up / footer tap). */
    public interface IXListViewListener {
        /**
         * Called once per released pull; the header stays in its loading state until stopRefresh.
         */
        void onRefresh();

        /**
         * Not called again until stopRefresh or setPullLoadEnable(false) clears the loading flag.
         */
        void onLoadMore();
    }

    /**
     * Header text shown once the pull passes the trigger height; the next two are the loading text
     * of header and footer and the footer's idle text.
     */
    private static final String HINT_READY = "松开刷新";
    private static final String HINT_LOADING = "正在加载...";
    private static final String HINT_MORE = "查看更多";

    private IXListViewListener mListener;

    private LinearLayout mHeaderContent;
    private ProgressBar mHeaderProgress;
    private TextView mHeaderHintView;
    /**
     * Idle header text, replaceable through setmHeaderHint and restored when a short pull is
     * released or a refresh ends.
     */
    private String mHeaderHint = "下拉刷新";

    private LinearLayout mFooterView;
    private LinearLayout mFooterContent;
    private ProgressBar mFooterProgress;
    private TextView mFooterHintView;
    /**
     * Guards setAdapter so the footer is added to the list only once.
     */
    private boolean mFooterAdded;

    private boolean mEnablePullRefresh = true;
    /**
     * Load-more starts off, so the footer is hidden and startLoadMore does nothing until
     * setPullLoadEnable(true).
     */
    private boolean mEnablePullLoad;
    /**
     * Both in-progress flags are cleared together by stopRefresh.
     */
    private boolean mPullRefreshing;
    private boolean mPullLoading;

    /**
     * 60dp in pixels. It is the pull distance that triggers a refresh and the header's loading
     * height, and three quarters of it is the footer height.
     */
    private int mTriggerHeight;
    private int mTouchSlop;
    /**
     * -1 marks that no gesture is tracked; both fields hold raw screen Y.
     */
    private float mLastY = -1;
    private float mDownY = -1;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTriggerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Header: its content height shows how far the list is pulled down.
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(LinearLayout.HORIZONTAL);
        mHeaderContent.setGravity(Gravity.CENTER);
        mHeaderProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderHintView = new TextView(context);
        mHeaderHintView.setTextColor(Color.DKGRAY);
        mHeaderHintView.setPadding(16, 0, 0, 0);
        mHeaderHintView.setText(mHeaderHint);
        mHeaderContent.addView(mHeaderProgress);
        mHeaderContent.addView(mHeaderHintView);
        // Height 0 hides the header; setVisibleHeight changes this LayoutParams height to reveal
        // it.
        header.addView(mHeaderContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // The header is passed as not selectable, so it cannot be clicked as a list item.
        addHeaderView(header, null, false);

        // Footer: shown only while loading more is enabled.
        mFooterView = new LinearLayout(context);
        mFooterView.setOrientation(LinearLayout.VERTICAL);
        mFooterContent = new LinearLayout(context);
        mFooterContent.setOrientation(LinearLayout.HORIZONTAL);
        mFooterContent.setGravity(Gravity.CENTER);
        mFooterProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mFooterProgress.setVisibility(View.GONE);
        mFooterHintView = new TextView(context);
        mFooterHintView.setTextColor(Color.DKGRAY);
        mFooterHintView.setPadding(16, 0, 0, 0);
        mFooterHintView.setText(HINT_MORE);
        mFooterContent.addView(mFooterProgress);
        mFooterContent.addView(mFooterHintView);
        // Only the content toggles visibility; mFooterView itself stays in the list once added.
        mFooterContent.setVisibility(View.GONE);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        mFooterView.addView(mFooterContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight * 3 / 4));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, after any footers the caller added.
        if (!mFooterAdded) {
            mFooterAdded = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mPullLoading = false;
        }
        // Disabling also drops a running load, so the footer returns to its idle text; enabling
        // during a load keeps the progress shown.
        mFooterProgress.setVisibility(mPullLoading ? View.VISIBLE : View.GONE);
        mFooterHintView.setText(mPullLoading ? HINT_LOADING : HINT_MORE);
        mFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Text of the header while it is pulled less than the refresh distance. */
    public void setmHeaderHint(String hint) {
        mHeaderHint = hint;
        if (!mPullRefreshing) {
            mHeaderHintView.setText(hint);
        }
    }

    /**
     * Shows the header's loading state (used while a request runs); stopRefresh ends it. While the
     * footer is already loading more, the footer shows the progress instead.
     */
    public void showRefreshProgress() {
        // While a load-more runs, the header is left alone and the footer's progress stands for
        // the request.
        if (mPullLoading) {
            return;
        }
        mPullRefreshing = true;
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderHintView.setText(HINT_LOADING);
        // Unlike startRefresh, this does not call onRefresh.
        setVisibleHeight(mTriggerHeight);
    }

    /** Ends both the refresh and the load-more state. */
    public void stopRefresh() {
        mPullRefreshing = false;
        mHeaderProgress.setVisibility(View.GONE);
        mHeaderHintView.setText(mHeaderHint);
        // Collapses the header and resets the footer even if only one of them was loading.
        setVisibleHeight(0);
        mPullLoading = false;
        mFooterProgress.setVisibility(View.GONE);
        mFooterHintView.setText(HINT_MORE);
    }

    private void startRefresh() {
        mPullRefreshing = true;
        mHeaderProgress.setVisibility(View.VISIBLE);
        mHeaderHintView.setText(HINT_LOADING);
        setVisibleHeight(mTriggerHeight);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Ignores taps and pull-ups while load-more is disabled or a load is still outstanding.
        if (!mEnablePullLoad || mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterProgress.setVisibility(View.VISIBLE);
        mFooterHintView.setText(HINT_LOADING);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    private int getVisibleHeight() {
        // The header content height is the pull state: 0 when hidden.
        return mHeaderContent.getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        // Clamps upward drags that would push the header height below 0.
        if (height < 0) {
            height = 0;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mHeaderContent.getLayoutParams();
        lp.height = height;
        mHeaderContent.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mDownY = mLastY;
                break;
            case MotionEvent.ACTION_MOVE:
                // A MOVE with no tracked DOWN starts tracking here, so its delta is 0.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                    mDownY = mLastY;
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header takes the drag only when pull-refresh is on, no refresh runs, the
                // first row is visible, and the header is already open or the finger moves down.
                // Returning true keeps ListView from also scrolling that motion.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getVisibleHeight() > 0 || deltaY > 0)) {
                    // The drag is damped: 90 px of finger travel grows the header by 50 px.
                    setVisibleHeight(getVisibleHeight() + (int) (deltaY / 1.8f));
                    mHeaderHintView.setText(getVisibleHeight() > mTriggerHeight ? HINT_READY : mHeaderHint);
                    // Keeps the list at its top while the header grows.
                    setSelection(0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Total upward travel since DOWN, positive when the finger moved up.
                float pulledUp = mDownY == -1 ? 0 : mDownY - ev.getRawY();
                mLastY = -1;
                mDownY = -1;
                // An open header takes precedence. It starts a refresh only when it is past the
                // trigger height on a real UP; a short pull, a CANCEL or disabled refresh
                // collapses it instead.
                if (!mPullRefreshing && getVisibleHeight() > 0) {
                    if (mEnablePullRefresh && getVisibleHeight() > mTriggerHeight
                            && ev.getAction() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setVisibleHeight(0);
                        mHeaderHintView.setText(mHeaderHint);
                    }
                } else if (pulledUp > mTouchSlop && getLastVisiblePosition() == getCount() - 1) {
                    // Pull-up loading needs upward travel beyond the touch slop and the last
                    // position, the footer, to be visible.
                    startLoadMore();
                }
                break;
            default:
                break;
        }
        // Events not consumed above still reach ListView for normal scrolling and clicks.
        return super.onTouchEvent(ev);
    }
}
