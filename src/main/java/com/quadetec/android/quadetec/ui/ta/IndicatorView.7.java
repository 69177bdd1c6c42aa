package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Dividend;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.PriceCalculator;
import com.quadetec.android.quadetec.data.company.Portfolio;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.divergence.ClickState;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.trend.TrendChartSettings;
import com.quadetec.android.resources.DrawableResources;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Draws the main price chart's overlays: the vertical price range, dividend markers,
 * moving-average start triangles and divergence points. Most layout state is static and shared by
 * every instance.
 */
public class IndicatorView extends View {
	static int endIndex2;
	public static int highlightIndex;
	public static int totalCount;
	static ChartActionPanel chart;
	public static int lineCount = 6;
	protected static final int COLOR_MAGENTA = Color.rgb(192, 16, 192);
	protected static final int COLOR_BLUE = Color.rgb(102, 128, 200);
	protected static final int COLOR_GREEN = Color.rgb(140, 180, 99);
	public static final int COLOR_DARK_GRAY = Color.rgb(77, 77, 77);
	public static ChartType chartType = ChartType.CANDLESTICK;
	public static IndicatorType indicatorType = IndicatorType.MOVING_AVERAGE;
	public static int scrollOffset = 0;
	public int startIndex;
	public int endIndex;
	private double gridMax;
	private double gridMin;
	private int firstVisibleIndex;
	private int leftPadding;
	private BarData beginBar;
	private BarData endBar;
	List dataList;
	private List allBars;
	private List fullBars;
	MainValueView valueView;
	SubChart subChart;
	public double maxPrice;
	public double minPrice;
	public double altMax;
	public double altMin;
	double[] cachedValues;
	private final Paint fillPaint2 = new Paint();
	private final Paint strokePaint = new Paint();
	private final int[] markerColors;
	private List primaryList;
	private List trendBars;
	private List reBars;
	public float[][] floatMatrix;
	public List markers;
	public List auxiliaryList;
	private double inputValue1;
	private double inputValue2;
	private float beginY;
	private float endY;
	private float beginX;
	private float endX;

	// Computes the price range of the visible bars and hands it to the value axis.
	public void updatePriceRange() {
		fullBars = chart.getDailyList();
		allBars = chart.getBars();
		reBars = chart.getOriginalBars();
		if (allBars != null && allBars.size() != 0) {
			// An endIndex of 0 means no window has been set yet. The whole series is used, and
			// totalCount and firstVisibleIndex are left as they were.
			if (endIndex == 0) {
				if (chart.getPeriod() == Period.DAILY
						&& chartType == ChartType.ReKLine && !TabFragment.compareMode) {
					if (reBars == null || reBars.size() == 0) {
						dataList = null;
					}
					dataList = reBars;
				} else {
					dataList = allBars;
				}
			} else {
				// Clamping keeps 0 <= startIndex <= endIndex <= size, so subList cannot throw.
				if (endIndex > allBars.size()) {
					endIndex = allBars.size();
				}
				if (startIndex > endIndex) {
					startIndex = endIndex;
				}
				if (chart.getPeriod() == Period.DAILY
						&& chartType == ChartType.ReKLine && !TabFragment.compareMode) {
					// ReKLine uses the reBars series only while the window fits inside it.
					// Otherwise it falls back to allBars.
					if (reBars.size() != 0 && endIndex <= reBars.size()) {
						totalCount = reBars.size();
						dataList = reBars.subList(startIndex, endIndex);
					} else if (reBars != null && reBars.size() != 0) {
						totalCount = allBars.size();
						dataList = allBars.subList(startIndex, endIndex);
					} else {
						dataList = new ArrayList();
					}
				} else {
					totalCount = allBars.size();
					dataList = allBars.subList(startIndex, endIndex);
				}
				firstVisibleIndex = startIndex;
			}
			// The scans below read this copy, not the subList view.
			List list = new ArrayList(dataList);

			maxPrice = 0;
			// Starting at Float.MAX_VALUE lets the first nonzero low replace it. On an empty list
			// both bounds stay 0.
			minPrice = list.isEmpty() ? 0 : Float.MAX_VALUE;
			altMax = 0;
			altMin = (list.isEmpty()) ? 0 : Float.MAX_VALUE;
			if (!TabFragment.compareMode) {
				Iterator dlistIterator2 = list.iterator();
				while (dlistIterator2.hasNext()) {
					BarData bar = (BarData) dlistIterator2.next();
					// Bars with a zero high or low are skipped so they cannot drag the minimum to
					// 0.
					if (bar.getHigh() != 0 && bar.getLow() != 0) {
						if (maxPrice < bar.getHigh()) {
							maxPrice = bar.getHigh();
						}
						if (minPrice > bar.getLow()) {
							minPrice = bar.getLow();
						}
					}
				}
				// A flat range is widened to keep maxPrice - minPrice nonzero for the Y mapping.
				// Example: all at 10 gives 9 to 11, and all at 0.5 gives 0 to 1.5.
				if (maxPrice != 0 && minPrice == maxPrice) {
					minPrice = minPrice > 1 ? minPrice - 1 : 0;
					maxPrice += 1;
				}
				if (list.size() != 0) {
					List dataList22 = new ArrayList();
					List data = null;
					if (chart.getPeriod() == Period.DAILY
							&& chartType == ChartType.ReKLine
							&& !TabFragment.compareMode) {
						data = reBars;
					} else {
						data = allBars;
					}

					// The case labels are the values from indicatorSwitchTable, not raw ordinals.
					// Each indicator runs over the full series rather than the visible slice.
					switch (indicatorSwitchTable()[indicatorType
							.ordinal()]) {
					case 2:
						calculatePrimary(data);
						break;
					case 3:
						computeSar(data);
						break;
					case 4:
						computeBands(data);
						break;
					case 5:
						computeIndicators(data);
						break;
					case 6:
						computeBands2(data);
						break;
					case 7:
						computeSignals();
						break;
					}
				}
				// Keep a minimum visible price range.
				double range = (maxPrice - minPrice);
				// Example: a range of 0.02 raises maxPrice by 0.04, giving a span of 0.06.
				if (range < 0.06f) {
					maxPrice = (0.06 - range) + maxPrice;
				}

				if (TabFragment.lineMode) {
					Log.e("tracer4", "lineMaxPrice:" + inputValue1 + "mMaxPrice"
							+ maxPrice);
					Log.e("tracer4", "lineMinPrice:" + inputValue2 + "mMinPrice"
							+ minPrice);
					// Both line bounds at 0 count as unset. Otherwise the range only widens to
					// include them.
					if (!(inputValue1 == 0 && inputValue2 == 0)) {
						if (inputValue1 > maxPrice) {
							maxPrice = inputValue1;
						}
						if (inputValue2 < minPrice) {
							minPrice = inputValue2;
						}
					}
				}

				valueView.setRange((float) minPrice, (float) maxPrice, false);
				
			} else {
				// In compare mode, displayMode 0 and 2 take their range from recalculate(). Mode 2
				// also derives altMin/altMax from the visible bars, and indexToY uses them.
				if (MainValueView.displayMode == 0) {
					recalculate();
					valueView.setRange((float) minPrice, (float)maxPrice, true);
				} else if (MainValueView.displayMode == 2) {

					recalculate();
					valueView.setRange((float) minPrice,(float) maxPrice, true);
					Iterator dlistIterator2 = list.iterator();
					while (dlistIterator2.hasNext()) {
						BarData bar = (BarData) dlistIterator2.next();
						if (bar.getHigh() != 0 && bar.getLow() != 0) {
							if (altMax < bar.getHigh()) {
								altMax = bar.getHigh();
							}
							if (altMin > bar.getLow()) {
								altMin = bar.getLow();
							}
						}
					}
					if (altMax != 0 && altMin == altMax) {
						altMin = altMin > 1 ? altMin - 1 : 0;
						altMax += 1;
					}

				} else if (MainValueView.displayMode == 1) {
					Iterator dlistIterator2 = list.iterator();
					while (dlistIterator2.hasNext()) {
						BarData bar = (BarData) dlistIterator2.next();
						if (bar.getHigh() != 0 && bar.getLow() != 0) {
							if (maxPrice < bar.getHigh()) {
								maxPrice = bar.getHigh();
							}
							if (minPrice > bar.getLow()) {
								minPrice = bar.getLow();
							}
						}
					}

					if (maxPrice != 0 && minPrice == maxPrice) {
						minPrice = minPrice > 1 ? minPrice - 1 : 0;
						maxPrice += 1;
					}
					switch (indicatorSwitchTable()[indicatorType
							.ordinal()]) {
					case 2:
						calculatePrimary(allBars);
						break;
					case 3:
						computeSar(allBars);
						break;
					case 4:
						computeBands(allBars);
						break;
					case 5:
						computeIndicators(allBars);
						break;
					case 6:
						computeBands2(allBars);
						break;
					case 7:
						computeSignals();
						break;
					}

					valueView.setRange((float)minPrice, (float)maxPrice, false);
					trendBars = chart.getTrendBars();
					// If the window lies beyond the trend series, the secondary range is reset to
					// 0..0.
					if (startIndex > trendBars.size()
							|| endIndex > trendBars.size()) {
						valueView.setSecondaryRange( 0, 0);
						calculateSecondary(trendBars);
					} else {
						primaryList = trendBars.subList(startIndex, endIndex);

						gridMax = 0;
						gridMin = primaryList.isEmpty() ? 0 : Float.MAX_VALUE;
						Iterator it = primaryList.iterator();
						while (it.hasNext()) {
							BarData ti = (BarData) it.next();
							if (ti.getHigh() != 0 && ti.getLow() != 0) {
								if (gridMax < ti.getHigh()) {
									gridMax = ti.getHigh();
								}
								if (gridMin > ti.getLow()) {
									gridMin = ti.getLow();
								}
							}
						}
						if (gridMax != 0 && gridMin == gridMax) {
							gridMin = (gridMin > 1) ? (gridMin - 1) : 0;
							gridMax += 1;
						}
						switch (indicatorSwitchTable()[indicatorType
								.ordinal()]) {
						case 2:
							calculateSecondary(trendBars);
							break;
						case 3:
							computeChannelSar(trendBars);
							break;
						case 4:
							computeChannel(trendBars);
							break;
						case 5:
							computeTripleEma(trendBars);
							break;
						case 6:
							computeEmaEnvelope(trendBars);
							break;
						}

						// The same 0.06 minimum span as the primary range.
						double range = (gridMax - gridMin);
						if (range < 0.06f) {
							gridMax = (0.06 - range) + gridMax;
						}

						valueView.setSecondaryRange((float) gridMin, (float)gridMax);
					}

				}
			}
		} else {
			valueView.setRange(0, 0, false);
		}
	}

	/**
	 * Maps a bar's close price to a pixel Y, with the bottom 16 px reserved. Example: range 10 to
	 * 20 and view height 116 give a close of 15 at Y 50.
	 */
	protected float indexToY(int barIndex) {
		float barHeight = getHeight() - 16;
		double barValue = 0;
		if (TabFragment.compareMode && MainValueView.displayMode != 2) {
			// In compare mode, cachedValues starts one bar before the window. Indexes outside it
			// yield a value of 0.
			int _start = 0;
			if (startIndex > 0) {
				_start = startIndex - 1;
			}
			if (cachedValues != null && barIndex - _start >= 0
					&& barIndex - _start < cachedValues.length) {
				barValue = cachedValues[barIndex - _start];
			} else {
				barValue = 0;
			}
		} else if (chart.getPeriod() == Period.DAILY
				&& chartType == ChartType.ReKLine && !TabFragment.compareMode) {
			// Indexes past the end of reBars fall back to the close in allBars.
			if (barIndex >= reBars.size()) {
				barValue = ((BarData) allBars.get(barIndex)).getClose();
			} else {
				barValue = ((BarData) reBars.get(barIndex)).getClose();
			}
		} else {
			barValue = ((BarData) allBars.get(barIndex)).getClose();
		}
		float Y;
		if (TabFragment.compareMode && MainValueView.displayMode == 2) {
			Y = (float) (barHeight - (((barValue - altMin) * (barHeight))
					/ (altMax - altMin)));
		} else {
			Y = (float) (barHeight - (((barValue - minPrice) * (barHeight))
					/ (maxPrice - minPrice)));
		}
		return Y;
	}



	/**
	 * Converts a pixel window (lI = left pixel, nV = visible pixels) into bar indexes by dividing
	 * by the zoom in pixels per bar. Example: lI 100, nV 300, zoom 10 gives startIndex 101/10 = 10
	 * and endIndex 399/10 + 1 = 40, both truncated.
	 */
	protected void updateVisibleRange(int lI, int nV) {
		int androidDisplay = nV + lI - 1;
		float widthList = ChartActionPanel.getChartZoom();
		if (lI > 0) {
			startIndex = (int) ((lI + 1) / widthList);
		} else
			startIndex = 0;
		if (widthList != 0) {
			endIndex = (int) (androidDisplay / widthList + 1);
			if(endIndex >chart.getBars().size()){
				endIndex = chart.getBars().size();
			}
			// If the window starts past the last bar, it is moved back to show visibleCount bars
			// ending at endIndex, floored at 0.
			if (startIndex > endIndex) {
				startIndex = endIndex - TabFragment.visibleCount +1;
				if (startIndex<0) {
					startIndex = 0;
				}
				
			}
			endIndex2 = endIndex;
			// Pixel offset of the first visible bar, which the drawing code adds to
			// window-relative x positions.
			leftPadding = (int) (startIndex * widthList);
			highlightIndex = startIndex;
		}
	}

	/**
	 * Only the daily ReKLine view outside compare mode gets dividend icons. Bars and dividends are
	 * matched by formatted date string.
	 */
	public void drawDailyMarkers(Canvas canvas) {
		List dividendList = PriceCalculator.getDividends();
		floatMatrix = new float[dividendList.size()][3];
		if (chart.getPeriod() == Period.DAILY
				&& chartType == ChartType.ReKLine && !TabFragment.compareMode) {
			for (int i = 0; i < dataList.size(); i++) {
				String date = PriceFormatter.formatDate(((BarData) dataList.get(i))
						.getDate());
				for (int k = 0; k < dividendList.size(); k++) {
					if (date.compareTo((((Dividend) dividendList.get(k)).getDate())) == 0) {
						Bitmap bitmap = BitmapFactory.decodeResource(
								chart.getResources(), DrawableResources.dividendMarker);
						// The icon is centred on the bar and its bottom sits on the reserved 16 px
						// strip.
						canvas.drawBitmap(bitmap, i * ChartActionPanel.getChartZoom() + leftPadding
								- (ChartActionPanel.getChartZoom()/2), getHeight() - 16
								- bitmap.getHeight(), null);
						float[] dividendMatrix = { k,
								i * ChartActionPanel.getChartZoom()+leftPadding, 
								getHeight() };
						// Row k holds {dividend index, x, view height}. Rows for dividends not on
						// screen stay all zero.
						floatMatrix[k] = dividendMatrix;
					}
				}
			}
		}
	}

	/**
	 * Marks the bar at which each average's period begins, counted back from the last bar.
	 * Example: 100 bars and period 20 mark bar 79.
	 */
	private void drawTriangleMarkers(Canvas c) {
		int POSITION = 0;
		int POSITION_TREND = 3;
		switch (indicatorSwitchTable()[indicatorType
				.ordinal()]) {
		case 5:
		case 6:
			List emaIndex2List = new ArrayList();
			// Cases 5 and 6 use three EMA periods. The default uses three MA periods, or six for
			// period type 0 outside compare and trend mode, so markerColors needs at least six
			// entries.
			for (int k = 0; k < POSITION_TREND; k++) {
				emaIndex2List.add(chart.getBars().size() - 1
						- TaIndicator.fromEmaIndex(k).getPeriod(
								chart.getPeriod()));
			}
			for (int i = POSITION; i < dataList.size(); i++) {
				int index;
				if (chartType != ChartType.ReKLine) {
					index = chart.getBars().indexOf(dataList.get(i));
				} else {
					index = chart.getOriginalBars().indexOf(dataList.get(i));
				}
				// When two periods are equal, indexOf returns the first, so that bar takes the
				// first colour.
				if (emaIndex2List.indexOf(index) >= 0) {
					fillPaint2.setColor(markerColors[emaIndex2List
							.indexOf(index)]);

					Path p = new Path();
					// The triangle is one bar wide and 15 px tall, with its base on the bottom
					// edge, drawn one bar to the right and shifted by scrollOffset.
					p.moveTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom(), getHeight());
					p.lineTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom()
							+ ChartActionPanel.getChartZoom()/2, getHeight() - 15);
					p.lineTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom()
							+ ChartActionPanel.getChartZoom(),
							getHeight());
					c.drawPath(p, fillPaint2);
				}
			}
			break;
		default:
			List list1 = new ArrayList();
			
			if (chart.getPeriodType() == 0 && !TabFragment.compareMode
					&& !Quadetec.isTrend()) {
				POSITION_TREND = 6;
			}
			for (int k = 0; k < POSITION_TREND; k++) {
				list1.add(chart.getBars().size() - 1
						- TaIndicator.fromMaIndex(k).getPeriod(
								chart.getPeriod()));
			}
			for (int i = POSITION; i < dataList.size(); i++) {
				int index;
				if (chartType != ChartType.ReKLine) {
					index = chart.getBars().indexOf(dataList.get(i));
				} else {
					index = chart.getOriginalBars().indexOf(dataList.get(i));
				}
				if (list1.indexOf(index) >= 0) {
					fillPaint2.setColor(markerColors[list1.indexOf(index)]);
					Path p = new Path();
					p.moveTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom(), getHeight());
					p.lineTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom()
							+ ChartActionPanel.getChartZoom()/2, getHeight() - 15);
					p.lineTo(leftPadding + (i + 1 - scrollOffset)
							* ChartActionPanel.getChartZoom()
							+ ChartActionPanel.getChartZoom(),
							getHeight());
					c.drawPath(p, fillPaint2);
				}
			}
		}
	}

	private boolean beginInRange;
	private boolean endInRange;

	/**
	 * Both flags are set by drawDivergenceLines.
	 */
	public boolean getBeginIndexStatus() {
		return beginInRange;
	}

	public boolean getEndIndexStatus() {
		return endInRange;
	}

	/**
	 * Draws begin and end divergence points only when the current commodity is the clicked symbol.
	 * The source is TrendChartSettings in trend mode and ClickState otherwise.
	 */
	private void drawDivergenceLines(Canvas canvas) {
		if (Quadetec.isTrend()) {
			if (!Portfolio.getCurrCommodityId().equals(
					TrendChartSettings.getClickSymbolId())) {
				Log.e("tracer", "Portfolio.getCurrCommodityId()"
						+ Portfolio.getCurrCommodityId()
						+ "Trend_DivergencesStockListView.getClickSymbolId()"
						+ TrendChartSettings.getClickSymbolId());
				return;
			}
		} else {
			if (!Portfolio.getCurrCommodityId().equals(
					ClickState.getClickSymbolId())) {
				Log.e("tracer", "Portfolio.getCurrCommodityId()"
						+ Portfolio.getCurrCommodityId()
						+ "DivergencesStockListView.getClickSymbolId()"
						+ ClickState.getClickSymbolId());
				return;
			}
		}
		int beginIndex = 0;
		int endIndex = 0;
		double range = (maxPrice - minPrice);
		float startY = getHeight() - 16;
		float halfBarWidth = chart.getBarWidth() / 2.0F;
		markers.clear();
		strokePaint.setStrokeWidth(3);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.BLACK);

		if (Quadetec.isTrend()) {
			for (int i = 0; i < allBars.size(); i++) {
				BarData ti = (BarData) allBars.get(i);
				if (PriceFormatter.formatDate(ti.getDate()).equals(
						TrendChartSettings.getBeginDate())) {
					beginIndex = allBars.indexOf(ti);
					beginBar = ti;
				}
				if (PriceFormatter.formatDate(ti.getDate()).equals(
						TrendChartSettings.getEndDate())) {
					endIndex = allBars.indexOf(ti);
					endBar = ti;
				}
				// Index 0 also means "not found", so the loop only stops early once both matches
				// lie past the first bar.
				if (beginIndex != 0 && endIndex != 0) {
					break;
				}
			}
		} else {
			for (int i = 0; i < allBars.size(); i++) {
				BarData ti = (BarData) allBars.get(i);
				if (PriceFormatter.formatDate(ti.getDate()).equals(
						ClickState.getBeginDate())) {
					beginIndex = allBars.indexOf(ti);
					beginBar = ti;
				}
				if (PriceFormatter.formatDate(ti.getDate()).equals(
						ClickState.getEndDate())) {
					endIndex = allBars.indexOf(ti);
					endBar = ti;
				}
				if (beginIndex != 0 && endIndex != 0) {
					break;
				}
			}
		}

		if (beginBar != null) {
			int markerIndex = 0;
			float markerValue;
			if (Quadetec.isTrend()) {
				// The anchor price is the low when enabled, otherwise the high.
				markerValue = (TrendChartSettings.enabled) ? beginBar.getLow()
						: beginBar.getHigh();
			}
			else
			{
				markerValue = (ClickState.enabled) ? beginBar.getLow()
						: beginBar.getHigh();
			
			}
			for (int i = 0; i < dataList.size(); i++) {
				if (PriceFormatter.formatDate(((BarData) dataList.get(i)).getDate())
						.equals(PriceFormatter.formatDate(beginBar.getDate()))) {
					beginInRange = true;

					markerIndex = i;
					break;
				}
				beginInRange = false;
			}
			// X is relative to the window. leftPadding is added when the point is drawn.
			beginX = (markerIndex) * ChartActionPanel.getChartZoom();

			// Uses the same price-to-Y mapping as indexToY.
			beginY = (float) (startY - ((markerValue - minPrice) * (startY)
					/ range));
			LineStyle option = new LineStyle(this);
			option.load(beginX, beginY, ChartActionPanel.getChartZoom(),
					Color.BLUE, markerIndex, true, 0);
			if (beginInRange)
				markers.add(option);

		}

		if (endBar != null) {
			int markerIndex = 0;
			if (Quadetec.isTrend()) {
				Log.i("divergenceMode", "mList.size() = " + dataList.size());
			}
			for (int i = 0; i < dataList.size(); i++) {
				if (PriceFormatter.formatDate(((BarData) dataList.get(i)).getDate())
						.equals(PriceFormatter.formatDate(endBar.getDate()))) {
					endInRange = true;
					markerIndex = i;
					break;
				}
				endInRange = false;
			}
			endX = (markerIndex) * ChartActionPanel.getChartZoom();

			float markerValue;
			if (Quadetec.isTrend()) {
				markerValue = (TrendChartSettings.enabled) ? endBar.getLow()
						: endBar.getHigh();
			} else {
				markerValue = (ClickState.enabled) ? endBar.getLow()
						: endBar.getHigh();
			}
			
			endY = (float) (startY - ((markerValue - minPrice) * (startY) / range));
			LineStyle option = new LineStyle(this);
			option.load(endX, endY, ChartActionPanel.getChartZoom(), Color.BLUE,
					markerIndex, true, 0);

			if (endInRange)
				markers.add(option);

		}

		// A point outside the visible bars is placed relative to the other one.
		if (beginIndex != 0 && !beginInRange) {
			beginX = (beginIndex - endIndex) * ChartActionPanel.getChartZoom()
					+ endX;
		}
		if (endIndex != 0 && !endInRange) {
			endX = beginX
					- (beginIndex - endIndex) * ChartActionPanel.getChartZoom();
		}

		Iterator it = markers.iterator();
		while (it.hasNext()) {
			LineStyle option = (LineStyle) it.next();
			fillPaint2.setColor(Color.YELLOW);

			// Each visible point is a yellow filled circle with a 3 px black outline.
			canvas.drawCircle(option.getWidth() + leftPadding + halfBarWidth,
					option.getDashLength(), option.getSpacing(), fillPaint2);

			canvas.drawCircle(option.getWidth() + leftPadding + halfBarWidth,
					option.getDashLength(), option.getSpacing(), strokePaint);

		}
		// The line is passed to the trend chart only when both points are on screen.
		if (endInRange && beginInRange && markers.size() == 2) {
			ChartActionPanel.trendLineChart.iconView.clear();
			Log.e("tracer", "beginX" + beginX + "endX" + endX);
			Log.e("divergenceMode",
					"beginX = " + beginX + " endX = " + endX + " beginY = "
							+ beginY + " endY = " + endY);
			ChartActionPanel.trendLineChart.setDivergenceLine(beginX, endX, beginY, endY);
		}
	}
}
