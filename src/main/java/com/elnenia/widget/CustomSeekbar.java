/*
 * Draws a horizontal track with one dot per label and a larger thumb on the selected one, each
 * label centred under its dot. getPositionX is the single mapping from index to x, used both for
 * drawing and, through nearestPosition, for snapping touches. A touch updates progress and
 * notifies the ResponseOnTouch listener, while setProgress changes the selection without
 * notifying. Most sizes are converted from dp or sp once in init.
 */
package com.elnenia.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A seek bar with one discrete position per label, the label drawn under its position.
 */
public class CustomSeekbar extends View {
    public static final int SELECTED_COLOR = 0xFF1E88E5;
    public static final int NORMAL_COLOR = 0xFF9E9E9E;
    public static final int TEXT_COLOR = 0xFF666666;

    public ArrayList<String> labels = new ArrayList<>();
    /**
     * Index of the selected label; it is not checked against labels, so a value outside the range
     * selects no dot.
     */
    public int progress = 0;
    public ResponseOnTouch responseOnTouch;
    public Paint linePaint;
    public Paint textPaint;
    public float thumbRadius;
    public float dotRadius;
    public float lineWidth;
    public float labelGap;
    public int defaultHeight;

    public interface ResponseOnTouch {
        void onTouchResponse(int position);
    }

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        thumbRadius = dp(10);
        dotRadius = dp(4);
        lineWidth = dp(2);
        labelGap = dp(8);
        // Used by onMeasure when the height is not fixed by the layout.
        defaultHeight = (int) dp(64);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        // The stroke width only affects drawLine; circles are filled with the same paint.
        linePaint.setStrokeWidth(lineWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Label size in sp, so it follows the context's font scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void initData(ArrayList<String> labels) {
        // Copied, so later changes to the caller's list do not shift the positions.
        this.labels = labels == null ? new ArrayList<String>() : new ArrayList<>(labels);
        // Positions depend on the label count, so the view is measured and drawn again.
        requestLayout();
        invalidate();
    }

    public void setProgress(int progress) {
        // The listener is not called, so setting a position from code does not fire
        // onTouchResponse.
        this.progress = progress;
        invalidate();
    }

    public void setResponseOnTouch(ResponseOnTouch listener) {
        this.responseOnTouch = listener;
    }

    private float trackStart() {
        // Both ends are inset by the thumb's radius so the end thumbs are not clipped by the
        // padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private int positionCount() {
        // At least one position, so an empty label list still draws a single dot and every touch
        // resolves to 0.
        return Math.max(1, labels.size());
    }

    /** The x of a position; shared by drawing and touch so they always agree. */
    public float getPositionX(int position) {
        int count = positionCount();
        // With one position the division below would be by zero, so the sole dot sits at the track
        // start.
        if (count < 2) {
            return trackStart();
        }
        // E.g. width 300 px, no padding, thumbRadius 30 px: the track runs 30 to 270, and with
        // three labels position 1 is at 30 + 240 × 1 / 2 = 150, all computed in float.
        return trackStart() + (trackEnd() - trackStart()) * position / (count - 1);
    }

    /**
     * Linear scan over all positions; a tie goes to the lower index because only a strictly
     * smaller distance replaces the best. E.g. dots at 30, 150 and 270 with x = 90 gives distances
     * 60, 60 and 180, so position 0.
     */
    private int nearestPosition(float x) {
        int nearest = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < positionCount(); i++) {
            float distance = Math.abs(x - getPositionX(i));
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        return nearest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken as offered whatever the mode, so wrap_content fills the available
        // width.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            // Padding is added to the default so the content area keeps its full height.
            height = defaultHeight + getPaddingTop() + getPaddingBottom();
            if (heightMode == MeasureSpec.AT_MOST) {
                // AT_MOST caps the default at what the parent allows.
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track runs through the thumb's centre, thumbRadius plus 4 dp below the top padding,
        // so the whole thumb fits above it.
        float lineY = getPaddingTop() + thumbRadius + dp(4);

        linePaint.setColor(NORMAL_COLOR);
        canvas.drawLine(trackStart(), lineY, trackEnd(), lineY, linePaint);

        // Baseline below the thumb, leaving a gap, with the text's ascent above it.
        float textY = lineY + thumbRadius + labelGap - textPaint.ascent();
        // Dots are drawn after the track so they sit on top of it.
        for (int i = 0; i < positionCount(); i++) {
            float x = getPositionX(i);
            boolean selected = i == progress;
            // The colour is set on every pass because the same paint draws the track and every
            // dot.
            linePaint.setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            canvas.drawCircle(x, lineY, selected ? thumbRadius : dotRadius, linePaint);
            // With an empty label list the single fallback dot is drawn without a label.
            if (i < labels.size()) {
                textPaint.setColor(selected ? SELECTED_COLOR : TEXT_COLOR);
                canvas.drawText(labels.get(i), x, textY, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            int position = nearestPosition(event.getX());
            // A move within the same position does not repeat the callback, but UP always fires
            // it, so the listener gets the final position even when it was already selected.
            if (position != progress || action == MotionEvent.ACTION_UP) {
                progress = position;
                invalidate();
                if (responseOnTouch != null) {
                    responseOnTouch.onTouchResponse(position);
                }
            }
        }
        // Consuming every event, the DOWN included, is what makes the view receive the MOVE and UP
        // that follow.
        return true;
    }
}
