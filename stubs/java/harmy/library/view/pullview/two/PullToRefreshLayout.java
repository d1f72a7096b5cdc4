/*
 * Stand-in for the harmy PullToRefreshLayout (harmy.library.view.pullview.two), written for this
 * project from the app's calls; not that library's code. A layout that holds one content view (its
 * first child in the layout XML). Dragging down while the content is at its top (if pulling down
 * is allowed) calls onRefresh; dragging up while the content is at its end (if pulling up is
 * allowed) shows "正在加载..." and calls onLoadMore until loadmoreFinish() is called.
 */
package harmy.library.view.pullview.two;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A layout around one content view that turns pulls past its ends into refresh / load-more. */
public class PullToRefreshLayout extends FrameLayout {

    /** How far (in dp) a pull must go before releasing it triggers. */
    private static final int TRIGGER_DP = 60;

    private OnRefreshListener onRefreshListener;
    private boolean canPullDown = true;
    private boolean canPullUp = true;
    private boolean loadingMore;

    private View content;
    private TextView headView;
    private TextView loadmoreView;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pulling;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        headView = addHint(Gravity.TOP);
        loadmoreView = addHint(Gravity.BOTTOM);
    }

    private TextView addHint(int gravity) {
        TextView hint = new TextView(getContext());
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(0xFF666666);
        hint.setBackgroundColor(0xFFEEEEEE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        hint.setPadding(0, padding, 0, padding);
        hint.setVisibility(GONE);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return hint;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setCanPullDown(boolean canPullDown) {
        this.canPullDown = canPullDown;
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    /** Ends a load-more started by a pull up, hiding its hint. */
    public void loadmoreFinish() {
        loadingMore = false;
        if (loadmoreView != null) {
            loadmoreView.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // No child took the touch: follow it here.
                downY = ev.getY();
                pulling = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0 && !startPull(dy)) {
                    return true;
                }
                showPull(dy);
                return true;
            case MotionEvent.ACTION_UP:
                release(dy);
                return true;
            case MotionEvent.ACTION_CANCEL:
                release(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a pull when the drag goes past the slop towards an end the content has reached. */
    private boolean startPull(float dy) {
        if (content == null || loadingMore) {
            return false;
        }
        if (dy > touchSlop && canPullDown && !content.canScrollVertically(-1)) {
            pulling = 1;
        } else if (dy < -touchSlop && canPullUp && !content.canScrollVertically(1)) {
            pulling = -1;
        }
        return pulling != 0;
    }

    private void showPull(float dy) {
        boolean past = Math.abs(dy) >= triggerDistance;
        if (pulling == 1) {
            headView.setText(past ? "释放立即刷新" : "下拉刷新");
            headView.setVisibility(VISIBLE);
        } else if (pulling == -1) {
            loadmoreView.setText(past ? "释放立即加载" : "上拉加载更多");
            loadmoreView.setVisibility(VISIBLE);
        }
        content.setTranslationY(dy / 2);
    }

    /** Ends a pull: past the trigger distance it calls the listener, otherwise nothing happens. */
    private void release(float dy) {
        int pulled = pulling;
        pulling = 0;
        if (content != null) {
            content.setTranslationY(0);
        }
        if (headView != null) {
            headView.setVisibility(GONE);
        }
        if (pulled == -1 && -dy >= triggerDistance) {
            loadingMore = true;
            loadmoreView.setText("正在加载...");
            loadmoreView.setVisibility(VISIBLE);
            if (onRefreshListener != null) {
                onRefreshListener.onLoadMore(this);
            }
        } else {
            if (loadmoreView != null && !loadingMore) {
                loadmoreView.setVisibility(GONE);
            }
            if (pulled == 1 && dy >= triggerDistance && onRefreshListener != null) {
                onRefreshListener.onRefresh(this);
            }
        }
    }

    /** Told when a pull down asks for a refresh or a pull up asks for more. */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
