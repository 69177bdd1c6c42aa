/*
 * Custom view that draws one line of text rotated a quarter turn by laying it along a vertical
 * path. Text, size, color and direction come from attributes or setters. Measuring uses the text
 * bounds with width and height swapped, and drawing centres the rotated text horizontally.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.quadetec.android.resources.R;

public class VerticalTextView extends View {
    private TextPaint textPaint;
    private String text;
    private int direction;
    /**
     * Refreshed on every measure and read by onDraw to centre the text.
     */
    Rect textBounds = new Rect();

    public VerticalTextView(Context context) {
        super(context);
        this.initPaint();
    }

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.verticaltextview);
        //title字串
        CharSequence title;
        title = t.getString(R.styleable.verticaltextview_text);
        if (title != null) {
            this.text = title.toString();
        }
        //字的大小
        int size = t.getDimensionPixelOffset(R.styleable.verticaltextview_Size, 15);
        // Non-positive sizes are ignored and the default of 15 is kept.
        if (size > 0) {
            this.textPaint.setTextSize(size);
        }
        //顏色
        int textColor = t.getColor(R.styleable.verticaltextview_Color, Color.BLACK);
        this.textPaint.setColor(textColor);
        //字的方向
        this.direction = t.getInt(R.styleable.verticaltextview_direction, 0);
        t.recycle();
        // Requests layout and a redraw so that the attribute values take effect.
        this.requestLayout();
        this.invalidate();
    }

    private final void initPaint() {
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTextSize(15);
        this.textPaint.setColor(Color.BLACK);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        // Hardware-accelerated drawTextOnPath is available only from API 16, so older versions
        // draw through a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setText(String text) {
        this.text = text;
        this.requestLayout();
        this.invalidate();
    }

    /**
     * A size change alters the text bounds, so layout is requested; a color change below only
     * needs a redraw.
     */
    public void setTextSize(int size) {
        this.textPaint.setTextSize(size);
        this.requestLayout();
        this.invalidate();
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // text must already be non-null here because its length is read.
        this.textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // The text is rotated, so the text height gives the view width and vice versa
        this.setMeasuredDimension(this.measureHeight(widthMeasureSpec), this.measureWidth(heightMeasureSpec));
    }

    /**
     * Used for the width: EXACTLY keeps the given size, AT_MOST caps the text height at it, and
     * UNSPECIFIED uses the text height. Example: text bounds of 60 by 18 under AT_MOST 100 give a
     * width of 18.
     */
    private int measureHeight(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        if (mode != MeasureSpec.EXACTLY) {
            result = textBounds.height();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    /**
     * Used for the height in the same way, based on the text width.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result = size;
        if (mode != MeasureSpec.EXACTLY) {

            result = textBounds.width();
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cHeight = this.getHeight();
        int cWidth = this.getWidth();

        // The baseline is moved half the text height from the centre so that the rotated glyphs
        // straddle the middle. Example: width 40 and text height 20 give x = 10 for direction 0.
        int offsetToCenter = textBounds.height();

        Path mPath = new Path();
        // Direction 0 lays the path from top to bottom; any other value lays it from bottom to
        // top, turning the text the other way.
        if (this.direction == 0) {
            int x = (cWidth >> 1) - (offsetToCenter >> 1);
            mPath.moveTo(x, 0);
            mPath.lineTo(x, cHeight);
        } else {
            int x = (cWidth >> 1) + (offsetToCenter >> 1);
            mPath.moveTo(x, cHeight);
            mPath.lineTo(x, 0);
        }

        canvas.drawTextOnPath(text, mPath, 0f, 0f, this.textPaint);
    }


}
