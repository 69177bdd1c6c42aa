/*
 * maxTextSize records the size set through XML or setTextSize and is where every fit starts;
 * fitText applies its result through super.setTextSize, so that recorded maximum is kept. Fitting
 * runs when the text or the view's size changes, measuring with a copy of the paint so the view's
 * own paint is touched only by the final size.
 */
package com.quadetec.android.quadetec.ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.quadetec.android.resources.AttrIds;

/**
 * TextView that shrinks its font, step by step, until its text fits its width (and, with
 * needSpecielHeightResize, its height), but never below the minimum text size.
 */
public class FontFitTextView extends TextView {
	/** Sorted by attr id, as obtainStyledAttributes needs. */
	private static final int[] FIT_ATTRS = { AttrIds.minTextSize, AttrIds.decreaseValue,
			AttrIds.needResize, AttrIds.needSpecielHeightResize };

	private float maxTextSize;
	private float minTextSize;
	private float decreaseValue = 1;
	private boolean needResize = true;
	private boolean needHeightResize;

	public FontFitTextView(Context context) {
		this(context, null);
	}

	public FontFitTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public FontFitTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Starts from the style's or XML's size, in pixels.
		maxTextSize = getTextSize();
		// The default floor of 6sp, converted to pixels.
		minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 6,
				context.getResources().getDisplayMetrics());
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, FIT_ATTRS);
			minTextSize = a.getDimension(0, minTextSize);
			// The step is in pixels and at least 0.5.
			decreaseValue = Math.max(0.5f, a.getDimension(1, decreaseValue));
			needResize = a.getBoolean(2, needResize);
			needHeightResize = a.getBoolean(3, needHeightResize);
			a.recycle();
		}
	}

	public void setNeedResize(boolean needResize) {
		this.needResize = needResize;
		if (!needResize)
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
		requestLayout();
	}

	public void setMinTextSize(float minTextSize) {
		this.minTextSize = minTextSize;
		requestLayout();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// A size set from outside becomes the new maximum to fit down from.
		maxTextSize = getTextSize();
		requestLayout();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before, int after) {
		super.onTextChanged(text, start, before, after);
		// Before the first layout the width is 0 and fitText returns; onSizeChanged fits once the
		// view has a size.
		fitText(getWidth(), getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw || h != oldh)
			fitText(w, h);
	}

	/** Starts from the full size each time, so a shorter text grows back. */
	private void fitText(int width, int height) {
		if (!needResize || width <= 0 || maxTextSize <= 0)
			return;
		String text = getText().toString();
		int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int availableHeight = height - getCompoundPaddingTop() - getCompoundPaddingBottom();
		if (available <= 0)
			return;
		TextPaint paint = new TextPaint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		// With a 20px maximum, a step of 1 and a 6px floor, text measuring 130px in 100px shrinks
		// 1px at a time until it fits or the next step would drop below 6px, so the result never
		// goes under the floor.
		while (size - decreaseValue >= minTextSize && (paint.measureText(text) > available
				|| (needHeightResize && availableHeight > 0
						&& paint.getFontSpacing() > availableHeight))) {
			size -= decreaseValue;
			paint.setTextSize(size);
		}
		// Setting an unchanged size would only cause another layout.
		if (size != getTextSize())
			super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
