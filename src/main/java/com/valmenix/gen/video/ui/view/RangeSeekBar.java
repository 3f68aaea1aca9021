package com.valmenix.gen.video.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb range bar; every value is in ms. The track runs from getPaddinLeft() to
 * getWidth() - getPaddinLeft(), so a thumb at either end stays whole on screen. An optional
 * marker shows the playback position.
 */
public class RangeSeekBar extends View {

    public interface SeekBarChangeListener {
        void onValueChanged(int minValue, int maxValue);

        void onStartedSeeking();

        void onStoppedSeeking();
    }

    private static final int THUMB_NONE = 0, THUMB_MIN = 1, THUMB_MAX = 2;

    int max, minValue, maxValue, minRange;
    int playerPosition;
    boolean showPosition;
    int activeThumb = THUMB_NONE;
    float thumbRadius;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    SeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        super(context);
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Thumbs are only pulled in when they lie past the new max: callers may set them before the
     * max, and those values must survive.
     */
    public void setMax(int max) {
        this.max = max;
        minValue = Math.min(minValue, max);
        maxValue = Math.min(maxValue, max);
        invalidate();
    }

    public void setMinThumbValue(int value) {
        minValue = value;
        invalidate();
    }

    public void setMaxThumbValue(int value) {
        maxValue = value;
        invalidate();
    }

    /** Smallest distance in ms a drag may leave between the thumbs. */
    public void setMinRange(int minRange) {
        this.minRange = minRange;
    }

    public int getPaddinLeft() {
        return (int) thumbRadius;
    }

    public void showCurrentPosition() {
        showPosition = true;
        invalidate();
    }

    public void hideCurrentPosition() {
        showPosition = false;
        invalidate();
    }

    /** Marker offset in px from the start of the track. */
    public void setPlayerPosition(int px) {
        playerPosition = px;
        invalidate();
    }

    private int trackWidth() {
        return getWidth() - 2 * getPaddinLeft();
    }

    private float valueToX(int value) {
        return max <= 0 ? getPaddinLeft() : getPaddinLeft() + (float) trackWidth() * value / max;
    }

    private int xToValue(float x) {
        long value = Math.round((double) (x - getPaddinLeft()) * max / trackWidth());
        return (int) Math.max(0, Math.min(max, value));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f, left = valueToX(minValue), right = valueToX(maxValue);
        // The parts outside the range are shaded, so the image under the bar shows what is cut.
        paint.setColor(0x99000000);
        canvas.drawRect(getPaddinLeft(), 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, getWidth() - getPaddinLeft(), getHeight(), paint);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(getPaddinLeft(), cy, getWidth() - getPaddinLeft(), cy, paint);
        paint.setColor(0xFFFF9800);
        canvas.drawLine(left, cy, right, cy, paint);
        canvas.drawCircle(left, cy, thumbRadius, paint);
        canvas.drawCircle(right, cy, thumbRadius, paint);
        if (showPosition) {
            paint.setColor(Color.WHITE);
            float x = getPaddinLeft() + playerPosition;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when both sit on one spot, a touch to their right
                // moves the max thumb and one to their left the min thumb.
                float toMin = Math.abs(event.getX() - valueToX(minValue));
                float toMax = Math.abs(event.getX() - valueToX(maxValue));
                activeThumb = toMin < toMax || (toMin == toMax && event.getX() < valueToX(minValue))
                        ? THUMB_MIN : THUMB_MAX;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartedSeeking();
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activeThumb = THUMB_NONE;
                if (listener != null) listener.onStoppedSeeking();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Keeps the dragged thumb inside the track and at least minRange away from the other. */
    private void moveThumb(float x) {
        int value = xToValue(x);
        if (activeThumb == THUMB_MIN) {
            minValue = Math.max(0, Math.min(value, maxValue - minRange));
        } else if (activeThumb == THUMB_MAX) {
            maxValue = Math.min(max, Math.max(value, minValue + minRange));
        } else {
            return;
        }
        invalidate();
        if (listener != null) listener.onValueChanged(minValue, maxValue);
    }
}
