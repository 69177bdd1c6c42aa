/*
 * Overlays a chart view with tappable news markers placed by time, plus a header line that shows
 * either a trading-status text or a two-symbol comparison. bindChart must run before addMarker,
 * because marker positions come from the bound chart's rectangle, its model's time-to-index
 * mapping and the bar count computed there. onLayout creates the five header TextViews once and
 * attaches them on the first layout. After that, the show methods detach every TextView child and
 * re-add only their own views. Markers are kept in itemMap, keyed by id, so the same key is not
 * placed twice.
 */
package com.quadetec.android.quadetec.ui.chart;

import com.quadetec.android.q98.Q98StringIds;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.Dimens;
import com.quadetec.android.resources.StringIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

public class ChartInfoMineLayout extends RelativeLayout {
	/**
	 * Horizontal bounds, in pixels, within which markers sit at their exact time position. Set in
	 * bindChart from the chart rectangle's left edge and from FragmentTabActivity.screenHeight
	 * minus one.
	 */
	private float rectLeft;
	private float rectRight;

	/**
	 * Number of bars from open time to close time inclusive. It is the divisor in valueToX, so it
	 * must be nonzero before any marker is placed.
	 */
	private int barCount;
	ChartView chartView;
	/**
	 * Set when the model has no data or no bars. addMarker then refuses all markers, which also
	 * keeps valueToX from dividing by zero.
	 */
	boolean noData = false;

	private LayoutParams trailParams;
	private LayoutParams compareDateParams1, compareDateParams2;
	private LayoutParams comparePriceParams1, comparePriceParams2;

	private TextView trailTextView;
	private TextView compareDateView1;
	private TextView compareDateView2;
	private TextView comparePriceView1;
	private TextView comparePriceView2;

	/**
	 * Maps a marker id, the s argument of addMarker, to the marker view added for it.
	 */
	private TreeMap itemMap = new TreeMap();

	/**
	 * Shared across all instances; it collects the ids of markers that were clamped to the left
	 * edge because their time fell before the visible range.
	 */
	public static ArrayList<Integer> pendingLeftKeys = new ArrayList<Integer>();

	public static int[] sampleCounts = new int[10];
	Configuration configuration = getResources().getConfiguration();

	private Paint trailPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint comparePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private final int wrapSize = ViewGroup.LayoutParams.WRAP_CONTENT;

	/**
	 * Set once a comparison is shown. showTrailText does nothing while it is true.
	 */
	private boolean compareShown = false;

	public ChartInfoMineLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartInfoMineLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChartInfoMineLayout(Context context) {
		super(context);
	}

	public float getRectLeft() {
		return rectLeft;
	}

	public float getRectRight() {
		return rectRight;
	}

	/**
	 * Must be called again whenever the chart changes. It clears noData before rechecking, so a
	 * chart that now has data is accepted again. If the model is empty, it first loads the
	 * selected symbol and checks again.
	 */
	public void bindChart(ChartView c) {
		noData = false;
		chartView = c;
		rectLeft = chartView.getBoundChartRect().left;
		rectRight = FragmentTabActivity.screenHeight - 1;
		String symbol = "";
		if (chartView.primaryModel.data == null) {
			symbol = PortfolioManager.getSelectedSymbol();
			chartView.primaryModel.load(symbol);
		}
		if (chartView.primaryModel.data == null) {
			noData = true;
		} else {
			int stime = chartView.primaryModel.getOpenTime();
			int ftime = chartView.primaryModel.getCloseTime();

			// Inclusive count. For example, open 540 and close 810 give 271 bars. Equal open and
			// close times give one bar. Zero only results when close is exactly one less than
			// open.
			barCount = ftime - stime + 1;

			if (barCount == 0) {
				noData = true;
			}
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The background is black only when trend mode and dark mode are both on. In every other
		// case it is white.
		if (Quadetec.isTrend()) {
			if (TabFragment.darkMode) {
				canvas.drawColor(Color.BLACK);
			} else {
				canvas.drawColor(Color.WHITE);
			}
		} else {
			canvas.drawColor(Color.WHITE);
		}
	};

	/**
	 * Always reports the touch as unhandled, so this overlay never takes over gestures from the
	 * views behind it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		super.onTouchEvent(motionEvent);
		return false;
	}

	/**
	 * Places the marker for id s at time t and returns whether it was added. It returns false only
	 * when there is no data or s already has a marker. Otherwise one of the three range branches
	 * below runs, because x is either inside [rectLeft, rectRight], below it, or above it, and
	 * each branch adds a view.
	 */
	public boolean addMarker(int s, int t) {
		boolean resultFlag = false;
		int size = 60;
		int margin = 2;
		int smallestScreenWidth = configuration.smallestScreenWidthDp;

		if (noData) {
			return false;
		}
		if (itemMap.containsKey(s)) {
			return resultFlag;
		}

		// Markers inside the range are centred on their time; markers outside it are pinned to the
		// nearer edge.
		int x = valueToX(t);
		if (x >= rectLeft && x <= rectRight) {
			NewsButton item = new NewsButton(Quadetec.getAppContext());
			item.setNewsIcon(s, t);
			itemMap.put(s, item);

			LayoutParams lp = null;
			// Marker width depends on screen class. A 360dp-wide screen gets 25, 40 or 60 px for
			// heights up to 540, 720 and 1080. Screens at least 600dp wide get 60. Everything else
			// gets 20, including a 360dp screen taller than 1080.
			if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 540) {
				size = 25;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 720) {
				size = 40;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1080) {
				size = 60;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			} else if (FragmentTabActivity.smallestScreenWidth >= 600) {
				size = 60;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			} else {
				size = 20;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			}

			// These three steps keep the marker inside the range. With rectLeft 100, rectRight
			// 1079, size 60 and margin 2: x=500 becomes 468, shifted left by half the width plus
			// the margin. x=1060 and x=1079 both become 1017, flush with the right edge. x=100
			// stays 100, because the centring step needs x strictly greater than rectLeft.
			int px = (x == rectRight) ? x - size - margin : x;
			px = (x > rectLeft && x <= (rectRight - (size / 2) - margin)) ? px - (size / 2) - margin : px;
			px = (x > rectRight - (size / 2) - margin && x < rectRight) ? (int) (rectRight - size - margin) : px;
			lp.leftMargin = px;
			lp.topMargin = 0;
			addView(item, lp);

			resultFlag = true;
			Log.d("cc", "LF");
		}

		// Times before the visible range use the flagged icon, start exactly at rectLeft, and have
		// their id recorded in pendingLeftKeys.
		if (x < rectLeft) {
			pendingLeftKeys.add(s);
			NewsButton item = new NewsButton(Quadetec.getAppContext());
			item.setNewsIconWithFlag(s, t, true);
			itemMap.put(s, item);

			LayoutParams lp = null;
			if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 540) {
				lp = new LayoutParams(25, ViewGroup.LayoutParams.MATCH_PARENT);
			} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 720) {
				lp = new LayoutParams(40, ViewGroup.LayoutParams.MATCH_PARENT);
			} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1080) {
				lp = new LayoutParams(60, ViewGroup.LayoutParams.MATCH_PARENT);
			} else if (FragmentTabActivity.smallestScreenWidth >= 600) {
				lp = new LayoutParams(60, ViewGroup.LayoutParams.MATCH_PARENT);
			} else {
				lp = new LayoutParams(20, ViewGroup.LayoutParams.MATCH_PARENT);
			}

			lp.leftMargin = (int) rectLeft;
			lp.topMargin = 0;
			addView(item, lp);
			resultFlag = true;
			Log.d("cc", "rectLeft");
		}

		// Times after the visible range are pinned so the marker's right side sits a margin inside
		// rectRight.
		if (x > rectRight) {
			NewsButton item = new NewsButton(Quadetec.getAppContext());
			item.setNewsIcon(s, t);
			itemMap.put(s, item);

			LayoutParams lp = null;
			if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 540) {
				size = 25;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 720) {
				size = 40;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1080) {
				size = 60;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			} else if (FragmentTabActivity.smallestScreenWidth >= 600) {
				size = 60;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			} else {
				size = 20;
				lp = new LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
			}

			int px = (int) rectRight - size - margin;
			lp.leftMargin = px;
			lp.topMargin = 0;
			addView(item, lp);
			resultFlag = true;
			Log.d("cc", "rectRight");
		}
		return resultFlag;
	}

	/**
	 * Builds a status line from a fixed prefix followed by the stopped, special-no-delete or
	 * special-trail label, checked in that order, and centres it horizontally. It returns true
	 * only when the trail text ends up as the sole child.
	 */
	public boolean showTrailText(StockEntry stk) {
		boolean t = false;
		if (trailTextView != null && !compareShown) {
			trailTextView.setVisibility(View.VISIBLE);
			trailTextView.setText("");
			trailTextView.setText(getResources().getString(StringIds.future_status) + ": ");
			if (stk.history.isStopped()) {
				trailTextView.setText(trailTextView.getText().toString() + getResources().getString(Q98StringIds.stop));
			} else if (stk.history.isSpecialNoDelete()) {
				trailTextView.setText(trailTextView.getText().toString() + getResources().getString(StringIds.special_no_delete) + " ");
			} else if (stk.history.isSpecialTrail()) {
				trailTextView.setText(trailTextView.getText().toString() + getResources().getString(StringIds.special_trail) + " ");
			}

			trailPaint.setColor(Color.BLACK);
			trailPaint.setTextSize(trailTextView.getTextSize());
			trailParams = new LayoutParams(wrapSize, wrapSize);
			// Centres the text: half the layout width minus half the measured text width. The
			// paint is only used to measure the text here.
			trailParams.setMargins(getWidth() / 2 - (int) trailPaint.measureText(trailTextView.getText().toString()) / 2, -4, 0, 0);

			// Walks backwards so removing a child does not shift the indices still to be visited.
			// This also detaches the comparison views.
			for (int i = getChildCount() - 1; i >= 0; i--) {
				if (getChildAt(i) instanceof TextView) {
					removeView(getChildAt(i));
				}

			}
			addView(trailTextView, trailParams);

			if (this.getChildCount() <= 1) {
				Log.d("ss", "show trailtext");

				t = true;
			}
		}
		return t;
	}

	/**
	 * On the Taiwan market, the text stays visible during two windows: from 30 minutes before open
	 * until open, and from 5 minutes before close until close. On other markets it is always
	 * hidden.
	 */
	public void hideTrailText() {

		if (trailTextView != null) {
			ChartModel w = new ChartModel();
			w.load(PortfolioManager.getSelectedSymbol());

			if (Quadetec.isTaiwanMarket()) {
				// Open and close times are multiplied by 60 so they can be compared with the
				// seconds-since-midnight value pwt. For example, open 540 gives 32400, so the text
				// is kept from 30600 to 32400 seconds.
				int stime = w.getOpenTime() * 60;
				int ftime = w.getCloseTime() * 60;

				Calendar time = Calendar.getInstance();
				int h = time.get(Calendar.HOUR_OF_DAY);
				int min = time.get(Calendar.MINUTE);
				int s = time.get(Calendar.SECOND);

				int pwt = (h * 60 + min) * 60 + s;

				if (!(pwt >= stime - 1800 && pwt <= stime) && !(pwt >= ftime - 300 && pwt <= ftime)) {
					trailTextView.setVisibility(View.GONE);
					Log.d("ss", "hide trial text");
				} else {
					Log.e("ss", "skip hide trial text");
				}
			} else {
				trailTextView.setVisibility(View.GONE);
				Log.d("ss", "hide trial text");
			}

		}
	}

	/**
	 * Shows the selected and pending symbols side by side, with a bold label for each and a price
	 * view after it. It needs all four views from onLayout. It returns true when the four are then
	 * the only children. Non-US markets are labelled by name and the US market by exchange.
	 */
	public boolean showComparedStock() {
		boolean flag = false;
		if (compareDateView1 != null && compareDateView2 != null && comparePriceView1 != null && comparePriceView2 != null) {
			compareShown = true;
			compareDateView1.setTextColor(ChartColors.royalBlueColor);
			compareDateView2.setTextColor(ChartColors.chocolateColor);
			compareDateView1.setVisibility(View.VISIBLE);
			compareDateView2.setVisibility(View.VISIBLE);
			comparePriceView1.setVisibility(View.VISIBLE);
			comparePriceView2.setVisibility(View.VISIBLE);
			if (!Quadetec.isUsMarket()) {

				compareDateView1.setText(Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol()).getName() + ":");
				compareDateView2.setText(Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol()).getName() + ":");

			} else {
				compareDateView1.setText(Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol()).getExchange() + ":");
				compareDateView2.setText(Commodity.cacheHolder.get(PortfolioManager.getPendingSymbol()).getExchange() + ":");
			}

			compareDateView1.setTypeface(null, Typeface.BOLD);
			compareDateView2.setTypeface(null, Typeface.BOLD);

			compareDateParams1 = new LayoutParams(wrapSize, wrapSize);
			compareDateParams1.setMargins(10, 0, 0, 0);

			compareDateParams2 = new LayoutParams(wrapSize, wrapSize);
			// The second label starts at the middle of the layout. Each price view is offset by
			// its label's measured width, so it follows its label directly.
			compareDateParams2.setMargins(getWidth() / 2, 0, 0, 0);

			// The measuring paint is white only in trend mode with dark mode on.
			if (!Quadetec.isTrend()) {
				comparePaint.setColor(Color.BLACK);
			} else {
				if (TabFragment.darkMode) {
					comparePaint.setColor(Color.WHITE);
				} else {
					comparePaint.setColor(Color.BLACK);
				}
			}

			comparePaint.setTextSize(compareDateView1.getTextSize());
			comparePriceParams1 = new LayoutParams(wrapSize, wrapSize);
			comparePriceParams1.setMargins((int) comparePaint.measureText(compareDateView1.getText().toString()) + 10, 0, 0, 0);

			comparePriceParams2 = new LayoutParams(wrapSize, wrapSize);
			comparePriceParams2.setMargins(getWidth() / 2 + (int) comparePaint.measureText(compareDateView2.getText().toString()), 0, 0, 0);

			for (int i = getChildCount() - 1; i >= 0; i--) {
				if (getChildAt(i) instanceof TextView) {
					removeView(getChildAt(i));
				}
			}
			addView(compareDateView1, compareDateParams1);
			addView(compareDateView2, compareDateParams2);
			addView(comparePriceView1, comparePriceParams1);
			addView(comparePriceView2, comparePriceParams2);

			if (this.getChildCount() <= 4) {
				Log.d("ss", "showComparedStockAndPrice");
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Returns the live map rather than a copy, so changes by callers affect duplicate detection in
	 * addMarker.
	 */
	public TreeMap getList() {
		return itemMap;
	}

	/**
	 * Only the map is emptied. After this, addMarker accepts the same ids again.
	 */
	public void clearList() {
		itemMap.clear();
	}

	/**
	 * Converts a time to an x pixel: its bar index times the chart width divided by barCount, plus
	 * the chart's left edge. For example, index 135, width 900 and 271 bars give 448, plus left
	 * 100 gives 548.
	 */
	private int valueToX(int value) {
		int indexFloat = chartView.primaryModel.timeToIndex(value);
		int posX = (int) (indexFloat * chartView.chartRect.width() / barCount) + (int) chartView.chartRect.left;
		return posX;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs only when the bounds change. The views are created lazily and re-styled each time,
		// and every one is set back to GONE.
		if (changed) {
			if (trailTextView == null) {
				trailTextView = new TextView(Quadetec.getAppContext());
			}

			trailTextView.setTextColor(Color.BLUE);
			trailTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.trail_textSize));
			trailTextView.setGravity(Gravity.CENTER_VERTICAL);
			trailTextView.setVisibility(View.GONE);
			trailPaint.setTextSize(trailTextView.getTextSize());
			trailParams = new LayoutParams(wrapSize, wrapSize);
			trailParams.setMargins(getWidth() / 2 - (int) trailPaint.measureText(trailTextView.getText().toString()), -4, 0, 0);

			if (compareDateView1 == null) {
				compareDateView1 = new TextView(Quadetec.getAppContext());
			}
			getHeight();
			compareDateView1.setTextColor(ChartColors.deepIndigoColor);
			compareDateView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_text_size));
			compareDateView1.setTypeface(null, Typeface.BOLD);
			compareDateView1.setGravity(Gravity.CENTER_VERTICAL);
			compareDateView1.setVisibility(View.GONE);
			compareDateParams1 = new LayoutParams(wrapSize, wrapSize);
			compareDateParams1.setMargins(10, -4, 0, 0);

			if (compareDateView2 == null) {
				compareDateView2 = new TextView(Quadetec.getAppContext());
			}
			compareDateView2.setTextColor(ChartColors.brickRedColor);
			compareDateView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_text_size));
			compareDateView2.setTypeface(null, Typeface.BOLD);
			compareDateView2.setGravity(Gravity.CENTER_VERTICAL);
			compareDateView2.setVisibility(View.GONE);
			compareDateParams2 = new LayoutParams(wrapSize, wrapSize);
			compareDateParams2.setMargins(getWidth() / 2, -4, 0, 0);

			if (comparePriceView1 == null) {
				comparePriceView1 = new TextView(Quadetec.getAppContext());
			}
			comparePriceView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_text_size));
			comparePriceView1.setTypeface(null, Typeface.BOLD);
			comparePriceView1.setGravity(Gravity.CENTER_VERTICAL);
			comparePriceView1.setVisibility(View.GONE);
			comparePriceParams1 = new LayoutParams(wrapSize, wrapSize);
			comparePriceParams1.setMargins((int) comparePaint.measureText(compareDateView1.getText().toString()) + 10, -4, 0, 0);

			if (comparePriceView2 == null) {
				comparePriceView2 = new TextView(Quadetec.getAppContext());
			}
			comparePriceView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(Dimens.tachart_text_size));
			comparePriceView2.setTypeface(null, Typeface.BOLD);
			comparePriceView2.setGravity(Gravity.CENTER_VERTICAL);
			comparePriceView2.setVisibility(View.GONE);
			comparePriceParams2 = new LayoutParams(wrapSize, wrapSize);
			comparePriceParams2.setMargins(getWidth() / 2 + (int) comparePaint.measureText(compareDateView2.getText().toString()), -4, 0, 0);

			// Adds the header views only to an empty layout, so they are attached once, in the
			// order trail, labels, prices.
			if (getChildCount() == 0) {
				addView(trailTextView, trailParams);
				addView(compareDateView1, compareDateParams1);
				addView(compareDateView2, compareDateParams2);
				addView(comparePriceView1, comparePriceParams1);
				addView(comparePriceView2, comparePriceParams2);
			}
		}

	}

	/**
	 * Refreshes the comparison layout first and then fills each price view with a leading space
	 * and its own colour. Price positions depend only on the label widths, so changing the price
	 * text does not move them.
	 */
	public void setComparedTexts(String date1, int color1, String date2, int color2) {
		showComparedStock();

		if (comparePriceView1 != null) {
			comparePriceView1.setText(" " + date1);
			comparePriceView1.setTextColor(color1);
			comparePriceView1.setTypeface(null, Typeface.BOLD);
		}

		if (comparePriceView2 != null) {
			comparePriceView2.setText(" " + date2);
			comparePriceView2.setTextColor(color2);
			comparePriceView2.setTypeface(null, Typeface.BOLD);
		}
	}
}
