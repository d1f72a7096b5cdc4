/*
 * Shows a list of image pages in a ViewPager with one dot per ad, and can turn pages by a Handler
 * timer. In cyclic mode the adapter position is mapped to an ad index by realIndex. When the pager
 * settles on a copy page, wrapAround jumps to the real page it copies, and page-selected callbacks
 * keep currentPosition and the dots in step. setData and onCreateView both end in showData, which
 * returns until the view exists. The order in which they are called therefore does not matter. The
 * timer is stopped when the fragment is destroyed.
 */
package com.alvitia.android.zillacore.libzilla.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad carousel fragment: a ViewPager of image pages with dot indicators, optionally cyclic
 * (the page list then carries a copy of the last page first and of the first page last) and
 * optionally turning pages by itself every {@link #setTime(int)} milliseconds.
 */
public class CycleViewPager extends Fragment implements ViewPager.OnPageChangeListener {

    /** Told when a page is tapped; in cyclic mode position counts the leading copy page (real index + 1). */
    public interface ImageCycleViewListener {
        /**
         * info is infos at realIndex(currentPosition), the page on show rather than the index of
         * the tapped view.
         */
        void onImageClick(ADInfo info, int position, View imageView);
    }

    /**
     * Adapter pages, including the two copy pages in cyclic mode. infos has one entry per real
     * page, and one dot is drawn per entry.
     */
    private final List<ImageView> imageViews = new ArrayList<ImageView>();
    private final List<ADInfo> infos = new ArrayList<ADInfo>();
    private ImageCycleViewListener listener;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private final List<ImageView> indicators = new ArrayList<ImageView>();

    private boolean isCycle;
    private boolean isWheel;
    private boolean isIndicatorCenter;
    /**
     * Set while the user drags. The timer skips its page turn meanwhile but keeps rescheduling
     * itself.
     */
    private boolean dragging;
    private int time = 5000;
    /**
     * Adapter position of the page on show, updated through onPageSelected.
     */
    private int currentPosition;

    private final Handler handler = new Handler();
    private final Runnable wheelRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isWheel) {
                return;
            }
            if (viewPager != null && imageViews.size() > 1 && !dragging) {
                // Leaves a copy page first, so that +1 moves onto a real page, not past the end.
                wrapAround();
                int next = currentPosition + 1;
                if (next >= imageViews.size()) {
                    // Only reachable outside cyclic mode, or with fewer than 3 pages, because
                    // wrapAround has already left the last copy. It sends the pager back to the
                    // first page.
                    next = 0;
                }
                viewPager.setCurrentItem(next, true);
            }
            // Turning the page may already have rescheduled this (see onPageScrollStateChanged).
            handler.removeCallbacks(this);
            handler.postDelayed(this, time);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager = new ViewPager(getActivity());
        viewPager.setOnPageChangeListener(this);
        root.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(getActivity());
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setPadding(dp(8), dp(6), dp(8), dp(6));
        root.addView(indicatorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, indicatorGravity()));
        showData();
        return root;
    }

    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * Sets the pages (in cyclic mode with the two copy pages), the ads they show (one per real page)
     * and the tap listener.
     */
    public void setData(List<ImageView> views, List<ADInfo> list, ImageCycleViewListener listener) {
        imageViews.clear();
        imageViews.addAll(views);
        infos.clear();
        infos.addAll(list);
        this.listener = listener;
        // Position 1 is the first real page when the list starts with the copy of the last page.
        currentPosition = isCycle && imageViews.size() > 1 ? 1 : 0;
        for (int i = 0; i < imageViews.size(); i++) {
            final ImageView imageView = imageViews.get(i);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CycleViewPager.this.listener != null && !infos.isEmpty()) {
                        // Uses the page on show, whichever view was tapped. All pages share this
                        // logic.
                        int real = realIndex(currentPosition);
                        CycleViewPager.this.listener.onImageClick(infos.get(real),
                                isCycle ? real + 1 : real, v);
                    }
                }
            });
        }
        // Rebuilds the adapter and the dots if the view already exists; otherwise onCreateView
        // will.
        showData();
    }

    /** Turns the automatic page change on or off. */
    public void setWheel(boolean wheel) {
        isWheel = wheel;
        // Removing first keeps at most one pending timer callback, however often this is called.
        handler.removeCallbacks(wheelRunnable);
        if (wheel) {
            handler.postDelayed(wheelRunnable, time);
        }
    }

    /** Milliseconds between automatic page changes. */
    public void setTime(int time) {
        this.time = time;
        if (isWheel) {
            handler.removeCallbacks(wheelRunnable);
            // Restarts the countdown, so the new interval runs from now.
            handler.postDelayed(wheelRunnable, time);
        }
    }

    /** Puts the dots in the bottom centre (default: bottom right). */
    public void setIndicatorCenter() {
        isIndicatorCenter = true;
        if (indicatorLayout != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) indicatorLayout.getLayoutParams();
            // Updates the live layout when the view exists; otherwise onCreateView reads
            // isIndicatorCenter.
            lp.gravity = indicatorGravity();
            indicatorLayout.setLayoutParams(lp);
        }
    }

    @Override
    public void onDestroy() {
        isWheel = false;
        // Stops pending turns; otherwise the Handler would keep calling into the destroyed
        // fragment.
        handler.removeCallbacks(wheelRunnable);
        super.onDestroy();
    }

    private int indicatorGravity() {
        return Gravity.BOTTOM | (isIndicatorCenter ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
    }

    private int dp(int value) {
        // Needs the fragment attached, since getResources reads the host's resources.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Index into infos of a page position. */
    private int realIndex(int position) {
        // Outside cyclic mode, position is clamped to the last ad, and is 0 when there are no ads.
        if (!isCycle || infos.isEmpty()) {
            return Math.min(position, Math.max(infos.size() - 1, 0));
        }
        // Example with 3 ads and 5 pages: position 0 gives -1, which becomes 2 (the last ad).
        // Position 4 gives 3, which becomes 0. Position 2 gives ad 1.
        int real = position - 1;
        if (real < 0) {
            real = infos.size() - 1;
        } else if (real >= infos.size()) {
            real = 0;
        }
        return real;
    }

    /** In cyclic mode, moves (without animation) from a copy page to the real page it copies. */
    private void wrapAround() {
        // Fewer than 3 pages cannot hold a real page between two copies.
        if (!isCycle || viewPager == null || imageViews.size() < 3) {
            return;
        }
        if (currentPosition == 0) {
            // With 5 pages, position 0 (the copy of the last ad) jumps to 3, and position 4 jumps
            // to 1. The jump has no animation, so it is invisible, and onPageSelected updates
            // currentPosition.
            viewPager.setCurrentItem(imageViews.size() - 2, false);
        } else if (currentPosition == imageViews.size() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void showData() {
        if (viewPager == null) {
            return;
        }
        // Dots are rebuilt on each call, so calling setData again replaces them.
        indicatorLayout.removeAllViews();
        indicators.clear();
        for (int i = 0; i < infos.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            indicatorLayout.addView(dot, lp);
            indicators.add(dot);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageViews.get(position);
                // The same ImageView objects are reused when a new adapter is set, so a view still
                // attached to the old container must be detached before it is added.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // start is taken before setCurrentItem and written back after it, so currentPosition holds
        // the requested page whatever callbacks run in between.
        int start = currentPosition;
        viewPager.setCurrentItem(start, false);
        currentPosition = start;
        setIndicator(realIndex(start));
    }

    private void setIndicator(int selected) {
        for (int i = 0; i < indicators.size(); i++) {
            // Each dot gets a fresh oval: white for the selected ad, translucent grey for the
            // others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : Color.argb(0x99, 0x66, 0x66, 0x66));
            indicators.get(i).setImageDrawable(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        setIndicator(realIndex(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            dragging = true;
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
            dragging = false;
            // A page dragged onto a copy lands on its real twin once the scroll comes to rest.
            wrapAround();
            if (isWheel) {
                // A page turned by hand gets the full interval before the next automatic turn.
                handler.removeCallbacks(wheelRunnable);
                handler.postDelayed(wheelRunnable, time);
            }
        }
    }
}
