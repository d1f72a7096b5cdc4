/*
 * Builds a tab cell in code: a vertical icon-and-label column centred in a FrameLayout, with a
 * small rounded count badge layered above near the top. The constructor reads label colour, icon
 * and text from layout attributes when given. Callers change the icon, label colour, badge colour
 * and badge text afterwards. The badge starts hidden and is shown only for a non-empty number.
 */
package com.alvitia.android.zillacore.libzilla.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom tab: icon over a label, with a badge for the number of pending items.
 * In layouts: android:text (label), android:src (icon), android:textColor (label colour).
 */
public class TabViewIndicator extends FrameLayout {

    /** The layout attributes read, in ascending id order as obtainStyledAttributes needs. */
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.src, android.R.attr.text};

    private ImageView mIconView;
    private TextView mTextView;
    private TextView mAgencyView;
    private GradientDrawable mAgencyBackground;

    public TabViewIndicator(Context context) {
        this(context, null);
    }

    public TabViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the whole cell take clicks and pressed state, not only the icon or the label.
        setClickable(true);

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setGravity(Gravity.CENTER);
        mIconView = new ImageView(context);
        body.addView(mIconView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextView.setTextColor(Color.DKGRAY);
        mTextView.setGravity(Gravity.CENTER);
        body.addView(mTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mAgencyView = new TextView(context);
        mAgencyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mAgencyView.setTextColor(Color.WHITE);
        mAgencyView.setGravity(Gravity.CENTER);
        // The 16dp minimum width with a 16dp height and an 8dp corner radius makes a single digit
        // a circle; longer text stretches it into a pill.
        mAgencyView.setMinWidth(dp(16));
        mAgencyView.setPadding(dp(3), 0, dp(3), 0);
        mAgencyBackground = new GradientDrawable();
        mAgencyBackground.setCornerRadius(dp(8));
        mAgencyBackground.setColor(Color.RED);
        mAgencyView.setBackground(mAgencyBackground);
        mAgencyView.setVisibility(View.GONE);
        // Badge at the top centre, pushed 28dp right. This puts it beside the right edge of the
        // 24dp icon, whose edge is 12dp from centre.
        LayoutParams badge = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badge.leftMargin = dp(28);
        addView(mAgencyView, badge);

        // attrs is null when the view is built in code; the defaults set above then stay.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // Indexes 0 to 2 follow the order of ATTRS. DKGRAY is used when no textColor is set.
            mTextView.setTextColor(a.getColor(0, Color.DKGRAY));
            // With no src given, getDrawable returns null and the icon stays empty.
            mIconView.setImageDrawable(a.getDrawable(1));
            mTextView.setText(a.getText(2));
            // Returns the TypedArray to the framework's pool; it must not be used after this.
            a.recycle();
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Sets the icon from a drawable resource. */
    public void setmIconView(int resId) {
        mIconView.setImageResource(resId);
    }

    public void setmTextColor(int color) {
        mTextView.setTextColor(color);
    }

    /** Colour of the badge. */
    public void setAgencyColor(int color) {
        // Changes the badge's own background drawable in place, and invalidate redraws it.
        mAgencyBackground.setColor(color);
        mAgencyView.invalidate();
    }

    /** Badge text; null or "" hides the badge. */
    public void setAgencyNumber(String number) {
        mAgencyView.setText(number);
        // The text is set even when hidden, so an empty value leaves no stale number for the next
        // time it is shown.
        mAgencyView.setVisibility(number == null || number.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
