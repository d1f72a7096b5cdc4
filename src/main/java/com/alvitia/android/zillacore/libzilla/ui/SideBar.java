/*
 * Draws the letters of LETTERS evenly down the view's height and turns touch positions into
 * letters. dispatchTouchEvent takes each event: down and move pick the row under the finger and
 * report it when it changes; up and cancel clear the selection. The shared choose index is what
 * onDraw highlights. The optional TextView shows the chosen letter and is hidden when the finger
 * lifts.
 */
package com.alvitia.android.zillacore.libzilla.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** Vertical A–Z (and #) index bar: touching a letter reports it and shows it in an overlay TextView. */
public class SideBar extends View {

    /** Told the letter under the finger whenever it changes. */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index into LETTERS of the highlighted letter; -1 means no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The overlay that shows the touched letter (hidden when the finger lifts). */
    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each of the 27 rows gets an equal share: a 540px tall bar gives 20px rows.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0x33, 0x99, 0x33) : Color.DKGRAY);
            paint.setFakeBoldText(i == choose);
            // The baseline lies a third of the text size below the row centre, which roughly
            // centres the glyph vertically.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Example: y 270 on a 540px bar gives 0.5 * 27 = 13.5, so row 13, "N". The cast truncates
        // toward zero, so a point less than a row above the top still gives 0, "A".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            // Covers down, move and any other action. The background is tinted for the whole
            // gesture.
            default:
                setBackgroundColor(0x22000000);
                // Reports only on a change of row, so holding still over a letter fires once.
                // Positions past either end are ignored.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Always consumes the event, so this view gets the rest of the gesture even when the
        // finger leaves it.
        return true;
    }
}
