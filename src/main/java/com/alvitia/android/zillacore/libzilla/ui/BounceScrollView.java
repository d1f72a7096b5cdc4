/*
 * Adds an overscroll bounce to a ScrollView by moving its first child with translationY rather
 * than scrolling. On a move, lastY gives the finger's step. When the scroll sits at the top or the
 * bottom and the finger pulls outward, the child moves by half the step, and the event is
 * consumed. On release or cancel, the child animates back to rest.
 */
package com.alvitia.android.zillacore.libzilla.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/** ScrollView whose content follows the finger past the top or bottom edge and springs back on release. */
public class BounceScrollView extends ScrollView {

    /**
     * -1 marks that no finger position is known yet, as after a release or when a move arrives
     * without a down.
     */
    private float lastY = -1;
    /**
     * True while the child is displaced. Moves then keep adjusting the offset even after the
     * scroll position leaves the edge.
     */
    private boolean bouncing;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean atTop = getScrollY() == 0;
                // The scroll is at the bottom once the hidden part of the child, its height minus
                // the view height, has been scrolled through.
                boolean atBottom = getScrollY() >= content.getMeasuredHeight() - getHeight();
                float offset = content.getTranslationY();
                if (bouncing || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    // Halving the step makes the content lag behind the finger. A 40px pull down
                    // at the top moves the child 20px.
                    float next = offset + dy / 2;
                    // Crossing back over the rest position ends the bounce and scrolling resumes.
                    if (offset != 0 && Math.signum(next) != Math.signum(offset)) {
                        // Example: offset 10 with dy -30 gives next = 10 - 15 = -5, which crosses
                        // zero, so next becomes 0.
                        next = 0;
                    }
                    content.setTranslationY(next);
                    bouncing = next != 0;
                    if (bouncing) {
                        // Consuming the move keeps ScrollView from also scrolling while the child
                        // is displaced.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (bouncing) {
                    bouncing = false;
                    // Clearing bouncing before the animation starts means a new touch is handled
                    // from normal scrolling state.
                    content.animate().translationY(0).setDuration(200).start();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
