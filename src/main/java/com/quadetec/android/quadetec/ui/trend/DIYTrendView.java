/*
 * A touch-editable drawing of two sloped lines: an upper line from the y1 handle on the left to
 * the y2 handle on the right, and a lower line from y3 to y4. A wavy curve zig-zags between the
 * two lines, and circles mark the four handles. Handle positions are kept as pixel y values and
 * exchanged as fractions of the view height; onMeasure, or a delayed runnable, converts fractions
 * once a height is known. onDraw recomputes the two line angles and vol from the handles, so those
 * getters reflect the last draw. Dragging in the left third moves left handles, the right third
 * moves right handles, and the middle shifts a whole line; icon mode shrinks the insets, turns
 * touch off and hides the handles.
 */
package com.quadetec.android.quadetec.ui.trend;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.quadetec.android.resources.Dimens;

public class DIYTrendView extends View implements View.OnTouchListener {
	// 半徑
	private float rd = 20f;
	// 與view的邊界
	private float margin = 5f;

	/**
	 * Pixel y of the handle centres before the margin offset: y1 upper left, y2 upper right, y3
	 * lower left, y4 lower right.
	 */
	float y1 = 0, y2 = 0, y3 = 0, y4 = 0;

	/**
	 * Filled only by onDraw, in degrees, positive when a line rises to the right because screen y
	 * grows downward; example: right end 10px higher over 100px gives -atan(-0.1), about 5.71.
	 */
	private float press_degress = 0f;
	private float sup_degress = 0f;
	private float vol = 0f;

	private boolean reasonPattern;
	private boolean isIcon;
	private boolean smallerIcon;

	private float dip;

	private Paint paint;
	// 左右兩個點的初始位置
	private float[] position;

	public DIYTrendView(Context context) {
		super(context);
		init(context);
	}

	public void setSmallerIcon(boolean smallerIcon) {
		this.smallerIcon = smallerIcon;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		invalidate();
	}

	public void init(Context context) {
		setOnTouchListener(this);
		dip = context.getResources().getDimension(Dimens.dip);
		paint = new Paint();
		paint.setAntiAlias(true);
		position = new float[4];
	}

	public float getMagin() {
		return margin;
	}

	public void setMagin(float f) {
		margin = f;
	}

	/**
	 * Icon mode sets rd to 0 and margin to 1 and detaches touch; turning it off reattaches the
	 * listener only, and rd and margin keep their icon values.
	 */
	public void setIsIcon(boolean isIcon) {
		this.isIcon = isIcon;

		if (isIcon) {
			rd = 0.0f;
			this.setOnTouchListener(null);
			margin = 1.0f;
		} else {
			this.setOnTouchListener(this);
		}
	}

	public void setReasonPattern(boolean boo) {
		reasonPattern = boo;
	}

	public DIYTrendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public DIYTrendView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Keeps a centre y inside [rd+margin, height-(rd+margin)] so the circle stays in the view;
	 * example: height 300, rd 20, margin 5 gives [25, 275].
	 */
	public float clampToBounds(float x) {
		if (x < rd + margin) {
			x = rd + margin;
		} else if (x > getHeight() - (rd + margin)) {
			x = getHeight() - (rd + margin);
		}

		return x;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Runs only after some fraction has been set above 0; it multiplies the fractions by the
		// height from the spec (0.2 * 300 = 60) and shows the view again after
		// setPositionWhenReady hid it.
		if (position[0] > 0 || position[1] > 0 || position[2] > 0
				|| position[3] > 0) {
			y1 = position[0] * this.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
			y2 = position[1] * this.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
			y3 = position[2] * this.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);
			y4 = position[3] * this.getDefaultSize(this.getSuggestedMinimumHeight(), heightMeasureSpec);

			invalidate();
			this.setVisibility(VISIBLE);
		}
	}

	public void setVALID_TOUCH(float valid_touch) {
		this.rd = valid_touch;
	}

	/**
	 * pos needs at least four entries; the values take effect at the next measure.
	 */
	public void setPosition(float[] pos) {
		position[0] = pos[0];
		position[1] = pos[1];
		position[2] = pos[2];
		position[3] = pos[3];

	}

	/**
	 * Before layout (height 0) the view is hidden and DiyTrendLayoutRunnable is posted after
	 * duration ms on the calling thread's Looper; after layout the fractions are applied at once.
	 */
	public void setPositionWhenReady(float[] pos, int duration) {
		if (pos != null) {
			if (this.getHeight() == 0) {
				this.setVisibility(INVISIBLE);
				DiyTrendLayoutRunnable runnable = new DiyTrendLayoutRunnable(
						this, pos, duration);
				new Handler().postDelayed(runnable, duration);
			} else {
				y1 = pos[0] * this.getHeight();
				y2 = pos[1] * this.getHeight();
				y3 = pos[2] * this.getHeight();
				y4 = pos[3] * this.getHeight();

				invalidate();
				setVisibility(VISIBLE);
			}
		}
	}

	public float getPress_degress() {
		return press_degress;
	}

	public float getSup_degress() {
		return sup_degress;
	}

	public float getVol() {
		return vol;
	}

	/**
	 * Inverse of setPositionWhenReady; with height 0 the divisions give infinity or NaN.
	 */
	public float[] getPosition() {
		float h = this.getHeight();

		float[] newPoints = new float[4];
		newPoints[0] = y1 / h;
		newPoints[1] = y2 / h;
		newPoints[2] = y3 / h;
		newPoints[3] = y4 / h;

		return newPoints;
	}

	/**
	 * @param canvas 畫版
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (this.getHeight() == 0) {
			return;
		}
		// Centres sit rd+margin in from the sides; upper centres move down by margin and lower
		// centres move up by margin.
		float O_x1 = rd + margin;
		float O_x2 = this.getWidth() - rd - margin;
		float O_x3 = rd + margin;
		float O_x4 = this.getWidth() - rd - margin;
		float O_y1 = y1 + margin;
		float O_y2 = y2 + margin;
		float O_y3 = y3 - margin;
		float O_y4 = y4 - margin;

		final String TAG = "Jonas";

		Log.e(TAG, "getHeight():" + this.getHeight() + ",O_y1:" + O_y1 + ",O_y2:"
				+ O_y2 + ",O_y3:" + O_y3 + ",O_y4:" + O_y4 + ",magin:" + margin);

		// 當圖示為ICON時
		if (isIcon) {
			// Moves the left ends in by 5% of the right x and scales the right x by 0.95, which
			// narrows the icon drawing.
			O_x3 += (O_x4 * 0.05f);
			O_x1 += (O_x4 * 0.05f);
			O_x4 *= 0.95f;
			O_x2 *= 0.95f;
		}

		// 通過兩點來求得斜率、角度
		double angle1 = Math.atan((O_y2 - O_y1) / (O_x2 - O_x1));// 上(壓力線)角度
		double angle2 = Math.atan((O_y4 - O_y3) / (O_x4 - O_x3));// 下(支撐線)角度

		// Each line starts and ends rd along its own direction from a circle centre, so the
		// segment stops at the circle edge.
		float LineS_x1 = (float) (O_x1 + rd * Math.cos(angle1));// 壓力線左
		float LineS_y1 = (float) (O_y1 + rd * Math.sin(angle1));
		float LineE_x1 = (float) (O_x2 - rd * Math.cos(angle1));// 壓力線右
		float LineE_y1 = (float) (O_y2 - rd * Math.sin(angle1));
		float LineS_x2 = (float) (O_x3 + rd * Math.cos(angle2));// 支撐線左
		float LineS_y2 = (float) (O_y3 + rd * Math.sin(angle2));
		float LineE_x2 = (float) (O_x4 - rd * Math.cos(angle2));// 支撐線右
		float LineE_y2 = (float) (O_y4 - rd * Math.sin(angle2));
		// 上方線性方程式ax+b=y
		float a1 = (LineS_y1 - LineE_y1) / (LineS_x1 - LineE_x1);
		float b1 = LineS_y1 - a1 * LineS_x1;
		// 下方線性方程式ax+b=y
		float a2 = (LineS_y2 - LineE_y2) / (LineS_x2 - LineE_x2);
		float b2 = LineS_y2 - a2 * LineS_x2;

		// Picks points at 1/5 and 3/5 along the upper line and at 2/5 and 4/5 along the lower
		// line; the midpoints between neighbouring picks, starting from the lower line's start and
		// ending at the upper line's end, become the curve joints.
		float Line_x1_1 = LineS_x1 + (LineE_x1 - LineS_x1) / 5;// 壓力線五等分點
		float Line_y1_1 = a1 * Line_x1_1 + b1;
		float Line_x1_2 = LineS_x2 + (LineE_x2 - LineS_x2) / 5 * 2;// 支撐線五等分點
		float Line_y1_2 = a2 * Line_x1_2 + b2;
		float Line_x1_3 = LineS_x1 + (LineE_x1 - LineS_x1) / 5 * 3;// 壓力線五等分點
		float Line_y1_3 = a1 * Line_x1_3 + b1;
		float Line_x1_4 = LineS_x2 + (LineE_x2 - LineS_x2) / 5 * 4;// 支撐線五等分點
		float Line_y1_4 = a2 * Line_x1_4 + b2;
		// 相鄰等分點的中間值 (添加到曲線)
		float Line_x2_1 = (LineS_x2 + Line_x1_1) / 2;
		float Line_y2_1 = (LineS_y2 + Line_y1_1) / 2;

		float Line_x2_2 = (Line_x1_1 + Line_x1_2) / 2;
		float Line_y2_2 = (Line_y1_1 + Line_y1_2) / 2;

		float Line_x2_3 = (Line_x1_2 + Line_x1_3) / 2;
		float Line_y2_3 = (Line_y1_2 + Line_y1_3) / 2;

		float Line_x2_4 = (Line_x1_3 + Line_x1_4) / 2;
		float Line_y2_4 = (Line_y1_3 + Line_y1_4) / 2;

		float Line_x2_5 = (Line_x1_4 + LineE_x1) / 2;
		float Line_y2_5 = (Line_y1_4 + LineE_y1) / 2;

		// Negated so that an upward slope on screen gives a positive angle.
		press_degress = (float) (-angle1 / (Math.PI / 180));
		sup_degress = (float) (-angle2 / (Math.PI / 180));
		// Lower-line angles strictly between -1 and 1, other than 0, are reported as 0; for
		// example 0.4 becomes 0, while exactly 1 stays.
		if (-1f < sup_degress && sup_degress < 0f || 1f > sup_degress
				&& sup_degress > 0f) {
			sup_degress = 0.0f;
		}
		
		// Gap between the lower-right and upper-right centres, minus two insets, as a percentage
		// of a span derived from the view height and width.
		vol = (O_y4 - O_y2 - (rd + margin) * 2) / 
				(this.getHeight() - (rd + margin) * 4 -	(this.getHeight() - this.getWidth() - (this.getWidth() - 100) / 20 - 50) ) * 100f;
		Log.e(TAG, "press_degress:" + press_degress + ",sup_degress:" + sup_degress
				+ ",vol:" + vol);

		// path
		if (!reasonPattern) {
			// Stroke is 3 dip in normal mode, 1.5 for an icon and 1 for a smaller icon; with
			// reasonPattern set, the stroke carries over from the previous draw, which ends at
			// 1px.
			paint.setStrokeWidth(!isIcon ? 3 * dip : !smallerIcon ? 1.5f * dip
					: dip);
		}

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK);
		float maskWidth = dip;

		// maskWidth both pushes curve points off the lines and sets the stroke of the lines drawn
		// afterwards.
		if (!reasonPattern) {
			maskWidth = !isIcon ? 8 * dip : !smallerIcon ? 3 * dip : 2 * dip;
		}

		if (isIcon) {
			paint.setColor(Color.parseColor("#000000"));
		} else {
			paint.setColor(Color.parseColor("#FFFFFF"));
		}
		// Points on the upper line move down and points on the lower line move up by maskWidth, so
		// the curve bends inside the band; each curve starts where the previous one ended, which
		// keeps the path continuous.
		drawCurve(canvas, paint, Line_x2_1, Line_y2_1 + maskWidth, Line_x1_1,
				Line_y1_1 + maskWidth, Line_x2_2, Line_y2_2 + maskWidth);// 曲線
		drawCurve(canvas, paint, Line_x2_2, Line_y2_2 + maskWidth, Line_x1_2,
				Line_y1_2 - maskWidth, Line_x2_3, Line_y2_3 - maskWidth);// 曲線
		drawCurve(canvas, paint, Line_x2_3, Line_y2_3 - maskWidth, Line_x1_3,
				Line_y1_3 + maskWidth, Line_x2_4, Line_y2_4 + maskWidth);// 曲線
		drawCurve(canvas, paint, Line_x2_4, Line_y2_4 + maskWidth, Line_x1_4,
				Line_y1_4 - maskWidth, Line_x2_5, Line_y2_5 - maskWidth);// 曲線
		// The lines are drawn after the curve so they cover its ends.
		paint.setStrokeWidth(maskWidth);

		paint.setColor(Color.parseColor("#FF9500"));
		canvas.drawLine(LineS_x1, LineS_y1, LineE_x1, LineE_y1, paint);
		paint.setColor(Color.parseColor("#FF9500"));
		canvas.drawLine(LineS_x2, LineS_y2, LineE_x2, LineE_y2, paint);
		paint.setStrokeWidth(3 * dip);
		paint.setStyle(Paint.Style.STROKE);
		// Handles are drawn only outside icon mode, with radius rd.
		if (!isIcon) {
			paint.setColor(Color.WHITE);
			canvas.drawCircle(O_x1, O_y1, rd, paint);
			canvas.drawCircle(O_x2, O_y2, rd, paint);
			canvas.drawCircle(O_x3, O_y3, rd, paint);
			canvas.drawCircle(O_x4, O_y4, rd, paint);
		}
		// These settings draw nothing in this pass but carry into the next draw through the shared
		// paint.
		paint.setTextSize(15f * dip);
		paint.setStrokeWidth(1f);
		paint.setColor(Color.RED);
	}

	/**
	 * 畫曲線
	 */
	public void drawCurve(Canvas canvas, Paint paint, float x1, float y1,
			float xc, float yc, float x2, float y2) {
		// Approximates the parabola through the three points with 1-pixel steps from x1 to x2;
		// when x2 is not greater than x1, only a straight line is drawn.
		float currentY;
		// 路徑
		Path myPath = new Path();
		myPath.moveTo(x1, y1);
		// 算出曲線
		for (int currentX = (int) x1; currentX < (int) x2; currentX++) {
			currentY = interpolate(x1, y1, xc, yc, x2, y2, currentX);
			myPath.lineTo(currentX, currentY);
		}
		myPath.lineTo(x2, y2);

		// 畫出并顯示曲線
		canvas.drawPath(myPath, paint);
	}

	/**
	 * Lagrange quadratic through three points, which needs three distinct x values; example:
	 * (0,0), (1,1), (2,0) at x=0.5 gives 0.75.
	 */
	public float interpolate(float x1, float y1, float x2, float y2, float x3,
			float y3, float x) {
		return ((x - x2) * (x - x3)) / ((x1 - x2) * (x1 - x3)) * y1 + ((x - x1)
				* (x - x3)) / ((x2 - x1) * (x2 - x3)) * y2 + ((x - x1) * (x - x2))
				/ ((x3 - x1) * (x3 - x2)) * y3;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		float x = event.getX();
		float y = event.getY();

		// Only move events change handles; down events are still consumed so that moves keep
		// arriving.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (x <= this.getWidth() / 3) {
				// 移動上左點
				if (y <= y1 + (y3 / 2) && y <= y3 - (2 * (rd + margin))) {
					// The upper-left handle follows the finger, then the gap y3-y1 is held to at
					// least a twentieth of the usable height plus two insets; example: height 300
					// and rd+margin 25 give 200/20 + 50 = 60.
					y1 = y;
					if (y3 - y1 < (this.getHeight() - (rd + margin) * 4) / 20
							+ 2 * (rd + margin)) {
						y1 = y3 - (this.getHeight() - (rd + margin) * 4) / 20
								- 2 * (rd + margin);
					}
				} else if (y1 + (2 * (rd + margin)) <= y) {// 移動下左點
					// Below a limit derived from height and width, only the local y is changed and
					// y3 keeps its value.
					if (y > this.getHeight() - (rd + margin
							+ (this.getHeight() - this.getWidth()
									- (this.getWidth() - 100) / 20 - 65))) {
						y = this.getHeight() - (rd + margin
								+ (this.getHeight() - this.getWidth()
										- (this.getWidth() - 100) / 20 - 65));
					} else {
						y3 = y;
						if (y3 - y1 < (this.getHeight() - (rd + margin) * 4)
								/ 20 + 2 * (rd + margin)) {
							y3 = y1
									+ (this.getHeight() - (rd + margin) * 4) / 20
									+ 2 * (rd + margin);
						}
					}
				}
			} else if (x >= this.getWidth() * 2 / 3) {
				// 移動上右點
				if (y <= y2 + (y4 / 2) && y <= y4 - (2 * (rd + margin))) {
					y2 = y;
					if (y4 - y2 < (this.getHeight() - (rd + margin) * 4) / 20
							+ 2 * (rd + margin)) {
						y2 = y4 - (this.getHeight() - (rd + margin) * 4) / 20
								- 2 * (rd + margin);
					}
				} else if (y2 + (2 * (rd + margin)) <= y) {// 移動下右點
					if (y > this.getHeight() - (rd + margin
							+ (this.getHeight() - this.getWidth()
									- (this.getWidth() - 100) / 20 - 65))) {
						y = this.getHeight() - (rd + margin
								+ (this.getHeight() - this.getWidth()
										- (this.getWidth() - 100) / 20 - 65));
					} else {
						y4 = y;
						if (y4 - y2 < (this.getHeight() - (rd + margin) * 4)
								/ 20 + 2 * (rd + margin)) {
							y4 = y2
									+ (this.getHeight() - (rd + margin) * 4) / 20
									+ 2 * (rd + margin);
						}
					}
				}
			} else {
				// py1 and py2 are the vertical midpoints of the upper and lower lines; a drag in
				// the upper region shifts both upper handles by the finger's distance from py1,
				// but only if neither comes within two insets of its lower partner.
				float py1 = (y1 + y2) / 2;
				float py2 = (y3 + y4) / 2;
				if (y < (py1 + py2) / 2
						&& y < py2 + (2 * (rd + margin))
						&& y < y3 - (2 * (rd + margin))
						&& y < y4 - (2 * (rd + margin))) {

					float subV = y - py1;
					if (y1 + subV <= y3 - (2 * (rd + margin))
							&& y2 + subV <= y4 - (2 * (rd + margin))) {
						y1 += subV;
						y2 += subV;
					}
				} else if (py1 + (2 * (rd + margin)) < y
						&& y > y1 + (2 * (rd + margin))
						&& y > y2 + (2 * (rd + margin))) {

					// The lower line shifts by the finger's distance from py2, under the mirror
					// condition against the upper handles.
					float subV = y - py2;

					if (y3 + subV >= y1 + (2 * (rd + margin))
							&& y4 + subV >= y2 + (2 * (rd + margin))) {
						y3 += subV;
						y4 += subV;
					}
				}
			}

			// Clamping runs after every move so that any handle pushed past an edge is pulled
			// back.
			y1 = clampToBounds(y1);
			y2 = clampToBounds(y2);
			y3 = clampToBounds(y3);
			y4 = clampToBounds(y4);

			invalidate();
		}
		return true;
	}
}
