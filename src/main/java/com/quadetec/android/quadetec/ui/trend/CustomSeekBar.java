/*
 * A custom-drawn horizontal slider that maps a progress value between min and max onto a padded
 * track. It draws the track, a rounded thumb, the current value above the thumb, and the min and
 * max labels below it. Touch down and move events turn the finger x into a value: in mode 0 the
 * value follows the finger, clamped to the range, and in mode 1 it snaps to min, the midpoint or
 * max and reports the snapped value to the ConditionDialogHost. onTouch and onDraw share progress,
 * thumbX and moving; once moving is true, onDraw places the thumb from thumbX instead of from
 * progress.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.R;

public class CustomSeekBar extends View implements View.OnTouchListener{
	int min = 30;
	int max = 180;
	float progress = 100;
	float padding = 40;
	float barWidth = 20;
	float textSize = 20;
	
	/**
	 * 0 makes the value follow the finger and 1 snaps it to three stops; with any other value,
	 * touches leave progress unchanged.
	 */
	int mode = 0;
	
	/**
	 * Thumb centre x in pixels, used only while moving is true; it keeps Float.MIN_VALUE until a
	 * touch, or a mode-1 draw, sets it.
	 */
	float thumbX = Float.MIN_VALUE;
	float dip;
	
	/**
	 * False means the thumb is drawn at progress; the first touch or setMoveCheck(true) switches
	 * drawing to thumbX.
	 */
	boolean moving = false;
	
	private ConditionDialogHost listener;

	private final int[] thumbColors = new int[] {
			Color.parseColor("#cf1f1c"), Color.parseColor("#9D090F"),
			Color.parseColor("#982025") };
	private final int[] trackColors = new int[] {
			Color.parseColor("#84B9E4"), Color.parseColor("#c0c0c0"),
			Color.parseColor("#c0c0c0") };
	
	/**
	 * These field initializers run after the View super constructor, so getResources() already
	 * works here; the half sizes derive from these two, and the track is half the thumb height
	 * tall.
	 */
	private float thumbWidth = getResources().getDimension(Dimens.q98_RangeSeekbar_width);
	
	private float thumbHeight = getResources().getDimension(Dimens.q98_RangeSeekbar_height);
	private float halfThumbWidth = thumbWidth * 0.5f;

	private float halfThumbHeight = thumbHeight * 0.5f;
	
	private float trackHalfHeight = halfThumbHeight * 0.5f;

	public CustomSeekBar(Context context) {
		super(context);
		init(context);
	}
	
	public CustomSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public CustomSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Overrides the field defaults: padding becomes 40 dip units and barWidth 10, so a dip of 2.0
	 * gives 80px and 20px.
	 */
	public void init(Context context) {
		setOnTouchListener(this);

		textSize = context.getResources().getDimension(
				Dimens.q98_text_size_small);
			padding = context.getResources().getDimension(
					Dimens.dip) * 40;
			barWidth = context.getResources().getDimension(Dimens.dip) * 10;
			dip = context.getResources().getDimension(Dimens.dip);
		trackPaint = new Paint();

		textPaint = new Paint();
		textPaint.setShader(null);

		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.BLACK);


		// In trend mode the text typeface comes from a TextView styled with AppBaseTheme, combined
		// with the textStyle attribute read here (-1 when absent), and the text is drawn white
		// instead of black.
		if (Quadetec.isTrend()) {
			Context mContext = getContext();
			if (mContext != null) {
				TypedValue typed = new TypedValue();
				int[] attribute = new int[] { android.R.attr.textStyle };
				TypedArray array = mContext.obtainStyledAttributes(typed.data,
						attribute);
				int textStyle = array.getInt(0, -1);
				array.recycle();

				TextView tView = new TextView(mContext);
				tView.setTextAppearance(mContext, R.style.AppBaseTheme);

				textPaint.setTypeface(Typeface.create(tView.getTypeface(),
						textStyle));
				textPaint.setColor(Color.WHITE);

			}
		}

	}
	
		
	public void setListener(ConditionDialogHost listener) {
		this.listener = listener;
	}


	/**
	 * Takes a count of dip units rather than pixels, for example 20 with a dip of 2.0 gives 40px;
	 * this one-argument overload is separate from View's four-argument setPadding.
	 */
	public void setPadding(int padding) {
		this.padding = getResources().getDimension(Dimens.dip) * padding;
		invalidate();
	}

	/**
	 * No clamping happens here; only onTouch keeps values inside min..max.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();

	}
	public float getMin() {
		return min;
	}

	public void setMin(int min) {
		this.min = min;
		invalidate();
	}
	
	public float getMax() {
		return max;
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public float getBar_width() {
		return barWidth;
	}

	public void setBar_width(float barWidth) {
		this.barWidth = barWidth;
		invalidate();
	}

	public float getText_size() {
		return textSize;
	}

	public void setText_size(float textSize) {
		this.textSize = textSize;

		invalidate();
	}
	
	public float getProgress() {
		return progress;
	}
	/**
	 * Neither setter invalidates, so the change shows on the next redraw.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
	public void setMoveCheck(boolean check) {
		moving = check;
	}

	Paint trackPaint;
	Paint textPaint;
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Usable track length in pixels between the two paddings.
		int painter = (int) (this.getWidth() - padding * 2);
		int height = this.getHeight();
		// min must differ from max, or the division below produces infinity or NaN.
		float denominator = (float) (max - min);
		trackPaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);
		
		trackPaint.setStrokeWidth(3 * dip);
		trackPaint.setColor(Color.parseColor("#c0c0c0"));
		
		// x position of the current progress inside the padded drawing area
		final float barLeft = padding + (int) ((progress - min) / denominator * painter);
		// CLAMP spreads the first colour to the left of the gradient and the last to the right, so
		// the track looks filled up to the progress point.
		LinearGradient trackGradient = new LinearGradient(barLeft - barWidth / 2, 0, barLeft + barWidth / 2, 0, trackColors, null, Shader.TileMode.CLAMP);

		trackPaint.setShader(trackGradient);
		canvas.drawRoundRect(new RectF(padding, this.getHeight()*0.5f-trackHalfHeight,
				this.getWidth() - padding, this.getHeight()*0.5f+trackHalfHeight), halfThumbWidth*0.5f, halfThumbWidth*0.5f, trackPaint);
		
		trackPaint.setStrokeWidth(3 * dip);
		trackPaint.setStyle(Paint.Style.FILL);
		trackPaint.setColor(thumbColors[1]);
		
		RectF thumb = new RectF();

		if (!moving) {
			thumb.set((int) barLeft - halfThumbWidth, this.getHeight()*0.5f-halfThumbHeight,
					(int) barLeft - halfThumbWidth + thumbWidth, this.getHeight()*0.5f-halfThumbHeight + thumbHeight);

		} else {
			// Mode 1 re-derives thumbX from the progress values 100, 200 and 300, putting the
			// thumb half a thumb inside the left end, at the centre, or half a thumb inside the
			// right end.
			if (mode == 1 ) {
				switch ((int) progress) {
				case 100:
					thumbX = padding + halfThumbWidth;
					break;
				case 200:
					thumbX = this.getWidth()/2;
					break;
				case 300:
					thumbX = this.getWidth() - padding - halfThumbWidth;
					break;
				default:
					break;
				}
			}
			thumb.set((int) thumbX - halfThumbWidth, this.getHeight()*0.5f-halfThumbHeight,
					(int) thumbX - halfThumbWidth + thumbWidth, this.getHeight()*0.5f-halfThumbHeight + thumbHeight);
		}
		
		LinearGradient thumbGradient = new LinearGradient((int) thumbX - halfThumbWidth, 0, (int) thumbX - halfThumbWidth + thumbWidth, 0, thumbColors, null, Shader.TileMode.CLAMP);

		trackPaint.setShader(thumbGradient);
		
		canvas.drawRoundRect(
				thumb,
				barWidth / 4, barWidth / 4, trackPaint);
		
		
		// Outside trend mode the current value is drawn bold, and the labels below are switched
		// back to the default typeface.
		if (!Quadetec.isTrend()) {
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		}
		
		// In mode 1 the value 100 starts at barLeft, 200 is centred on it and 300 ends at it, so
		// the text stays inside the track ends; the baseline sits one track half-height above the
		// thumb.
		if (mode == 1) {
			switch ((int) progress) {
				case 100:
					canvas.drawText(
							String.valueOf((int) progress),
							barLeft,
							this.getHeight()*0.5f - halfThumbHeight - trackHalfHeight, textPaint);
					break;
				case 200:
					canvas.drawText(
							String.valueOf((int) progress),
							barLeft -  (textPaint.measureText(String.valueOf((int) progress)) / 2),
							this.getHeight()*0.5f - halfThumbHeight - trackHalfHeight, textPaint);
					break;
				case 300:
					canvas.drawText(
							String.valueOf((int) progress),
							barLeft -  (textPaint.measureText(String.valueOf((int) progress))),
							this.getHeight()*0.5f - halfThumbHeight - trackHalfHeight, textPaint);
					break;
				default:
					canvas.drawText(
							String.valueOf((int) progress),
							barLeft -  (textPaint.measureText(String.valueOf((int) progress)) / 2),
							this.getHeight()*0.5f - halfThumbHeight - trackHalfHeight, textPaint);
					break;
			}
		} else {
			canvas.drawText(
					String.valueOf((int) progress),
					barLeft -  (textPaint.measureText(String.valueOf((int) progress)) / 2),
					this.getHeight()*0.5f - halfThumbHeight - trackHalfHeight, textPaint);
		}
		
		if (!Quadetec.isTrend()) {
			textPaint.setTypeface(Typeface.DEFAULT);
		}
		
		float textMinWidth = textPaint.measureText(String.valueOf(min));
		float textMaxWidth = textPaint.measureText(String.valueOf(max));
		
		
		// min is left-aligned at the left padding and max is right-aligned so that it ends at the
		// right padding edge; both sit below the thumb.
		canvas.drawText(String.valueOf(min),
				padding ,
				this.getHeight()*0.5f + halfThumbHeight * 2 + trackHalfHeight*0.5f, textPaint);
		canvas.drawText(String.valueOf(max),
				painter + padding - textMaxWidth,
				this.getHeight()*0.5f + halfThumbHeight * 2 + trackHalfHeight*0.5f, textPaint);
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = (int) event.getX();
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Example: width 400, padding 40, min 30, max 180, x 200 gives (160/320)*150 = 75, so
			// the value is 105. The int cast truncates toward zero, so x 30 gives -4 + 30 = 26,
			// which is below min and gets clamped.
			int i = (int) (((x - padding) / (this.getWidth() - padding * 2)) * ((max - min))) + min;
			
			switch (mode) {
			case 0:
				if(i >= min && i<= max){
					setProgress(i);
					thumbX = x;
				}else if(i >= max){
					setProgress(max);
					thumbX = this.getWidth() - padding;
				}
				else if(i <= min){
					setProgress(min);
					thumbX = padding;
				}
				break;
			// Snaps to the nearest of min, (min+max)/2 and max, and ignores out-of-range values.
			// Example with min 100 and max 300: the first test compares against min+max/2 = 250;
			// i=260 is 40 from max and 60 from 200, so it snaps to 300, while i=240 goes to the
			// else branch and snaps to 200. The listener is called on every down or move event,
			// even when the value repeats.
			case 1:
				if (i >= min && i <= max) {
					if (i > min + max/2) {
						if (max - i > i - (min + max) / 2) {
							setProgress((min + max) / 2);
							thumbX = this.getWidth() / 2;
							notifyListener((min + max) / 2);
						} else {
							setProgress(max);
							thumbX = this.getWidth() - padding;
							notifyListener(max);
						}
					} else {
						if (((min + max) / 2 - i) > i - min) {
							setProgress(min);
							thumbX = padding;
							notifyListener(min);
						} else {
							setProgress((min + max) / 2);
							thumbX = this.getWidth() / 2;
							notifyListener((min + max) / 2);
						}
					}
					
				}
				break;
			default:
				break;
			}
			// Any down or move event switches onDraw to the thumbX position, including mode-1
			// touches outside the range.
			moving = true;
			break;
		default:
			break;
		}
		// Consumes every event so that move events keep arriving after the down.
		return true;
	}
	
	/**
	 * Does nothing until setListener has supplied a host.
	 */
	public void notifyListener(final int conditionKey) {
		if (this.listener != null) {
			this.listener.showConditionDialog(conditionKey);
		}
	}
}
