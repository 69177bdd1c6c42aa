/*
 * Draws a two-thumb range slider and turns touches into a selected min and max. xOf and valueOf
 * map values to x and back, so drawing and touch agree. A touch drags the nearer thumb but never
 * past the other one. The listener hears the final pair on release, and hears every move too when
 * notifyWhileDragging is set.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider with two thumbs over the integer bounds low..high set by setValues, with a mark at the
 * middle value. A short open zone lies past each end: a thumb moved there reports low - 1 (below
 * the bounds) or high + 1 (above them), which the condition stores as an open bound.
 */
public class RangeSeekBar extends View {
    /**
     * The share of track width given to each open zone, so with 0.08 the inner 84% spans
     * low..high.
     */
    private static final float OPEN_ZONE = 0.08f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int low = 0;
    private int mid = 50;
    private int high = 100;
    /**
     * Until they are set, both thumbs sit at the track ends, because these values fall outside any
     * bounds.
     */
    private int selectedMin = Integer.MIN_VALUE;
    private int selectedMax = Integer.MAX_VALUE;
    private boolean notifyWhileDragging;
    private RangeChangeCallback listener;
    /** 0 none, 1 the min thumb, 2 the max thumb */
    private int dragging;

    public RangeSeekBar(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setValues(int low, int mid, int high) {
        this.low = low;
        this.mid = mid;
        this.high = high;
        invalidate();
    }

    public void setSelectedMinValue(int value) {
        selectedMin = clamp(value);
        invalidate();
    }

    public void setSelectedMaxValue(int value) {
        selectedMax = clamp(value);
        invalidate();
    }

    public int getSelectedMinValue() {
        return selectedMin;
    }

    public int getSelectedMaxValue() {
        return selectedMax;
    }

    public void setNotifyWhileDragging(boolean notify) {
        notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(RangeChangeCallback listener) {
        this.listener = listener;
    }

    /**
     * Values outside low..high become one step past the nearer end, the same values that valueOf
     * gives in the open zones. For example, with bounds 0..100 a stored Integer.MAX_VALUE becomes
     * 101. Because clamping uses the bounds current at the time, setValues has to come before the
     * selected values.
     */
    private int clamp(int value) {
        if (value < low) {
            return low - 1;
        }
        return value > high ? high + 1 : value;
    }

    /**
     * The 12 dp inset at each end keeps the 10 dp thumb circles inside the view.
     */
    private float left() {
        return getPaddingLeft() + 12 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    /** x of a value: the open zones take OPEN_ZONE of the track at each end. */
    float xOf(int value) {
        float width = right() - left();
        if (value < low) {
            return left();
        }
        if (value > high) {
            return right();
        }
        // For example, with a width of 500 px and bounds 0..100, each open zone is 40 px and the
        // inner part is 420 px, so the value 50 sits 40 + 210 = 250 px past left(). When low
        // equals high, every in-range value is drawn at the start of the inner part.
        float inner = width * (1 - 2 * OPEN_ZONE);
        float fraction = high == low ? 0 : (value - low) / (float) (high - low);
        return left() + width * OPEN_ZONE + inner * fraction;
    }

    /** The value under x, low - 1 or high + 1 in the open zones. */
    int valueOf(float x) {
        float width = right() - left();
        float start = left() + width * OPEN_ZONE;
        float end = right() - width * OPEN_ZONE;
        if (x < start) {
            return low - 1;
        }
        if (x > end) {
            return high + 1;
        }
        // This inverts xOf and rounds to the nearest integer. With the numbers above, x at 250 px
        // past left() gives 0 + round(210 / 420 * 100) = 50.
        return low + Math.round((x - start) / (end - start) * (high - low));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (36 * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(4 * density);
        paint.setColor(Color.GRAY);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(isEnabled() ? Color.rgb(0x33, 0x99, 0xff) : Color.DKGRAY);
        // A thumb at an open value is drawn at the track end, so the highlighted span then covers
        // the open zone.
        float minX = xOf(selectedMin);
        float maxX = xOf(selectedMax);
        canvas.drawLine(minX, y, maxX, y, paint);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.LTGRAY);
        float midX = xOf(mid);
        canvas.drawLine(midX, y - 8 * density, midX, y + 8 * density, paint);
        paint.setColor(isEnabled() ? Color.WHITE : Color.GRAY);
        canvas.drawCircle(minX, y, 10 * density, paint);
        canvas.drawCircle(maxX, y, 10 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // The thumb nearer the touch is grabbed, and a tie goes to the min thumb.
            dragging = Math.abs(x - xOf(selectedMin)) <= Math.abs(x - xOf(selectedMax)) ? 1 : 2;
            // Two thumbs on one spot: the side of the touch picks the one that can move there.
            if (selectedMin == selectedMax) {
                dragging = x < xOf(selectedMin) ? 1 : 2;
            }
            if (getParent() != null) {
                // This stops a scrolling parent from taking the drag over.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            move(x);
            return true;
        case MotionEvent.ACTION_MOVE:
            move(x);
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // On release or cancel the listener hears the final pair, even if notifyWhileDragging
            // has already reported it.
            move(x);
            dragging = 0;
            if (listener != null) {
                listener.onRangeChanged(this, Integer.valueOf(selectedMin), Integer.valueOf(selectedMax));
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float x) {
        int value = valueOf(x);
        if (dragging == 1) {
            // Each thumb is held on its own side of the other, so selectedMin <= selectedMax holds
            // after every move.
            selectedMin = Math.min(value, selectedMax);
        } else if (dragging == 2) {
            selectedMax = Math.max(value, selectedMin);
        }
        invalidate();
        if (notifyWhileDragging && listener != null && dragging != 0) {
            listener.onRangeChanged(this, Integer.valueOf(selectedMin), Integer.valueOf(selectedMax));
        }
    }
}
