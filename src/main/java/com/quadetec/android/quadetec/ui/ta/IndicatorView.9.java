package com.quadetec.android.quadetec.ui.ta;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.portfolio.PortfolioManager;
import com.quadetec.android.quadetec.data.portfolio.StockEntry;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.PriceBar;
import com.quadetec.android.quadetec.data.util.AppUtil;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.resources.StringIds;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * View that finds local highs and lows in the visible bars, keeps them as LineStyle markers and
 * draws them as circles. It also passes the chosen points to the trend line chart. Most settings
 * are static and shared by every instance.
 */
public class IndicatorView extends View {

	static ChartActionPanel chart;
	public static int defaultSpan = 6;
	protected static final int blueColor = Color.rgb(102, 128, 200);

	public static boolean invertTrend = false;

	private static boolean autoScale = true;

	private static boolean removeDuplicatePoints = true;

	private static boolean dashedLines = true;

	public static boolean autoHighLow = true;
	public static boolean adjustLastBar = true;
	private int leftPadding;
	List dataList;
	private List allBars;
	SubChart subChart;
	public double maxPrice;
	public double minPrice;
	private final Paint fillPaint2 = new Paint();
	private final Paint strokePaint = new Paint();
	public List markers;

	/**
	 * Returns without drawing when trend points or lines are suppressed or trend mode is off.
	 * dataList must not be empty, because its last bar is read without a check.
	 */
	public void drawPoints(Canvas canvas) {
		
		if (TabFragment.suppressTrendPoints
				|| TabFragment.suppressTrendLines
				|| !Quadetec.isTrend()) {
			return;
		}
		
		// In channel mode, a failed trend line load ends the method before any points are
		// computed.
		if (autoHighLow) {
			if (!ChartActionPanel.trendLineChart.loadTrendLines()) {
				if (TabFragment.channelMode) {
					return;
				}
			}

			if (TabFragment.channelMode
					&& ChartActionPanel.chartMode3 == PointSetMode.SetHighLowPoint) {
				chart.postToUi(getResources().getString(
						StringIds.Q98K_LBCS_channel_highlow_tips));
			}
		}

		// The x, y and index lists are kept parallel. Entry n of each refers to the same point:
		// canvas x, canvas y and allBarsCp index.
		List potentialHighs = new ArrayList();
		List highYPrices = new ArrayList();
		List potentialLows = new ArrayList();
		List lowYPrices = new ArrayList();
		List potentialHighsIdx = new ArrayList();
		List potentialLowsIdx = new ArrayList();

		final List potentialHighs2 = new ArrayList();
		final List highYPrices2 = new ArrayList();
		final List potentialLows2 = new ArrayList();
		final List lowYPrices2 = new ArrayList();
		final List potentialHighsIdx2 = new ArrayList();
		final List potentialLowsIdx2 = new ArrayList();

		// These empty lists stand in for the candidate lists when markers already exist. In that
		// case no new segments or trend power are computed.
		final List emptyHighs = new ArrayList();
		final List emptyHighYPrices = new ArrayList();
		final List emptyHighsIdx = new ArrayList();
		final List emptyLows = new ArrayList();
		final List emptyLowYPrices = new ArrayList();
		final List emptyLowsIdx = new ArrayList();

		// Copy, so that replacing the last bar below leaves the allBars field unchanged.
		final List allBarsCp = new ArrayList(allBars);

		// Prices map to y as height - height * (price - minPrice) / priceRange. With a height of
		// 216 (200 after the 16 is subtracted), prices 10 to 20 and a price of 15, y = 100. The 16
		// matches the one subtracted for the main chart in the duplicate pass.
		double priceRange = maxPrice - minPrice;
		float height = getHeight();
		height = height - 16;

		final float halfBarWidth = chart.getBarWidth() / 2.0F;
		int lowColor = Color.parseColor("#87CEFA");
		strokePaint.setStrokeWidth(3);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.BLACK);

		List newList = new ArrayList(dataList);

		// Daily: when the newest bar is dated today in the market's time zone, it is dropped. The
		// bar just before the window is then prepended, unless the window already equals
		// visibleBarCount.
		if (adjustLastBar) {
			Calendar mc = ScreenerDb
					.adjustToMarketZone(Calendar.getInstance());
			int myDateData = AppUtil.packDate(mc.get(Calendar.YEAR),
					(mc.get(Calendar.MONTH) + 1), mc.get(Calendar.DATE));

			Date D = new Date();
			if (ChartActionPanel.period == Period.DAILY) {
				if (((BarData) dataList.get(dataList.size() - 1)).getDate() == myDateData) {
					if ((allBarsCp.size() > 0) && (newList.size() > 0)) {
						newList.remove(dataList.get(dataList.size() - 1));

						int index = 0;
						if (newList.size() > 0) {
							index = allBarsCp.indexOf(newList.get(0)) - 1;
						}
						if (index >= 0 && (TabFragment.visibleBarCount != newList.size())) {
							newList.add(0, (BarData) allBarsCp.get(index));
						}
					}
				}

			} else if (ChartActionPanel.period == Period.WEEKLY) {
				// Date.getDay() returns 1 on Monday. On that day the last weekly bar is dropped
				// and the window shifts back one bar, as for daily bars.
				if (D.getDay() == 1) {

					if ((allBarsCp.size() > 0)  && (newList.size() > 0)) {
						// 移除最新一筆日線
						newList.remove(dataList.get(dataList.size() - 1));

						int index = 0;
						if (newList.size() > 0) {
							index = allBarsCp.indexOf(newList.get(0)) - 1;
						}
						if (index >= 0) {
							newList.add(0, (BarData) allBarsCp.get(index));
						}
					}

				} else {
					// The selected symbol is split on ":" and must contain it, since both parts
					// are used.
					String symbol[] = PortfolioManager.getSelectedSymbol().split(
							":");
					StockEntry entryreal = new StockEntry(symbol[0], 0, 0,
							symbol[1]);
					List dataList2 = entryreal.quote.getBars(Period.DAILY); // 取得日線

					if (dataList2.size() > 2) {
						// Copy of the last weekly bar whose close comes from the daily series. If
						// the newest daily bar has the same date as the weekly bar, the daily bar
						// before it supplies the close; otherwise the newest daily close is used.
						// This needs more than two daily bars.
						PriceBar befor = new PriceBar(
								((BarData) newList.get(newList.size() - 1)).getDate(),
								((BarData) newList.get(newList.size() - 1)).getOpen(),
								((BarData) newList.get(newList.size() - 1)).getHigh(),
								((BarData) newList.get(newList.size() - 1)).getLow(),
								((BarData) dataList2.get(dataList2.size() - 1)).getDate() == ((BarData) newList
										.get(newList.size() - 1)).getDate() ? ((BarData) dataList2
										.get(dataList2.size() - 2)).getClose()
										: ((BarData) dataList2.get(dataList2.size() - 1))
												.getClose(),
								((BarData) newList.get(newList.size() - 1)).getVolume());
						Log.e("Dana",
								"週線:dataList.date()="
										+ (int) ((BarData) dataList2.get(dataList2.size() - 1))
												.getDate() + ",newList.date()"
										+ (int) ((BarData) newList.get(newList.size() - 1))
												.getDate());
						Log.e("Dana",
								"週線:dataList.get(dataList.size()-1).close()="
										+ (((BarData) dataList2.get(dataList2.size() - 1))
												.getClose()));
						Log.e("Dana",
								"週線:dataList.get(dataList.size()-2).close()="
										+ (((BarData) dataList2.get(dataList2.size() - 2))
												.getClose()));
						// The substituted bar replaces the last element in both newList and
						// allBarsCp. Later steps look bars up with allBarsCp.indexOf(b), and that
						// lookup must find befor, not the bar it replaced.
						newList.remove(newList.get(newList.size() - 1));
						newList.add(befor);

						allBarsCp.remove(allBarsCp.get(allBarsCp.size() - 1));
						allBarsCp.add(befor);
					}
				}

			} // end of WEEKLY
			else {

				String symbol[] = PortfolioManager.getSelectedSymbol()
						.split(":");
				StockEntry entryreal = new StockEntry(symbol[0], 0, 0,
						symbol[1]);
				List dataList2 = entryreal.quote.getBars(Period.DAILY); // 取得日線
				// Packed date of the first day of the current month, taken from the device's local
				// Date rather than the market-zone calendar used for daily bars.
				int myDateDatamon=  AppUtil.packDate(
						D.getYear()+1900,
						D.getMonth()+1,
						1);
				if (dataList2.size() > 2) {
					// If the two newest daily bars both fall in this month, the last monthly bar's
					// close is replaced. If only the newest one does, the last bar is dropped as
					// in the daily case. If neither does, nothing changes.
					if (((BarData) dataList2.get(dataList2.size() - 1)).getDate() >= myDateDatamon) {
						if (((BarData) dataList2.get(dataList2.size() - 2)).getDate() >=myDateDatamon) {
							 PriceBar befor = new PriceBar(((BarData) newList.get(newList.size() - 1)).getDate(),
									 ((BarData) newList.get(newList.size() - 1)).getOpen(),
									 ((BarData) newList.get(newList.size() - 1)).getHigh(),
									 ((BarData) newList.get(newList.size() - 1)).getLow(),
									 ((BarData) dataList2.get(dataList2.size() - 1)).getDate()==((BarData) newList.get(newList.size() - 1)).getDate() ?
											 ((BarData) dataList2.get(dataList2.size() - 2)).getClose():
												 ((BarData) dataList2.get(dataList2.size()-1)).getClose(),
									 ((BarData) newList.get(newList.size()- 1)).getVolume());
							
							 Log.e("Dana","月線:填入dataList.get(dataList.size()-2).close()="+ (((BarData) dataList2.get(dataList2.size() - 2)).getClose()));
							 newList.remove(newList.get(newList.size() - 1)); //移除最後一筆日線
							 newList.add(befor);
							 allBarsCp.remove(allBarsCp.get(allBarsCp.size() - 1)); //移除最後一筆
							 allBarsCp.add(befor);
						} else {
							if ((allBarsCp.size() > 0)
									&& (newList.size() > 0)) {
								newList.remove(dataList.get(dataList.size() - 1));
								int index = 0;
								if (newList.size() > 0) {
									index = allBarsCp.indexOf(newList.get(0)) - 1;
								}
								if (index >= 0) {
									newList.add(0, (BarData) allBarsCp.get(index));
								}
							}
						}
					}
				}

			}

		}

		// +++++++ Calculate local highs and lows ++++++++++++

		if (trendlinechart.drawingMode
				|| (ChartActionPanel.chartMode3 == PointSetMode.System_Support && !TabFragment.channelMode)) {
			this.markers.clear();
			ChartActionPanel.trendLineChart.removeInactivePowerLines();
			trendlinechart.drawingMode = false;
		}

		if (this.markers.size() == 0) {
			// When the data fits the visible count, or in channel mode, the search starts at bar
			// 1. Otherwise it starts at the first visible bar: 100 bars with 60 visible gives
			// start = 40.
			int start = (TabFragment.channelMode || (newList.size() <= TabFragment.visibleBarCount)) ? 1
					: newList.size() - TabFragment.visibleBarCount;
			float previous = 0;
			for (int i = start; i < newList.size(); i++) {
				BarData b = (BarData) newList.get(i);

				// For highs the price is the top of the candle body: the close for a rising bar or
				// under invertTrend, otherwise the open. It is rounded to 3 decimals, so 12.34567
				// becomes 12.346.
				float price = (!(b.getClose() > b.getOpen()) && !invertTrend) 
						? Math.round(b.getOpen() * 1000.0F) / 1000.0F
						: Math.round(b.getClose() * 1000.0F) / 1000.0F;
				if (i == start)
					previous = price;

				// The last bar has no bars after it to check, so it becomes a high only if it is
				// above previous.
				if (i == newList.size() - 1) {
					if ((price > previous)) {

						int idxNum = this.dataList.indexOf(b);

						float xPos = ChartActionPanel.getChartZoom()* idxNum;

						float yPos = (b.getClose() > b.getOpen() || invertTrend) ? 
								(float) (height - (height * (b.getClose() - minPrice) / priceRange))
								: (float) (height - (height * (b.getOpen() - minPrice) / priceRange));

						boolean addLine = true;

						// Merge rule for close highs: when the previous accepted high lies within
						// 5 bars of this one (by allBarsCp index), only one of the two is kept. A
						// smaller y is higher on screen, so lastY >= newY means the new bar is at
						// least as high. The old entry is then dropped from all three lists and
						// from the end of markers; otherwise the new bar is discarded.
						if (autoScale == true && potentialHighsIdx.size() != 0
								&& ((((Integer) (potentialHighsIdx.get(potentialHighsIdx
										.size() - 1)))
										+ 5) >= allBarsCp.indexOf(b))) {
							float newY = yPos;
							float lastY = (Float) highYPrices.get(highYPrices
									.size() - 1);

							if (lastY >= newY) { // choose new high point
								potentialHighsIdx.remove(potentialHighsIdx
										.size() - 1); // delete the old one
								potentialHighs.remove(potentialHighs.size() - 1);
								highYPrices.remove(highYPrices.size() - 1);
								this.markers.remove(markers.size() - 1);
								addLine = true;
							} else {
								addLine = false;
							}
						}
						// ------ end of scaling check

						if (addLine == true) {
							potentialHighsIdx.add(allBarsCp.indexOf(b));
							potentialHighs.add(xPos);
							highYPrices.add(yPos);

							LineStyle line = new LineStyle(this);

							line.load(xPos, yPos,
									ChartActionPanel.getChartZoom(),
									Color.YELLOW, idxNum, true, allBarsCp.indexOf(b));
							// A marker is not added twice at the same x. getWidth() is the value
							// the duplicate pass looks up in the x lists and that drawCircle uses
							// as x.
							boolean addMe = true;

								Iterator itr = this.markers.iterator();
								while (itr.hasNext()) {
									LineStyle m = (LineStyle) itr.next();
									if (m.getWidth() == line.getWidth()) {
										addMe = false;
									}
								}
								if (addMe)
									this.markers.add(line);
						}
					}
				} else {
					if ((price > previous)
							|| (i == start)) { //find local high
						int k = 4;
						int kMax = i + k;

						if (newList.size() - 1 - i < k) {
							kMax = newList.size();
						}

						// A local high needs the next three bars all strictly below it; the first
						// bar at or above it ends the search. For i = 10 the loop checks bars 11,
						// 12 and 13 and accepts at j = 13. Near the end kMax becomes the list
						// size, so with 12 bars and i = 10 only bar 11 is checked.
						for (int j = i + 1; j < kMax && j < newList.size(); j++) {
							BarData c = (BarData) newList.get(j);

							float price2 = (c.getClose() > c.getOpen() || invertTrend) ?
									Math.round(c.getClose() * 1000.0F) / 1000.0F
									: Math.round(c.getOpen() * 1000.0F) / 1000.0F;

							if (price2 < price) {
								if (price > price2 && j == kMax - 1) {
									// Local High found!

									int idxNum = this.dataList.indexOf(b);

									float xPos = ChartActionPanel
											.getChartZoom() * idxNum;

									float yPos = (b.getClose() > b.getOpen() || invertTrend) ? 
											(float) (height - (height * (b
											.getClose() - minPrice) / priceRange))
											: (float) (height - (height * (b
													.getOpen() - minPrice) / priceRange));

									boolean addLine = true;
										if (autoScale == true
												&& potentialHighsIdx.size() != 0
												&& ((((Integer) (potentialHighsIdx
														.get(potentialHighsIdx
																.size() - 1)))
														+ 5) >= allBarsCp
														.indexOf(b))) {
											float newY = yPos;
											float lastY = (Float) highYPrices
													.get(highYPrices.size() - 1);

											if (lastY >= newY) { // choose new
																	// high
																	// point
												potentialHighsIdx
														.remove(potentialHighsIdx
																.size() - 1); // delete
																				// the
																				// old
																				// one
												potentialHighs
														.remove(potentialHighs
																.size() - 1);
												highYPrices
														.remove(highYPrices
																.size() - 1);

												this.markers.remove(markers
														.size() - 1);

												addLine = true;
											} else {
												addLine = false;
											}
										}
										//------ end of scaling check
									if (addLine == true) {
										potentialHighsIdx.add(allBarsCp.indexOf(b));
										potentialHighs.add(xPos);
										highYPrices.add(yPos);

										LineStyle line = new LineStyle(this);
										line.load(xPos, yPos,
												ChartActionPanel
														.getChartZoom(),
												Color.YELLOW, idxNum, true, allBarsCp.indexOf(b));
										boolean addMe = true;

											Iterator itr = this.markers
													.iterator();
											while (itr.hasNext()) {
												LineStyle m = (LineStyle) itr
														.next();
												if (m.getWidth() == line
														.getWidth()) {
													addMe = false;
												}
											}
											if (addMe)
												this.markers.add(line);
									}

									// previous changes only when a high is accepted. Later
									// candidates are therefore compared with the last accepted
									// high, not with the bar just before them.
									previous = price;
									break;
								}
							} else {
								// next value is higher.. so skip current max
								// point
								break;
							}
						}
					}
				}
			}

			// Find Local Lows

			for (int i = start; i < newList.size(); i++) {
				BarData b = (BarData) newList.get(i);
				// For lows the price is the bottom of the candle body: the close for a falling bar
				// or under invertTrend, otherwise the open.
				float price = (!(b.getClose() < b.getOpen()) && !invertTrend) ?
						Math.round(b.getOpen() * 1000.0F) / 1000.0F
						: Math.round(b.getClose() * 1000.0F) / 1000.0F;

				if (i == start) {
					previous = price;
				}

				if (i == newList.size() - 1) {
					if ((price < previous)) {
						fillPaint2.setColor(Color.GREEN);
						int idxNum = this.dataList.indexOf(b);

						float xPos = ChartActionPanel.getChartZoom()* idxNum;

						float yPos = (b.getClose() < b.getOpen() || invertTrend) ? 
								(float) (height - (height * (b.getClose() - minPrice) / priceRange)) 
								: (float) (height - (height * (b.getOpen() - minPrice) / priceRange));

						boolean addLine = true;
							if (autoScale == true && potentialLowsIdx.size() != 0
									&& ((((Integer) (potentialLowsIdx
											.get(potentialLowsIdx.size() - 1)))
											+ 5) >= allBarsCp
											.indexOf(b))) {
								float newY = yPos;
								float lastY = (Float) lowYPrices
										.get(lowYPrices.size() - 1);

								if (lastY <= newY) { // choose new low point
									potentialLowsIdx.remove(potentialLowsIdx
											.size() - 1); // delete the old one
									potentialLows
											.remove(potentialLows.size() - 1);
									lowYPrices.remove(lowYPrices.size() - 1);

									this.markers.remove(markers.size() - 1);
									addLine = true;
								} else {
									addLine = false;
								}
							}

						//------ end of scaling check
						if (addLine) {
							potentialLows.add(xPos);
							lowYPrices.add(yPos);
							potentialLowsIdx.add(allBarsCp.indexOf(b));

							LineStyle line = new LineStyle(this);
							line.load(xPos, yPos, ChartActionPanel
									.getChartZoom(), lowColor, idxNum, false, allBarsCp.indexOf(b));
							boolean addMe = true; 

								Iterator itr = this.markers.iterator();
								while (itr.hasNext()) {
									LineStyle m = (LineStyle) itr.next();
									if (m.getWidth() == line.getWidth()) {
										addMe = false;
									}
								}
								if (addMe)
									this.markers.add(line);
						}
						break;

					}

				} else {
					if ((price < previous)
							|| (i == start)) {
						int k = 4;
						int kMax = i + k;

						if (newList.size() - 1 - i < k) {
							kMax = newList.size();
						}

						for (int j = i + 1; j < kMax; j++) {
							if (j >= newList.size()) {
								break;
							}

							BarData c = (BarData) newList.get(j);
							float price2 = (c.getClose() < c.getOpen() || invertTrend) ?
									Math.round(c.getClose() * 1000.0F) / 1000.0F
									: Math.round(c.getOpen() * 1000.0F) / 1000.0F;

							if (price2 > price) {

								if (price < price2 && j == kMax - 1) {
									// Local Low found!
									fillPaint2.setColor(Color.GREEN);
									int idxNum = this.dataList.indexOf(b);

									float xPos = ChartActionPanel
											.getChartZoom() * idxNum;
									
									float yPos = (b.getClose() < b.getOpen() || invertTrend) ? 
											(float) (height - (height * (b
													.getClose() - minPrice) / priceRange))
											: (float) (height - (height * (b
													.getOpen() - minPrice) / priceRange));

									boolean addLine = true;
										if (autoScale == true
												&& potentialLowsIdx.size() != 0
												&& ((((Integer) (potentialLowsIdx
														.get(potentialLowsIdx
																.size() - 1)))
														+ 5) >= allBarsCp
														.indexOf(b))) {
											float newY = yPos;
											float lastY = (Float) lowYPrices
													.get(lowYPrices.size() - 1);

											if (lastY <= newY) { // choose new
																	// low point
												potentialLowsIdx
														.remove(potentialLowsIdx
																.size() - 1); // delete
																				// the
																				// old
																				// one
												potentialLows
														.remove(potentialLows
																.size() - 1);
												lowYPrices
														.remove(lowYPrices
																.size() - 1);
												this.markers.remove(markers
														.size() - 1);

												addLine = true;
											} else {
												addLine = false;
											}
										}
										//------ end of scaling check

									if (addLine) {
										potentialLows.add(xPos);
										lowYPrices.add(yPos);
										potentialLowsIdx.add(allBarsCp.indexOf(b));
										LineStyle line = new LineStyle(this);
										line.load(xPos, yPos,
												ChartActionPanel
														.getChartZoom(),
												lowColor, idxNum,
												false, allBarsCp.indexOf(b));
										boolean addMe = true; 

											Iterator itr = this.markers
													.iterator();
											while (itr.hasNext()) {
												LineStyle m = (LineStyle) itr
														.next();
												if (m.getWidth() == line
														.getWidth()) {
													addMe = false;
												}
											}
											if (addMe)
												this.markers.add(line);
									}
									previous = price;
									break;
								}
							} else {
								// next value is lower.. so skip current low
								// point
								break;
							}
						}
					}
				}
			}

			// Find Second High

			for (int i = newList.size() - 1; i >= start; i--) {
				BarData b = (BarData) newList.get(i);
				float price = (!(b.getClose() > b.getOpen()) && !invertTrend) ?
						Math.round(b.getOpen() * 1000.0F) / 1000.0F
						: Math.round(b.getClose() * 1000.0F) / 1000.0F;

				if (i == newList.size() - 1) {
					previous = price;
				}

				if ((price > previous)
						|| (i == newList.size() - 1)) {
					int k = 4;
					int kMax = i - k;

					if (i - k < start - 1) {
						kMax = start - 1;
					}

					// Backward pass: each candidate is checked against the three bars before it.
					// kMax is clamped to start - 1, and bar 0 is never examined. For i = 20 and
					// start = 1 the loop checks 19, 18 and 17 and accepts at j = 17.
					for (int j = i - 1; j > kMax; j--) {
						if (j <= 0) {
							break;
						}

						BarData c = (BarData) newList.get(j);
						float price2 = (c.getClose() > c.getOpen() || invertTrend) ?
								Math.round(c.getClose() * 1000.0F) / 1000.0F
								: Math.round(c.getOpen() * 1000.0F) / 1000.0F;
						if (price2 < price) {

							if (price > price2 && j == kMax + 1) {
								// Local High found!
								fillPaint2.setColor(Color.YELLOW);
								int idxNum = this.dataList.indexOf(b);

								float xPos = ChartActionPanel.getChartZoom()* idxNum;

								float yPos = (b.getClose() > b.getOpen() || invertTrend) ? 
										(float) (height - (height * (b
										.getClose() - minPrice) / priceRange))
										: (float) (height - (height * (b
												.getOpen() - minPrice) / priceRange));

								boolean addLine = true;
									// Indices fall as this pass moves left, so "within 5 bars" is
									// tested as lastIndex - 5 <= current index, the mirror of the
									// forward test.
									if (autoScale == true
											&& potentialHighsIdx2.size() != 0
											&& ((((Integer) (potentialHighsIdx2
													.get(potentialHighsIdx2
															.size() - 1)))
													- 5) <= allBarsCp
													.indexOf(b))) {
										float newY = yPos;
										float lastY = (Float) highYPrices2
												.get(highYPrices2.size() - 1);

										if (lastY >= newY) { // choose new high
																// point
											potentialHighsIdx2
													.remove(potentialHighsIdx2
															.size() - 1); // delete
																			// the
																			// old
																			// one
											potentialHighs2
													.remove(potentialHighs2
															.size() - 1);
											highYPrices2.remove(highYPrices2
													.size() - 1);
											this.markers
													.remove(markers.size() - 1);
											addLine = true;
										} else {
											addLine = false;
										}
									}
								//------ end of scaling check

								if (addLine) {
									potentialHighsIdx2.add(allBarsCp.indexOf(b));
									potentialHighs2.add(xPos);
									highYPrices2.add(yPos);
									LineStyle line = new LineStyle(this);
									line.load(xPos, yPos, ChartActionPanel
											.getChartZoom(), Color.YELLOW,
											idxNum, true, allBarsCp.indexOf(b));
									boolean addMe = true; 

										Iterator itr = this.markers.iterator();
										while (itr.hasNext()) {
											LineStyle m = (LineStyle) itr
													.next();
											if (m.getWidth() == line.getWidth()) {
												addMe = false;
											}
										}
										if (addMe)
											this.markers.add(line);
								}
								previous = price;

								break;
							}
						} else {
							// previous value is higher.. so skip current high point
							break;
						}
					}
				}
			}

			// Find Second Low

			for (int i = newList.size() - 1; i >= start; i--) {
				BarData b = (BarData) newList.get(i);
				float price = (!(b.getClose() < b.getOpen()) && !invertTrend) ?
						Math.round(b.getOpen() * 1000.0F) / 1000.0F
						: Math.round(b.getClose() * 1000.0F) / 1000.0F;

				if (i == newList.size() - 1) {
					previous = price;
				}

				if ((price < previous)
						|| (i == newList.size() - 1)) {
					int k = 4;
					int kMax = i - k;

					if (i - k < start - 1) {
						kMax = start - 1;
					}

					for (int j = i - 1; j > kMax; j--) {
						if (j <= 0) {
							break;
						}
						BarData c = (BarData) newList.get(j);
						float price2 = (c.getClose() < c.getOpen() || invertTrend) ? 
								Math.round(c.getClose() * 1000.0F) / 1000.0F
								: Math.round(c.getOpen() * 1000.0F) / 1000.0F;
						if (price2 > price) {

							if (price < price2 && j == kMax + 1) {
								// Local Low found!
								fillPaint2.setColor(Color.GREEN);
								int idxNum = this.dataList.indexOf(b);

								float xPos = ChartActionPanel.getChartZoom()* idxNum;

								float yPos = (b.getClose() < b.getOpen() || invertTrend) ? 
										(float) (height - (height * (b
										.getClose() - minPrice) / priceRange))
										: (float) (height - (height * (b
												.getOpen() - minPrice) / priceRange));

								boolean addLine = true;
									if (autoScale == true
											&& potentialLowsIdx2.size() != 0
											&& ((((Integer) (potentialLowsIdx2
													.get(potentialLowsIdx2
															.size() - 1)))
													- 5) <= allBarsCp
													.indexOf(b))) {
										float newY = yPos;
										float lastY = (Float) lowYPrices2
												.get(lowYPrices2.size() - 1);

										if (lastY <= newY) { // choose new
																// low point
											potentialLowsIdx2
													.remove(potentialLowsIdx2
															.size() - 1); // delete
																			// the
																			// old
																			// one
											potentialLows2
													.remove(potentialLows2
															.size() - 1);
											lowYPrices2.remove(lowYPrices2
													.size() - 1);
											this.markers
													.remove(markers.size() - 1);

											addLine = true;
										} else {
											addLine = false;
										}
									}

								//------ end of scaling check
								if (addLine) {
									potentialLows2.add(xPos);
									lowYPrices2.add(yPos);
									potentialLowsIdx2.add(allBarsCp.indexOf(b));
									LineStyle line = new LineStyle(this);
									line.load(xPos, yPos, ChartActionPanel
											.getChartZoom(), lowColor,
											idxNum, false, allBarsCp.indexOf(b));
									boolean addMe = true;

										Iterator itr = this.markers.iterator();
										while (itr.hasNext()) {
											LineStyle m = (LineStyle) itr
													.next();
											if (m.getWidth() == line.getWidth()) {
												addMe = false;
											}
										}
										if (addMe)
											this.markers.add(line);

								}
								previous = price;

								break;
							}
						} else {
							// previous value is lower.. so skip current low point
							break;
						}
					}
				}
			}
			// Backward-pass results are appended after the forward ones. The same bar can appear
			// twice in the lists until the duplicate pass.
			potentialHighs.addAll(potentialHighs2);
			highYPrices.addAll(highYPrices2);
			potentialHighsIdx.addAll(potentialHighsIdx2);

			potentialLows.addAll(potentialLows2);
			lowYPrices.addAll(lowYPrices2);
			potentialLowsIdx.addAll(potentialLowsIdx2);

			// ++++++++++ Check if last point belongs to same trend ++++++++++++
			if (newList.size() > 10) {
				
				// The middle of the visible window is the reference bar. With visibleBarCount 60
				// and start 40 it is newList index 70. If that index is past the list, the return
				// below leaves drawPoints entirely, so nothing is drawn or traced this frame.
				if ((TabFragment.visibleBarCount / 2) + start < newList.size()) {
				int indx = allBarsCp.indexOf(newList.get(
						(TabFragment.visibleBarCount / 2) + start));
	
					boolean highCode = false;
					boolean lowCode = false;
	
					// lowCode is set when any high lies after the middle, and highCode when one
					// lies before it. If no high falls after the middle, the last bar is added as
					// a high; if none falls before it, the first visible bar is added. The low
					// loop below uses the flags the other way round.
					for (Integer n : (List<Integer>) potentialHighsIdx) {
						if (n > indx) {
								lowCode = true;
								continue;
						} else if (n < indx) {
								highCode = true;
						}
					}
	
					if (lowCode == false) { // add last point
						BarData b = (BarData) newList.get(newList
								.size() - 1);
						int idxNum = newList.indexOf(b);
						float xPos = ChartActionPanel.getChartZoom()* idxNum;
						float yPos = 0;
						if (b.getClose() > b.getOpen()) {
							yPos = (float) (height - (height * (b
									.getClose() - minPrice) / priceRange));
						} else {
							yPos = (float) (height - (height * (b
									.getOpen() - minPrice) / priceRange));
						}
	
						potentialHighs.add(xPos);
						highYPrices.add(yPos);
						potentialHighsIdx.add(allBarsCp.indexOf(b));
	
						LineStyle line = new LineStyle(this);
						line.load(xPos, yPos, ChartActionPanel
								.getChartZoom(), Color.YELLOW, idxNum, true, allBarsCp.indexOf(b));
						boolean addMe = true;
						Iterator itr = this.markers.iterator();
						while (itr.hasNext()) {
							LineStyle m = (LineStyle) itr
									.next();
							// Here a marker counts as a duplicate only when both its x (getWidth)
							// and its y (getDashLength) match.
							if (m.getWidth() == line.getWidth()
									&& m.getDashLength() == line
											.getDashLength()) {
								addMe = false;
							}
						}
						if (addMe)
							this.markers.add(line);
					}
	
					if (highCode == false) { // add first point
						BarData b = (BarData) newList.get(start);
						int idxNum = newList.indexOf(b);
						float xPos = ChartActionPanel.getChartZoom()* idxNum;
						float yPos = 0;
						if (b.getClose() > b.getOpen()) {
							yPos = (float) (height - (height * (b
									.getClose() - minPrice) / priceRange));
						} else {
							yPos = (float) (height - (height * (b
									.getOpen() - minPrice) / priceRange));
						}
	
						potentialHighs.add(xPos);
						highYPrices.add(yPos);
						potentialHighsIdx.add(allBarsCp.indexOf(b));
	
						LineStyle line = new LineStyle(this);
						line.load(xPos, yPos, ChartActionPanel
								.getChartZoom(), Color.YELLOW, idxNum, true, allBarsCp.indexOf(b));
						boolean addMe = true;
						Iterator itr = this.markers.iterator();
						while (itr.hasNext()) {
							LineStyle m = (LineStyle) itr
									.next();
							if (m.getWidth() == line.getWidth()
									&& m.getDashLength() == line
											.getDashLength()) {
								addMe = false;
							}
						}
						if (addMe)
							this.markers.add(line);
					}
	
					lowCode = false;
					highCode = false;
	
					for (Integer n : (List<Integer>) potentialLowsIdx) {
						if (n > indx) {
								highCode = true;
								continue;
						} else if (n < indx) {
								lowCode = true;
						}
					}
	
					if (highCode == false) { // add last point
						BarData b = (BarData) newList.get(newList
								.size() - 1);
						int idxNum = newList.indexOf(b);
	
						float xPos = ChartActionPanel.getChartZoom()* idxNum;
	
						float yPos = 0;
						if (b.getClose() < b.getOpen()) {
							yPos = (float) (height - (height * (b
									.getClose() - minPrice) / priceRange));
						} else {
							yPos = (float) (height - (height * (b
									.getOpen() - minPrice) / priceRange));
						}
	
						potentialLows.add(xPos);
						lowYPrices.add(yPos);
						potentialLowsIdx.add(allBarsCp.indexOf(b));
	
						LineStyle line = new LineStyle(this);
						line.load(xPos, yPos, ChartActionPanel
								.getChartZoom(), lowColor, idxNum, false, allBarsCp.indexOf(b));
						boolean addMe = true;
						Iterator itr = this.markers.iterator();
						while (itr.hasNext()) {
							LineStyle m = (LineStyle) itr
									.next();
							if (m.getWidth() == line.getWidth()
									&& m.getDashLength() == line
											.getDashLength()) {
								addMe = false;
							}
						}
						if (addMe)
							this.markers.add(line);
					}
	
					if (lowCode == false) { // add first point
						BarData b = (BarData) newList.get(start);
						int idxNum = newList.indexOf(b);
						float xPos = ChartActionPanel.getChartZoom()* idxNum;
	
						float yPos = 0;
						if (b.getClose() < b.getOpen()) {
							yPos = (float) (height - (height * (b
									.getClose() - minPrice) / priceRange));
						} else {
							yPos = (float) (height - (height * (b
									.getOpen() - minPrice) / priceRange));
						}
	
						potentialLows.add(xPos);
						lowYPrices.add(yPos);
						potentialLowsIdx.add(allBarsCp.indexOf(b));
	
						LineStyle line = new LineStyle(this);
						line.load(xPos, yPos, ChartActionPanel
								.getChartZoom(), lowColor, idxNum, false, allBarsCp.indexOf(b));
						boolean addMe = true;
						Iterator itr = this.markers.iterator();
						while (itr.hasNext()) {
							LineStyle m = (LineStyle) itr
									.next();
							if (m.getWidth() == line.getWidth()
									&& m.getDashLength() == line
											.getDashLength()) {
								addMe = false;
							}
						}
						if (addMe)
							this.markers.add(line);
					}
				} else {
					return;
				}
			}// end of last point check

		} else {
			potentialLowsIdx = emptyLowsIdx;
			lowYPrices = emptyLowYPrices;
			potentialLows = emptyLows;
			potentialHighsIdx = emptyHighsIdx;
			highYPrices = emptyHighYPrices;
			potentialHighs = emptyHighs;

		}

		List newPointX = null;
		if (removeDuplicatePoints == true) {
			newPointX = new ArrayList(this.markers);
			List tmpX = new ArrayList(newPointX);
			// Pairwise pass over the markers. Two markers whose getDashLength values, rounded to 2
			// decimals, are equal and whose levels differ by at most 5 are treated as one. The
			// marker with the larger level is removed. Its x, y and index entries are removed from
			// the high lists when isVisible() is true, and from the low lists otherwise.
			for (int j = 0; j < tmpX.size() - 1; j++) {
				for (int k = j + 1; k < tmpX.size(); k++) {
					float xPx = ((LineStyle) tmpX.get(j)).getDashLength();
					float x3Px = ((LineStyle) tmpX.get(k)).getDashLength();

					float kPx = (float) (Math.round(xPx * 100.0) / 100.0);
					float k3Px = (float) (Math.round(x3Px * 100.0) / 100.0);

					float yPrice = (float) -(((ChartActionPanel.mainChart.maxPrice - ChartActionPanel.mainChart.minPrice)
							* kPx / (ChartActionPanel.mainChart.getHeight() - 16)) - ChartActionPanel.mainChart.maxPrice);
					float y3Price = (float) -(((ChartActionPanel.mainChart.maxPrice - ChartActionPanel.mainChart.minPrice)
							* k3Px / (ChartActionPanel.mainChart.getHeight() - 16)) - ChartActionPanel.mainChart.maxPrice);

					if (kPx == k3Px) {
						int kPxRank = ((LineStyle) tmpX.get(j)).getLevel();
						int k3PxRank = ((LineStyle) tmpX.get(k)).getLevel();

						int RankTherhold = 5;
						if (Math.abs(kPxRank - k3PxRank) <= RankTherhold) {
							if (kPxRank > k3PxRank) {
								// remove j
								LineStyle lX = (LineStyle) newPointX.get(j);

								if (lX.isVisible()) {
									potentialHighs.remove(potentialHighs.indexOf(lX
											.getWidth()));
									highYPrices.remove(highYPrices.indexOf(lX
											.getDashLength()));
									potentialHighsIdx.remove(potentialHighsIdx.indexOf(lX
											.getLineStyle()));
								} else {
									potentialLows.remove(potentialLows.indexOf(lX
											.getWidth()));
									lowYPrices.remove(lowYPrices.indexOf(lX
											.getDashLength()));
									potentialLowsIdx.remove(potentialLowsIdx.indexOf(lX
											.getLineStyle()));

								}
								newPointX.remove(j);

							} else {
								// remove k
								LineStyle lX = (LineStyle) newPointX.get(k);
								if (lX.isVisible()) {
									potentialHighs.remove(potentialHighs.indexOf(lX
											.getWidth()));
									highYPrices.remove(highYPrices.indexOf(lX
											.getDashLength()));
									potentialHighsIdx.remove(potentialHighsIdx.indexOf(lX
											.getLineStyle()));
								} else {
									potentialLows.remove(potentialLows.indexOf(lX
											.getWidth()));
									lowYPrices.remove(lowYPrices.indexOf(lX
											.getDashLength()));
									potentialLowsIdx.remove(potentialLowsIdx.indexOf(lX
											.getLineStyle()));

								}
								newPointX.remove(k);
							}
						}
					}
				}
			}
		}

		this.markers = new ArrayList(newPointX);

		if (ChartActionPanel.chartMode3 == PointSetMode.SetHighLowPoint
				&& trendlinechart.chartEnabled) {
			if (trendlinechart.drawMode) {
				boolean isToHigh = true;
				boolean isToLow = true;
				// Any extended trend line hides the high markers, and any non-extended one hides
				// the low markers. Once lines of both kinds exist, no circles are drawn.
				for (int i = 0; i < ChartActionPanel.trendLineChart.lines.size(); i++) {
					if (((TrendLine) ChartActionPanel.trendLineChart.lines.get(i))
							.isExtended())
						isToHigh = false;
					else if (!((TrendLine) ChartActionPanel.trendLineChart.lines.get(i))
							.isExtended())
						isToLow = false;
				}

				List ptsX2 = new ArrayList(this.markers);

				for (int i = 0; i < this.markers.size(); i++) {
					LineStyle lz = (LineStyle) this.markers.get(i);
					if (isToHigh == false && lz.isVisible()) {
						ptsX2.remove(lz);
					} else if (isToLow == false && !lz.isVisible()) {
						ptsX2.remove(lz);
					}

				}
				this.markers = new ArrayList(ptsX2);

				Iterator itr = this.markers.iterator();
				while (itr.hasNext()) {
					LineStyle m = (LineStyle) itr.next();

					if (m.isSelected()) {
						fillPaint2.setColor(Color.BLACK);
					} else {
						fillPaint2.setColor(m.getColor());
					}
					// Each marker is drawn twice: first filled, then outlined by strokePaint in
					// black. The x is shifted by leftPadding and half a bar width so the circle is
					// centred on its bar.
					canvas.drawCircle(m.getWidth() + leftPadding + halfBarWidth,
							m.getDashLength(), m.getSpacing(), fillPaint2);
					canvas.drawCircle(m.getWidth() + leftPadding + halfBarWidth,
							m.getDashLength(), m.getSpacing(), strokePaint);
				}
			}
		}

		// When the trend line has changed, markers and pending lines are cleared and the view is
		// invalidated. Segment building is skipped this frame, and markers are recomputed on the
		// next draw because the list is empty.
		if (hasTrendLineChanged()) {
			this.markers.clear();
			if (ChartActionPanel.chartMode3 == PointSetMode.System_Support) {
				ChartActionPanel.trendLineChart.lines.clear();
			}
			ChartActionPanel.trendLineChart.pendingLines.clear();
			this.invalidate();
			Log.e("Rowan", "clearcircle");
		} else {

		Period p = chart.getPeriod();

		// Trend segments are not built for 5, 15 or 30 minute periods.
		if ((p != Period.MINUTE_5) && (p != Period.MINUTE_15)
				&& (p != Period.MINUTE_30)) {

			if (ChartActionPanel.chartMode3 == PointSetMode.System_Support) {

				// Segments are built only when there are at least two highs and two lows. The
				// candidate lists are then cleared and refilled with at most two endpoints each:
				// x4/y4/row first, then x3/y3/column.
				if (potentialHighsIdx.size() > 1 && potentialLowsIdx.size() > 1
						&& dashedLines) {
					ArrayList hi = buildTrendSegments(potentialHighs,
							highYPrices, potentialHighsIdx, dataList, true);
					ArrayList lo = buildTrendSegments(potentialLows,
							lowYPrices, potentialLowsIdx, dataList, false);
					Collections.sort(hi, new TrendLineComparator(this));
					Collections.sort(lo, new TrendLineComparator(this));
					ArrayList X = null;
					if (hi.size() != 0 && lo.size() != 0) {
						X = findIntersectingPair(hi, lo, false);
					}

					potentialHighs.clear();
					highYPrices.clear();
					potentialHighsIdx.clear();
					potentialLows.clear();
					lowYPrices.clear();
					potentialLowsIdx.clear();

					List dashLines = X;
					// ---- Create two trend lines ---------
					if (dashLines != null) {
						TrendLine m = (TrendLine) dashLines.get(0);
						TrendLine m2 = (TrendLine) dashLines.get(1);

						potentialHighs.add(m.getX4());
						highYPrices.add(m.getY4());
						potentialHighsIdx.add(m.getRow());

						potentialHighs.add(m.getX3());
						highYPrices.add(m.getY3());
						potentialHighsIdx.add(m.getColumn());

						potentialLows.add(m2.getX4());
						lowYPrices.add(m2.getY4());
						potentialLowsIdx.add(m2.getRow());

						potentialLows.add(m2.getX3());
						lowYPrices.add(m2.getY3());
						potentialLowsIdx.add(m2.getColumn());
					} else {
						// ---- Create one trend line --------     ---------  

						if ((hi.size() > 0) && (lo.size() > 0)) {
							TrendLine top = (TrendLine) hi.get(0);
							TrendLine bot = (TrendLine) lo.get(0);
							if (top.getY2() <= bot.getY2()) {

								potentialHighs.add(top.getX4());
								highYPrices.add(top.getY4());
								potentialHighsIdx.add(top.getRow());

								potentialHighs.add(top.getX3());
								highYPrices.add(top.getY3());
								potentialHighsIdx.add(top.getColumn());
							} else {

								potentialLows.add(bot.getX4());
								lowYPrices.add(bot.getY4());
								potentialLowsIdx.add(bot.getRow());

								potentialLows.add(bot.getX3());
								lowYPrices.add(bot.getY3());
								potentialLowsIdx.add(bot.getColumn());
							}
						} else if (hi.size() > 0) {
							TrendLine top = (TrendLine) hi.get(0);
							potentialHighs.add(top.getX4());
							highYPrices.add(top.getY4());
							potentialHighsIdx.add(top.getRow());

							potentialHighs.add(top.getX3());
							highYPrices.add(top.getY3());
							potentialHighsIdx.add(top.getColumn());

						} else if (lo.size() > 0) {
							TrendLine bot = (TrendLine) lo.get(0);
							potentialLows.add(bot.getX4());
							lowYPrices.add(bot.getY4());
							potentialLowsIdx.add(bot.getRow());

							potentialLows.add(bot.getX3());
							lowYPrices.add(bot.getY3());
							potentialLowsIdx.add(bot.getColumn());
						}
					}
				}

				// computeTrendPower is called only when a side still holds at least two points.
				if (potentialHighsIdx.size() > 1) {
					ChartActionPanel.trendLineChart.computeTrendPower(0,
							potentialHighs, highYPrices, potentialHighsIdx,
							newList);
				}

				if (potentialLowsIdx.size() > 1) {
					ChartActionPanel.trendLineChart.computeTrendPower(3,
							potentialLows, lowYPrices, potentialLowsIdx,
							newList);
				}
			}
		}
	}

	}

}
