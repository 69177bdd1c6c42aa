/*
 * Draws one dot per page, centred in the view, with the current page's dot filled white and the
 * rest as grey outlines; each setter stores its value and calls invalidate so onDraw repaints.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator: one dot a page, centred, the current page's dot filled.
 */
public class PostIndexView extends View {
	private int maxItemCount;
	private int curIndex;
	private int spacing = 10;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PostIndexView(Context context) {
		this(context, null);
	}

	public PostIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxItemCount(int maxItemCount) {
		this.maxItemCount = maxItemCount;
		invalidate();
	}

	public void setCurIndex(int curIndex) {
		this.curIndex = curIndex;
		invalidate();
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A count of zero or less, including one never set, draws nothing.
		if (maxItemCount <= 0)
			return;
		// The radius is a quarter of the padded height, at least 2: a height of 40 with no padding
		// gives 10.
		float radius = Math.max(2, (getHeight() - getPaddingTop() - getPaddingBottom()) / 4f);
		float step = radius * 2 + spacing;
		// This is the first dot's centre: width 200, three dots and step 30 give (200 - 60) / 2 =
		// 70.
		float x = (getWidth() - step * (maxItemCount - 1)) / 2f;
		float y = getHeight() / 2f;
		for (int i = 0; i < maxItemCount; i++, x += step) {
			boolean current = i == curIndex;
			paint.setStyle(current ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(current ? Color.WHITE : Color.GRAY);
			canvas.drawCircle(x, y, radius, paint);
		}
	}
}
