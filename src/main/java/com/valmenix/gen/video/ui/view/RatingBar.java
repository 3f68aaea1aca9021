/*
 * A five-star rating view. onSizeChanged builds one star outline sized to a single cell, and
 * onDraw stamps that same path into each of the five cells by shifting the canvas, filling stars
 * below the rating in amber and the rest in grey. A touch down or move maps the finger's x to a
 * count from 1 to 5, and only a changed count redraws and reaches the listener.
 */
package com.valmenix.gen.video.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars in a row. A tap or drag fills the stars up to the finger (1 to 5) and reports each
 * new rating to the listener.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }

    private static final int STARS = 5;

    int rating;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Path star = new Path();
    OnRatingChangeListener listener;

    public RatingBar(Context context) {
        super(context);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    /** One star centred in its cell, its outer points on a circle of the cell's inner size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Outer points reach 45% of the smaller of cell width and height, and inner points 40% of
        // that; for example, w 500 and h 100 give a cell of 100, r 45 and inner 18.
        float cell = (float) w / STARS, r = Math.min(cell, h) * 0.45f, inner = r * 0.4f;
        star.reset();
        for (int i = 0; i < 10; i++) {
            // Ten vertices, 36 degrees apart, alternate outer and inner, starting at -90 degrees
            // so the first point is straight up.
            double a = Math.PI * i / 5 - Math.PI / 2;
            float d = i % 2 == 0 ? r : inner;
            float x = cell / 2 + (float) (d * Math.cos(a)), y = h / 2f + (float) (d * Math.sin(a));
            if (i == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STARS;
        for (int i = 0; i < STARS; i++) {
            paint.setColor(i < rating ? 0xFFFFC107 : Color.LTGRAY);
            canvas.save();
            // save/restore keeps the shifts from adding up from star to star.
            canvas.translate(cell * i, 0);
            canvas.drawPath(star, paint);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
            // Width 500 and x 230 give 2.3, truncated to 2, plus 1, so 3 stars; the clamp keeps
            // drags past either edge within 1..5, so touch never sets 0.
            int value = Math.max(1, Math.min(STARS, (int) (event.getX() * STARS / getWidth()) + 1));
            // Moves within the same star neither redraw nor notify.
            if (value != rating) {
                rating = value;
                invalidate();
                if (listener != null) listener.onRatingChanged(rating);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
