package com.quadetec.android.quadetec.ui.ta;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.QuadetecFragment;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.PriceBar;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.MainButton;
import com.quadetec.android.quadetec.ui.util.Q98ImageMainButton;
import com.quadetec.android.resources.LayoutIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ChartActionPanel extends QuadetecFragment {

	public ImageView iconView2;
	public static SubChart subChart2;
	public static SubChart subChart1;
	public static SubChart subChart0;
	public static MainContentChart mainChart;
	TimerTask hideTask;
	public static CrossInfoView crossInfoView;
	public static TaController taController;

	public static Period period1;
	static List<BarData> barList = new ArrayList<BarData>();
	private static List<BarData> alignedBars;
	private static List<BarData> matchedBars = new ArrayList<BarData>();
	private static List listW;
	private static List listV;

	float back2;
	public boolean flagO;
	public static boolean flagU = false;
	private static int counter = 0;
	public static int displayMode = 0;
	public static boolean crossEnabled = true;
	protected static boolean autoScrolling = false;
	private static boolean showMa = true;
	private static boolean showBoll = true;
	private static boolean showKdj = true;

	public static int chartMode = 2;
	public static int mainChartType = 1;

	static boolean consultancy = false;

	public static boolean flagAc = false;
	static boolean crossOnTrend = false;
	static int indexBr = 0;

	private Handler handler;
	private final Runnable refreshTask;

	static IndicatorType chartMode2;

	private float pinchDistance;

	/**
	 * The action is masked with 0xff so that pointer-down and pointer-up events for any finger
	 * match the cases below.
	 */
	public void handleTouch(MotionEvent motionevent) {
		switch (motionevent.getAction() & 0xff) {
			case MotionEvent.ACTION_DOWN:
				counter = 1;

				hideTask = null;
				updateFirstVisible();
				flagO = true;

				back2 = motionevent.getX();

				// Cleared on every press, so it can be true after the marker loop only when that
				// loop broke on a hit.
				ChartConstants.autoRefresh = false;
				if (trendlinechart.showAlertDialog) {
					int OffsetX = 0;
					for (LineStyle mcircle : (List<LineStyle>) mainChart.circles) {
						OffsetX = (int) (mainChart.scrollIndex * getChartZoom());

						int radius = (int) (mcircle.getWidth() + OffsetX + getChartZoomY() / 2);
						int rangeX = (int) motionevent.getX() - radius;
						int rangeY = (int) (motionevent.getY() - (mcircle.getDashLength() + 16));

						Log.e("TaDebug", "event.getX()" + motionevent.getX() + "getstartx" + (mcircle.getWidth() + OffsetX));
						Log.e("TaDebug", "event.getY()" + motionevent.getY() + "mcircle.getstarty()" + mcircle.getDashLength());
						Log.e("TaDebug", "rangeX" + rangeX + "rangeY" + rangeY + "getradius:" + Math.pow(mcircle.getSpacing(), 2));

						// touch inside the circle
						if (Math.pow(rangeX, 2)
								+ Math.pow(rangeY, 2) <= Math.pow(mcircle
								.getSpacing() * 3, 2)) {

							dragging = true;
							ensureCrossInfoView();
							Log.e("TaDebug", "(int) (mcircle.getstartx()/itemWidth()):" + (int) (mcircle.getWidth() / getChartZoom()) + "index:" + mcircle.getLevel());
							crossInfoView
									.showIndex((int) ((mcircle.getWidth() + OffsetX) / getChartZoom()));

							crossOnTrend = true;
							indexBr = (int) ((mcircle.getWidth() + OffsetX) / getChartZoom());
							Log.e("TaDebug", "showcross");

						}
						else{
							crossOnTrend=false;
							indexBr=0;
						}
					}

				}

				int i;
				// Each marker row holds the bar index, x and y, and a y of 0 marks an empty row. A
				// touch counts as a hit within the bitmap's height of the point.
				for (i = 0; i < mainChart.markerPoints.length; i++) {
					if (mainChart.markerPoints[i][2] != 0 && Math.sqrt(Math.pow(motionevent.getX() - mainChart.markerPoints[i][1], 2) + Math.pow(motionevent.getY() - mainChart.markerPoints[i][2], 2)) < (bitmap.getHeight() / 1)) {
						ChartConstants.autoRefresh = true;
						break;
					}

				}
				// This is reached only when the loop broke, so i still names the marker row that
				// was hit.
				if (ChartConstants.autoRefresh) {
					hideCross();
					showCross(motionevent.getX(), (int) mainChart.markerPoints[i][0]);
					break;
				}
				if(TabFragment.crossOnTouch==true) {
					dragging = true;
					ensureCrossInfoView();
				}

				Timer timer = new Timer();
				// The delayed refresh fires once the platform's long-press timeout has passed
				// after the press.
				timer.schedule(new DelayedRefreshTask(this), ViewConfiguration.getLongPressTimeout());
				break;

			case MotionEvent.ACTION_UP:
				counter = 0;
				if (flagO && !flagU) {

					if (canShowCross(motionevent.getY()) && crossInfoView != null && !ChartConstants.autoRefresh) {
						int index = crossInfoView.indexAtX(motionevent.getX());
						// The bar under the finger is tried first, then its right and left
						// neighbours. The first hit hides the cross and ends the event.
						if (onMarkerTouched(index, motionevent)) {
							hideCross();
							break;
						}
						if (onMarkerTouched(index + 1, motionevent)) {
							hideCross();
							break;
						}
						if (onMarkerTouched(index - 1, motionevent)) {
							hideCross();
							break;
						}
					}
				} else {
					if (crossInfoView != null && !ChartConstants.autoRefresh) {
						crossInfoView.moveToX(motionevent.getX());
					}
				}
				flagO = false;
				dragging = false;

				// After a multi-finger gesture, the refresh waits 2 seconds after the finger
				// lifts.
				if (flagU) {
					handler.postDelayed(refreshTask, 2000L);
				}
				break;

			case MotionEvent.ACTION_MOVE:
				Log.e("TaDebug", "ScrollViewTouch");


				if (dragging) {
					if (crossOnTrend && trendlinechart.showAlertDialog) {
						if (crossInfoView != null && !ChartConstants.autoRefresh) {

							crossInfoView.moveToIndex(indexBr);
						}
					} else {
						if (crossInfoView != null && !ChartConstants.autoRefresh) {

							crossInfoView.moveToX(motionevent.getX());
						}
					}
				} else {
					if (crossInfoView != null && !ChartConstants.autoRefresh) {
						hideCross();
					}
				}

				break;

			case MotionEvent.ACTION_CANCEL:
				if (crossInfoView != null && !ChartConstants.autoRefresh) {
					crossInfoView.moveToX(motionevent.getX());
				}

				flagO = false;
				dragging = false;
				hideCross();

				break;

			// The counter tracks fingers down. A second finger cancels any pending refresh and
			// sets flagU, which later ACTION_UP events read.
			case MotionEvent.ACTION_POINTER_DOWN:
				hideCross();
				pinchDistance = pinchSpacing(motionevent);
				counter = counter + 1;
				if (counter > 1) {
					handler.removeCallbacks(refreshTask);
					flagU = true;
					if (crossInfoView != null) {
						hideCross();
					}
				}

				break;
			case MotionEvent.ACTION_POINTER_UP:
				counter = counter - 1;
				break;

			default:
				flagO = false;
				break;
		}
	}

	/**
	 * Distance between the first two pointers, e.g. offsets of 3 and 4 give 5. It is called only
	 * on a pointer-down, when at least two pointers exist.
	 */
	private float pinchSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	public List getBars() {
		return barList;
	}

	public List getTrendBars() {
		return alignedBars;
	}

	public List getSecondaryBars() {
		return listW;
	}

	final void rebuildBars() {
		if (currentStock != null) {
			final List<BarData> newList = getPriceList(currentStock);
			barList = newList;

			if (TabFragment.weightedMode == true) {
				if (barList.size() > 1) {

					final List<BarData> createcp = new ArrayList<BarData>(
							barList);
					// Each pass reads the bars from idx-6 up to idx, and appends one synthetic bar
					// to the copy, so barList ends up 20 bars longer. The appended bars carry date
					// 0.
					for (int idx = barList.size() - 20; idx < barList.size(); idx++) {

						float high;
						float low;
						float avghigh;
						float avglow;
						BarData mbar = barList.get(idx);
						BarData mbar1 = barList.get(idx - 1);
						BarData mbar2 = barList.get(idx - 2);
						BarData mbar3 = barList.get(idx - 3);
						BarData mbar4 = barList.get(idx - 4);
						Log.e("TaDebug", "date" + (int) mbar.getDate());
						Log.e("TaDebug", "date1" + (int) mbar1.getDate());
						high = mbar.getHigh();
						low = mbar.getLow();
						float open = mbar.getOpen();
						// weighted averages of the last five closes, ending at this bar and two bars back
						avghigh = (mbar.getClose() * 5 + mbar1.getClose() * 4
								+ mbar2.getClose() * 3 + mbar3.getClose() * 2 + 1
								* mbar4.getClose())
								/ 15;
						BarData mbar5 = barList.get(idx - 5);
						BarData mbar6 = barList.get(idx - 6);
						// Both averages weight the closes 5,4,3,2,1 and divide by 15: five closes
						// of 10 give 10. The low average ends two bars earlier than the high one.
						avglow = (mbar2.getClose() * 5 + mbar3.getClose() * 4
								+ mbar4.getClose() * 3 + mbar5.getClose() * 2 + 1
								* mbar6.getClose())
								/ 15;

						// Whichever average is larger becomes the synthetic bar's top.
						if (avghigh >= avglow) {
							createcp.add(new PriceBar(0, avghigh, high, avglow, avglow, 0, true));
						} else {
							createcp.add(new PriceBar(0, avghigh, avglow, low, avglow, 0, true));
						}
					}
					barList = createcp;
				}
			}

			if (TabFragment.compareMode == true) {
				// Only the first compare stock is aligned against the main list.
				alignedBars = getPriceList((StockEntry) PortfolioManager.itemCache.get(Chart.compareStocks[0].key));
				listV = alignedBars;

				final List<BarData> alignedBars1 = new ArrayList<BarData>();
				final List<BarData> matchedBars1 = new ArrayList<BarData>();
				final List<BarData> barList1 = new ArrayList<BarData>(barList);

				// The scan resumes just past the last matched bar, so both lists must be in
				// ascending date and time order.
				int index = 0;
				if (alignedBars.size() > 1 && barList1.size() > 1) {
					for (BarData mbar : barList1) {
						for (int idx = index; idx < alignedBars.size(); idx++) {
							if (period1 == Period.DAILY) {
								if (mbar.getDate() == alignedBars.get(idx).getDate() && mbar.getTime() == alignedBars.get(idx).getTime()) {
									alignedBars1.add(alignedBars.get(idx));
									index = idx + 1;
									break;
								} else if (idx == 0 && (alignedBars.get(idx).getDate() > mbar.getDate() || alignedBars.get(idx).getDate() == mbar.getDate() && mbar.getTime() < alignedBars.get(idx).getTime())) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								} else if (idx != 0 && (alignedBars.get(idx).getDate() > mbar.getDate() || alignedBars.get(idx).getDate() == mbar.getDate() && alignedBars.get(idx).getTime() > mbar.getTime())) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								}
							}
							if (period1 == Period.MINUTE_5 || period1 == Period.MINUTE_15 || period1 == Period.MINUTE_30 || period1 == Period.MINUTE_60) {
								if (mbar.getDate() == alignedBars.get(idx).getDate() && mbar.getTime() == alignedBars.get(idx).getTime()) {
									alignedBars1.add(alignedBars.get(idx));
									index = idx + 1;
									break;
								} else if (idx == 0 && (alignedBars.get(idx).getDate() > mbar.getDate() || alignedBars.get(idx).getDate() == mbar.getDate() && mbar.getTime() < alignedBars.get(idx).getTime())) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								} else if (idx != 0 && (alignedBars.get(idx).getDate() > mbar.getDate() || alignedBars.get(idx).getDate() == mbar.getDate() && alignedBars.get(idx).getTime() > mbar.getTime())) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								}
							}
							if (period1 == Period.WEEKLY) {
								// Weekly bars match when both dates fall in the same
								// Sunday-started week.
								int inweek1 = weekStart(mbar.getDate());
								int inweek2 = weekStart(alignedBars.get(idx).getDate());
								if (inweek1 == inweek2) {
									// The result keeps the main bar's date but the compared
									// stock's prices, so both lists share dates. matchedBars keeps
									// the unmodified compared bar.
									BarData barWeekly = new PriceBar(mbar.getDate(), alignedBars.get(idx).getOpen(), alignedBars.get(idx).getHigh(), alignedBars.get(idx).getLow(), alignedBars.get(idx).getClose(), alignedBars.get(idx).getVolume());
									alignedBars1.add(barWeekly);
									matchedBars1.add(alignedBars.get(idx));
									index = idx + 1;
									break;
								} else if (idx == 0 && inweek2 > inweek1) {
									BarData barWeeklyNothing = new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0);
									alignedBars1.add(barWeeklyNothing);
									matchedBars1.add(barWeeklyNothing);
									break;
								} else if (idx != 0 && inweek2 > inweek1) {
									BarData barWeeklyNothing = new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0);
									alignedBars1.add(barWeeklyNothing);
									matchedBars1.add(barWeeklyNothing);
									break;
								}
							} else if (period1 == Period.MONTHLY) {
								// Shifting out the 5 day-of-month bits leaves year and month, so
								// equal values mean the same month.
								int inmonth1 = mbar.getDate() >> 5;
								int inmonth2 = alignedBars.get(idx).getDate() >> 5;
								if (inmonth1 == inmonth2) {
									alignedBars1.add(alignedBars.get(idx));
									index = idx + 1;
									break;
								} else if (idx == 0 && inmonth2 > inmonth1) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								} else if (idx != 0 && inmonth2 > inmonth1) {
									alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
									break;
								}
							}
						}
					}
					// Padding with placeholders keeps alignedBars at least as long as barList, so
					// lookups by index into it line up with the main bars.
					while (barList.size() > alignedBars1.size()) {
						alignedBars1.add(new PriceBar(0, 0, Float.MAX_VALUE, 0, 0, 0));
					}
				}
				alignedBars = alignedBars1;
				matchedBars = matchedBars1;
			}

			// In weekly mode the futures quote's bars are loaded into listW alongside the main
			// list.
			if (isWeekly()) {
				StockEntry fquote = (StockEntry) PortfolioManager.itemCache.get(
						AppUtil.getFuturesQuoteSymbol());
				final List<BarData> barListT = getPriceList(fquote);
				listW = barListT;
			}

		}
	}

	/**
	 * Returns the packed date of the Sunday that starts the week holding the given packed date.
	 */
	public static int weekStart(int secondlevelDayStart) {
		int dayTime = secondlevelDayStart;
		int year = (dayTime >> 9) + 1960;
		int month = ((dayTime >> 5) & 0xF) - 1;
		final int day = dayTime & 0X1F;

		final GregorianCalendar cal = new GregorianCalendar(year, month, day);

		final int wd = cal.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK is 1 on Sunday, so a Wednesday (4) steps back 3 days. GregorianCalendar
		// carries the step across month and year ends.
		cal.add(Calendar.DATE, 0 - (wd - 1));

		{
			// packed date: years since 1960 << 9 | month << 5 | day of month
			year = cal.get(Calendar.YEAR);
			year -= 1960;

			month = cal.get(Calendar.MONTH) + 1;

			dayTime = (year << 9) | (month << 5)
					| cal.get(Calendar.DAY_OF_MONTH);
		}
		return dayTime;
	}


	/**
	 * The cross view is static and inflated only once, so every panel instance shares it and binds
	 * it to the panel that created it.
	 */
	public void ensureCrossInfoView() {
		if (crossInfoView == null) {
			crossInfoView = (CrossInfoView) activity.getLayoutInflater().inflate(
					LayoutIds.ta_info, null);
			crossInfoView.bindPanel(this);
		}
	}

	public void showCross(float x, int index) {
		if (crossInfoView == null) {
			crossInfoView = (CrossInfoView) activity.getLayoutInflater().inflate(
					LayoutIds.ta_info, null);
			crossInfoView.bindPanel(this);
		}
		crossInfoView.showAt(x, index);
	}

	public static void hideCross() {
		if (crossInfoView != null) {
			crossInfoView.hide();
		}
	}

	public boolean isCrossShown() {
		return crossInfoView != null && crossInfoView.isShowing();
	}

	boolean dragging;

	public BarSeries getStockQuote() {
		return currentStock != null ? currentStock.detail : null;
	}

	private boolean isIndex;
	private boolean hasWeekly;

	public SecurityType getStockMeta() {
		return currentStock != null ? Commodity.cacheHolder.find(
				currentStock.getKey()).getCategory() : null;
	}

	Activity activity;
	public LinearLayout container;
	RelativeLayout chartLayout;
	RelativeLayout rootLayout;
	FrameLayout frameLayout;
	Bitmap bitmap;
	StockEntry currentStock;
	Commodity commodity;

	TextView changeView;
	public static void setShowMa(boolean show) {
		showMa = show;
	}

	public static void setShowBoll(boolean show) {
		showBoll = show;
	}

	public static void setShowKdj(boolean show) {
		showKdj = show;
	}
	public static boolean isShowMa() {
		return showMa;
	}

	public static boolean isShowBoll() {
		return showBoll;
	}

	public static boolean isShowKdj() {
		return showKdj;
	}

	Q98ImageMainButton fieldButton;
	MainButton lowButton;
	public ArrayList markerPositions;
	public ArrayList extraMarkers;
	private String country;

	public void resetZoom(boolean isZoom) {
		flagO = false;
		mainChart.setZoomMode(false);
		if (trendLineChart != null) {
			trendLineChart.refresh();
		}
	}

	/**
	 * The hide task is scheduled only while panning is off, and it runs after 1 second.
	 */
	public void scheduleHide() {
		if (!mainChart.isPanEnabled()) {
			hideTask = new RefreshTask(this);
			new Timer().schedule(hideTask, 1000L);
		}
	}

	public void cancelHide() {
		hideTask = null;
	}

	/**
	 * Returns false only when the cross is already showing and the given coordinate lies inside
	 * one of the three sub charts.
	 */
	public boolean canShowCross(float touchX) {
		if (isCrossShown()
				&& (subChart1.isTouchInside(touchX)
				|| subChart2.isTouchInside(touchX) || subChart0
				.isTouchInside(touchX))) {
			return false;
		}
		return true;
	}

	public void refreshTab() {
		if (currentStock != null && tabFragment != null) {
			tabFragment.updateStockHeader(currentStock.getDisplayName(),
					currentStock.getKey());
		}
	}

	TabFragment tabFragment;
	final String title;
	final String[] labels;
	String[] groups;
	public static CrossLineView crossLineView;
	public static trendlinechart trendLineChart;
	public String getCountry() {
		return country;
	}

	public boolean isTaiwan() {
		return country.equals("TW");
	}

	public boolean usesCompareFlag() {
		return isIndex;
	}

	public boolean isWeekly() {
		return hasWeekly;
	}

	/**
	 * Always false unless the period is daily, Quadetec.isNewsOnly() is true, and the stock has
	 * history. An empty code list also gives false.
	 */
	public boolean containsCode(int code) {
		if (!getPeriod().isDaily() || !Quadetec.isNewsOnly()
				|| currentStock == null || currentStock.history == null) {
			return false;
		}
		List codes = currentStock.history.getCodes();
		if (codes.size() > 0)
			return codes.contains(code);
		return false;
	}

}
