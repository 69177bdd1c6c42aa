/*
 * Routes every click on the chart screen's buttons, by view id, to one handler: period changes, an
 * interval dialog, a comparison toggle, up/down selection, paint and eraser toggles, bar-size
 * steps, period-type cycling, favorites, the moving-average overlay and trend-line actions. Most
 * state is shared through static fields of ChartActionPanel, TabFragment and trendlinechart, plus
 * the host panel's own fields. Each handler flips those flags and then asks the charts or the host
 * to redraw or refresh. After the chosen handler, the stored period is read back from
 * PreferenceStore to decide whether the alert button is enabled. The interval dialog passes the
 * picked row to TimeLineListener, which reaches the same host through this listener.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.ui.chart.Chart;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.CommodityUpDownView;
import com.quadetec.android.quadetec.ui.util.ListDialogBuilder;
import com.quadetec.android.quadetec.ui.watchlist.WatchlistItem;
import com.quadetec.android.quadetec.ui.watchlist.WiselyNotifySetting;
import com.quadetec.android.resources.DrawableResources;
import com.quadetec.android.resources.ResourceIds;
import com.quadetec.android.resources.ResourceIds2;
import com.quadetec.android.resources.StringIds;

import java.util.Iterator;

/**
 * One instance serves many buttons, so any button that gets this listener must have an id handled
 * below; an unknown id falls through to the last checks and only reaches the final alert-button
 * step.
 */
public class ChartClickListener implements View.OnClickListener {
	/**
	 * Package-visible so TimeLineListener can call the same panel through its owner field.
	 */
	final ChartActionPanel host;

	public ChartClickListener(ChartActionPanel panel) {
		this.host = panel;
	}

	@Override
	public void onClick(View view) {
		SharedPreferences preferenceStore;
		Period storedPeriod;
		// Each test is an "is not" check, so a button's handler sits in the else of its test and
		// the handlers appear in reverse order; the day-chart handler is at the very end. Portrait
		// ids and their _land twins share one handler.
		int i = view.getId();
		if (i != ResourceIds2.ta_daychart
				&& i != ResourceIds2.trend_daychart_land) {
			if (i != ResourceIds2.ta_weekchart
					&& i != ResourceIds2.trend_weekchart_land) {
				if (i != ResourceIds2.ta_monthchart
						&& i != ResourceIds2.trend_monthchart_land) {
					if (i != ResourceIds2.ta_cutchart
							&& i != ResourceIds2.trend_cutchart_land) {
						if (i != ResourceIds2.ta_ib_multchart) {
							if (i != ResourceIds2.communuty_up_button_tachart
									&& i != ResourceIds2.communuty_up_button_tachart_action
									&& i != ResourceIds2.trend_communuty_up_button_land) {
								if (i != ResourceIds2.communuty_down_button_tachart
										&& i != ResourceIds2.communuty_down_button_tachart_action
										&& i != ResourceIds2.trend_communuty_down_button_land) {
									if (i != ResourceIds2.ta_ib_paint
											&& i != ResourceIds2.trend_ib_paint_land) {
										if (i != ResourceIds2.ta_ib_easer
												&& i != ResourceIds2.trend_ib_easer_land) {
											if (i != ResourceIds2.ib_deduse
													&& i != ResourceIds2.trend_ib_deduse_land) {
												if (i != ResourceIds2.ib_reduce
														&& i != ResourceIds2.trend_ib_reduce_land) {
													if (i != ResourceIds2.ta_field
															&& i != ResourceIds2.trend_field_land
															&& i != ResourceIds2.trend_field_pattern_land) {
														if (i != ResourceIds2.ib_greyHeart
																&& i != ResourceIds2.ib_redHeart) {
															// Toggles the moving-average overlay. Deselecting
															// falls back to MainIndicatorType.DEFAULT.
															if (i == ResourceIds2.ta_ma_btn) {
																MainIndicatorType indicatorType;
																if (this.host.maButton
																		.isSelected()) {
																	this.host.maButton
																			.setSelected(false);
																	indicatorType = MainIndicatorType.DEFAULT;
																} else {
																	this.host.maButton
																			.setSelected(true);
																	indicatorType = MainIndicatorType.MOVING_AVERAGE;
																	// Selecting the overlay also clears isAutoFit while
																	// chartEnabled is set; deselecting leaves isAutoFit
																	// alone.
																	if (trendlinechart.chartEnabled == true) {
																		trendlinechart.isAutoFit = false;
																	}
																}
																// The button state has already flipped at this
																// point, but the chart redraws, refreshes values and
																// reloads lines only when setIndicator returns true.
																if (ChartActionPanel.mainChart
																		.setIndicator(indicatorType)) {
																	ChartActionPanel.mainChart
																			.setRedraw(true);
																	ChartActionPanel.mainChart
																			.refreshValues();
																	ChartActionPanel.mainChart
																			.loadFakeLines();
																}
															} else {
																// Keeps host.iconView and TabFragment.trendLineIcon
																// selected together. Turning on also enables
																// drawing, deselects both eraser buttons and clears
																// chartEnabled; turning off hides and redraws the
																// lines.
																if (i == ResourceIds2.trend_showtrendline_land) {
																	if (this.host.iconView
																			.isSelected()) {
																		this.host.iconView
																				.setSelected(false);
																		TabFragment.trendLineIcon
																				.setSelected(false);
																		this.host.isSelected = false;
																		ChartActionPanel.trendLineChart
																				.hideTrendLines();
																		ChartActionPanel.trendLineChart
																				.redrawLines();
																		ChartActionPanel.mainChart
																				.invalidate();
																	} else {
																		this.host.iconView
																				.setSelected(true);
																		TabFragment.trendLineIcon
																				.setSelected(true);
																		ChartActionPanel.pointSetMode = PointSetMode
																				.fromIndex(1);
																		this.host.isSelected = true;
																		trendlinechart.drawingEnabled = true;
																		ChartActionPanel.eraserButtonTrend
																				.setSelected(false);
																		this.host.eraserButtonSmall
																				.setSelected(false);
																		trendlinechart.chartEnabled = false;
																		ChartActionPanel.mainChart
																				.invalidate();
																	}
																} else if (i == ResourceIds2.trend_action_finish_btn) {
																	ChartActionPanel.trendLineChart.markers
																			.clear();
																	ChartActionPanel.pointSetMode = PointSetMode.System_Support;
																	ChartActionPanel.trendLineChart
																			.updateDefaultLines();
																	this.host.finishButton
																			.setVisibility(8);
																	this.host
																			.setButtonsEnabled(true);
																	this.host
																			.showActionPanel();
																	this.host.container
																			.setVisibility(0);
																	this.host.actionMessage
																			.setText(this.host.activity
																					.getString(StringIds.Q98K_LBCS_channel_trendline_finish));
																	ChartActionPanel.trendLineChart
																			.refreshChart();
																	ChartActionPanel.trendLineChart
																			.redrawLines();
																} else if (i == ResourceIds2.trend_ib_setting_land) {
																	int value = this.host.activity
																			.getSharedPreferences(
																					"q98_action_plan",
																					0)
																			.getBoolean(
																					"BtnMoreDown",
																					true) ? (((WatchlistItem) WiselyNotifySetting.itemMap
																			.get(PortfolioManager
																					.getSelectedSymbol())))
																			.getLongChannel()
																			: (((WatchlistItem) WiselyNotifySetting.itemMap
																					.get(PortfolioManager
																							.getSelectedSymbol())))
																					.getShortChannel();
																	// The action mode is set before either dialog opens.
																	// A channel of -1 leads to the channel dialog; any
																	// other value leads to the clear dialog.
																	ChartActionPanel.actionMode = TrendLineAction.Action_Default_Line;
																	if (value == -1) {
																		this.host.showChannelDialog();
																	} else {
																		this.host.showClearDialog();
																	}
																}
															}
														} else if (!this.host
																.isFavorite(this.host.currentStock
																		.getCode())) {
															this.host
																	.markFavorite(this.host.currentStock
																			.getCode());
														}
													} else {
														int period;
														this.host.tabFragment
																.refreshChartButtons();
														period = this.host
																.getPeriodType();
														// Cycles the period type and swaps the two button
														// images. Tracing it: 0 becomes 1, with the "mid"
														// image on the field button; 1 becomes 0, with the
														// "max" image. The main button shows "two" or "one"
														// in trend mode and "mid" otherwise.
														if (period == 0) {
															this.host.fieldButton
																	.setImageDrawable(this.host.activity
																			.getResources()
																			.getDrawable(
																					DrawableResources.row_button_mid));
															if (Quadetec
																	.isTrend()) {
																ChartActionPanel.mainImageButton
																		.setImageDrawable(this.host.activity
																				.getResources()
																				.getDrawable(
																						DrawableResources.row_button_two));
																period = 1;
															} else {
																ChartActionPanel.mainImageButton
																		.setImageDrawable(this.host.activity
																				.getResources()
																				.getDrawable(
																						DrawableResources.row_button_mid));
																period = 1;
															}
														} else {
															period--;
															this.host.fieldButton
																	.setImageDrawable(this.host.activity
																			.getResources()
																			.getDrawable(
																					DrawableResources.row_button_max));
															if (Quadetec
																	.isTrend()) {
																ChartActionPanel.mainImageButton
																		.setImageDrawable(this.host.activity
																				.getResources()
																				.getDrawable(
																						DrawableResources.row_button_one));
															} else {
																ChartActionPanel.mainImageButton
																		.setImageDrawable(this.host.activity
																				.getResources()
																				.getDrawable(
																						DrawableResources.row_button_mid));
															}
														}
														this.host
																.setPeriodType(period);
														// The new type is stored before the layout is
														// rebuilt.
														this.host.refreshChartLayout();
														// A null period is replaced by DAILY, so applyPeriod
														// never receives null.
														if (TabFragment.chartPeriod == null) {
															TabFragment.chartPeriod = Period.DAILY;
														}
														this.host.tabFragment
																.applyPeriod(TabFragment.chartPeriod);
														// The layoutChanged flag is raised before
														// redrawLines is called.
														trendlinechart.layoutChanged = true;
														ChartActionPanel.trendLineChart
																.redrawLines();
													}
												} else {
													// This handler matches the ib_deduse handler below
													// except for the first argument to computeBarSize:
													// false here, true there.
													trendlinechart.drawingEnabled = false;
													// In per-stock mode, when points are being set for
													// highs and lows and no line exists yet, drawingMode
													// is switched on.
													if (TabFragment.perStockSettings == true
															&& ChartActionPanel.pointSetMode == PointSetMode.SetHighLowPoint
															&& ChartActionPanel.trendLineChart.lines
																	.size() == 0) {
														trendlinechart.drawingMode = true;
													}
													// lastTapTime is stamped on every tap, but the work
													// runs only when more than 80 ms have passed since
													// the last handled tap finished. For example, with a
													// tap handled at 1000 ms, a tap at 1050 ms is
													// ignored (50 ms) and one at 1100 ms runs (100 ms).
													TabFragment.lastTapTime = System
															.currentTimeMillis();
													if (TabFragment.lastTapTime
															- TabFragment.lastHandledTime > 80L) {
														ChartActionPanel.crossEnabled = false;
														if (trendlinechart.chartEnabled == true) {
															trendlinechart.isAutoFit = false;
														}
														Log.e("chartdebug", "ib_reduce");
														// zooming is true only while updateQuote runs.
														// lastHandledTime is taken after it returns, so the
														// time spent updating counts toward the 80 ms gap.
														ChartActionPanel.zooming = true;
														this.host
																.updateQuote(
																		TabFragment
																				.computeBarSize(
																						false,
																						MainContentChart
																								.getScrollViewWidth()),
																		false);
														ChartActionPanel.zooming = false;
														TabFragment.lastHandledTime = System
																.currentTimeMillis();
													}
												}
											} else {
												// Same steps as the ib_reduce handler above, but
												// computeBarSize gets true.
												trendlinechart.drawingEnabled = false;
												if (TabFragment.perStockSettings == true
														&& ChartActionPanel.pointSetMode == PointSetMode.SetHighLowPoint
														&& ChartActionPanel.trendLineChart.lines
																.size() == 0) {
													trendlinechart.drawingMode = true;
												}
												TabFragment.lastTapTime = System
														.currentTimeMillis();
												if (TabFragment.lastTapTime
														- TabFragment.lastHandledTime > 80L) {
													ChartActionPanel.crossEnabled = false;
													if (trendlinechart.chartEnabled == true) {
														trendlinechart.isAutoFit = false;
													}
													Log.e("chartdebug", "ib_deduse");
													ChartActionPanel.zooming = true;
													this.host
															.updateQuote(
																	TabFragment
																			.computeBarSize(
																					true,
																					MainContentChart
																							.getScrollViewWidth()),
																	false);
													ChartActionPanel.zooming = false;
													TabFragment.lastHandledTime = System
															.currentTimeMillis();
												}
											}
										} else {
											// In per-stock mode the tap simply toggles deleteMode.
											// Turning it off dims actionButtonThree; turning it on
											// erases trend lines outside the free edition.
											if (TabFragment.perStockSettings == true) {
												if (trendlinechart.deleteMode == true) {
													trendlinechart.deleteMode = false;
													this.host.actionButtonThree
															.setAlpha(150);
												} else {
													trendlinechart.deleteMode = true;
													if (Quadetec
															.isFreeEdition() == false) {
														this.host.eraseTrendlines();
													}
												}
											} else if (trendlinechart.chartEnabled == true) {
												trendlinechart.deleteMode = true;
												trendlinechart.chartEnabled = false;
												trendlinechart.drawMode = false;
												// mainChart.setRedraw gets true only if some line's
												// source differs from TrendPower_Line. For example,
												// [TrendPower_Line, Trend_Line] gives true, while an
												// empty list or only TrendPower_Line lines gives
												// false.
												Iterator iterator = ChartActionPanel.trendLineChart.lines
														.iterator();
												boolean hasOtherLines = false;
												while (iterator.hasNext()) {
													TrendLine trendLine = (TrendLine) iterator
															.next();
													Log.e("chartdebug",
															"line"
																	+ trendLine
																			.getSource());
													if (trendLine
															.getSource()
															.equals(DrawingToolType.TrendPower_Line) == false) {
														hasOtherLines = true;
														break;
													}
												}
												if (hasOtherLines == true) {
													ChartActionPanel.mainChart
															.setRedraw(true);
												} else {
													ChartActionPanel.mainChart
															.setRedraw(false);
												}
												ChartActionPanel.trendLineChart.clearSelection();
												ChartActionPanel.trendLineChart.redrawLines();
												if (Quadetec.isFreeEdition() == false) {
													this.host.eraseTrendlines();
												}
											} else if (trendlinechart.deleteMode == true) {
												trendlinechart.deleteMode = false;
											} else {
												trendlinechart.deleteMode = true;
												if (Quadetec.isFreeEdition() == false) {
													this.host.eraseTrendlines();
												}
											}
											// All four buttons are set from the final flags: the
											// delete buttons follow deleteMode and the eraser
											// buttons follow chartEnabled.
											this.host.actionButtonThree
													.setSelected(trendlinechart.deleteMode);
											ChartActionPanel.actionImageButton
													.setSelected(trendlinechart.deleteMode);
											this.host.eraserButtonSmall
													.setSelected(trendlinechart.chartEnabled);
											ChartActionPanel.eraserButtonTrend
													.setSelected(trendlinechart.chartEnabled);
											ChartActionPanel.syncToolButtons();
										}
									} else {
										// In per-stock mode, a tap in delete mode leaves delete
										// mode and turns painting on. Otherwise pending points are
										// dropped and chartEnabled toggles; turning it on opens
										// the paint tool dialog.
										if (TabFragment.perStockSettings == true) {
											if (trendlinechart.deleteMode == true) {
												ChartActionPanel.trendLineChart.clearSelection();
												// The flags are assigned after resetTrendlineFlags,
												// so these assignments are the values that remain.
												ChartActionPanel.resetTrendlineFlags();
												trendlinechart.deleteMode = false;
												trendlinechart.chartEnabled = true;
											} else {
												ChartActionPanel.trendLineChart.pendingPoints.clear();
												if (trendlinechart.chartEnabled == true) {
													trendlinechart.chartEnabled = false;
													ChartActionPanel.mainChart.invalidate();
													ChartActionPanel.trendLineChart.redrawLines();
												} else {
													trendlinechart.chartEnabled = true;
													this.host.showPaintToolDialog();
													ChartActionPanel.trendLineChart.clearSelection();
													ChartActionPanel.resetTrendlineFlags();
												}
											}
										} else if (trendlinechart.deleteMode == true) {
											if (Quadetec.isFreeEdition() == false) {
												this.host.showAnalyzeToolDialog();
												ChartActionPanel.mainChart.setRedraw(true);
												ChartActionPanel.trendLineChart.clearSelection();
											}
											ChartActionPanel.resetTrendlineFlags();
											trendlinechart.deleteMode = false;
											trendlinechart.chartEnabled = true;
										} else if (trendlinechart.chartEnabled == true) {
											trendlinechart.chartEnabled = false;
											trendlinechart.drawMode = false;
											Iterator iterator = ChartActionPanel.trendLineChart.lines
													.iterator();
											boolean hasOtherLines = false;
											while (iterator.hasNext()) {
												TrendLine trendLine = (TrendLine) iterator
														.next();
												Log.e("chartdebug",
														"line"
																+ trendLine
																		.getSource());
												if (trendLine
														.getSource()
														.equals(DrawingToolType.TrendPower_Line) == false) {
													hasOtherLines = true;
													break;
												}
											}
											if (hasOtherLines == true) {
												ChartActionPanel.mainChart
														.setRedraw(true);
											} else {
												ChartActionPanel.mainChart
														.setRedraw(false);
											}
											ChartActionPanel.trendLineChart.clearSelection();
											ChartActionPanel.trendLineChart.redrawLines();
										} else {
											if (Quadetec.isFreeEdition() == false) {
												this.host.showAnalyzeToolDialog();
												ChartActionPanel.mainChart.setRedraw(true);
												ChartActionPanel.trendLineChart.clearSelection();
											}
											ChartActionPanel.resetTrendlineFlags();
											trendlinechart.chartEnabled = true;
										}
										// Same button sync as the eraser handler, plus
										// setToolAlpha, which only this handler calls.
										this.host.actionButtonThree
												.setSelected(trendlinechart.deleteMode);
										ChartActionPanel.actionImageButton
												.setSelected(trendlinechart.deleteMode);
										this.host.eraserButtonSmall
												.setSelected(trendlinechart.chartEnabled);
										ChartActionPanel.eraserButtonTrend
												.setSelected(trendlinechart.chartEnabled);
										this.host.setToolAlpha(trendlinechart.chartEnabled);
										ChartActionPanel.syncToolButtons();
									}
								} else {
									// The down and up buttons differ only in what they pass to
									// setUpDownEnabled: true here, false for the up button. Both
									// reapply MainContentChart.selectedIndex to the main chart
									// before refreshing.
									IndicatorView.requestRedraw();
									CommodityUpDownView.setUpDownEnabled(true);
									ChartActionPanel.mainChart
											.setSelectedIndex(MainContentChart.selectedIndex);
									this.host.refresh();
									this.host.refreshTab();
								}
							} else {
								IndicatorView.requestRedraw();
								CommodityUpDownView.setUpDownEnabled(false);
								ChartActionPanel.mainChart
										.setSelectedIndex(MainContentChart.selectedIndex);
								this.host.refresh();
								this.host.refreshTab();
							}
						} else {
							// These buttons are set from trendCompared before it flips, so they
							// take the old value. Turning comparison on (old value false) disables
							// them; turning it off enables them.
							if (Quadetec.isFreeEdition() == false) {
								this.host.buyButton
										.setEnabled(TabFragment.trendCompared);
								ChartActionPanel.intervalButtonTop
										.setEnabled(TabFragment.trendCompared);
							}
							if (TabFragment.trendCompared == false) {
								// Turning comparison on hides the field and minute buttons when
								// chartMode is 1 (each only if not null). It also selects the
								// alert button and shows both message texts.
								TabFragment.trendCompared = true;
								if (MainValueView.chartMode == 1) {
									if (TabFragment.fieldButton != null) {
										TabFragment.fieldButton
												.setVisibility(8);
									}
									if (TabFragment.minuteButtonB != null) {
										TabFragment.minuteButtonB
												.setVisibility(8);
									}
									this.host.refreshChartLayout();
								}
								this.host.alertButton.setSelected(true);
								this.host.multiChartMsgText.setVisibility(0);
								this.host.multiChartMsgLandText
										.setVisibility(0);
								// Chart.chartItems must have a first item with a non-null symbol.
								// An empty symbol leaves the message texts unchanged.
								String str = Chart.chartItems[0].symbol;
								if (str.equals("") == false) {
									// An uncached symbol is registered first. The cache is read
									// again afterwards, and the null check covers a symbol that is
									// still absent, which leaves the texts unchanged.
									if (PortfolioManager.itemCache
											.containsKey(str) == false) {
										PortfolioManager.setPrimarySymbol(str);
									}
									StockEntry stockEntry = (StockEntry) PortfolioManager.itemCache
											.get(str);
									if (stockEntry != null) {
										this.host.multiChartMsgText
												.setText(stockEntry
														.getDisplayName());
										this.host.multiChartMsgLandText
												.setText(stockEntry
														.getDisplayName());
									}
									this.host.multiChartMsgText.setSelected(true);
									this.host.multiChartMsgLandText
											.setSelected(true);
								}
							} else {
								// Turning comparison off restores the minute button in trend or
								// US-market mode, and otherwise the field button.
								TabFragment.trendCompared = false;
								this.host.alertButton.setSelected(false);
								this.host.multiChartMsgText.setVisibility(8);
								this.host.multiChartMsgLandText.setVisibility(8);
								if (Quadetec.isTrend()) {
									if (TabFragment.minuteButtonB != null) {
										TabFragment.minuteButtonB
												.setVisibility(0);
									}
								} else if (Quadetec.isUsMarket()) {
									if (TabFragment.minuteButtonB != null) {
										TabFragment.minuteButtonB
												.setVisibility(0);
									}
								} else if (TabFragment.fieldButton != null) {
									TabFragment.fieldButton.setVisibility(0);
								}
								this.host.refreshChartLayout();
							}
							// The flag is saved under "tred_compard_flag". commit writes
							// synchronously, so the value is on disk before refresh runs.
							preferenceStore = this.host.activity
									.getSharedPreferences("tabfragment",
											Activity.MODE_PRIVATE);
							preferenceStore
									.edit()
									.putBoolean("tred_compard_flag",
											TabFragment.trendCompared).commit();
							this.host.refresh();
						}
					} else {
						boolean isFuture;
						// A null period defaults to MINUTE_5 before its ordinal is read.
						if (TabFragment.chartPeriod == null) {
							TabFragment.chartPeriod = Period.MINUTE_5;
						}
						// Works out the row to preselect. Periods ordered before MINUTE_5 select
						// row 0. Otherwise the row is the offset from MINUTE_5 for stocks, or from
						// MINUTE_1 for futures, whose list starts one row earlier
						// (TimeLineListener maps futures row 0 to 1). For example, a period two
						// ordinals after MINUTE_5 selects row 2 for a stock.
						int j = TabFragment.chartPeriod.ordinal();
						int k;
						if (j < Period.MINUTE_5.ordinal()) {
							k = 0;
						} else {
							if (this.host.stockInfo
									.getCategory() != SecurityType.Future) {
								k = j - Period.MINUTE_5.ordinal();
							} else {
								k = j - Period.MINUTE_1.ordinal();
							}
						}
						if (this.host.stockInfo.getCategory() == SecurityType.Future) {
							isFuture = true;
						} else {
							isFuture = false;
						}
						int i1;
						ListDialogBuilder listDialogBuilder;
						String[] arrayOfString;
						if (isFuture == true) {
							i1 = ResourceIds.future_time_line;
						} else {
							i1 = ResourceIds.time_line;
						}
						// The same array id goes to TimeLineListener, so the row-to-interval
						// mapping matches the list shown.
						listDialogBuilder = new ListDialogBuilder(
								this.host.activity);
						arrayOfString = this.host.getResources()
								.getStringArray(i1);
						listDialogBuilder
								.showSingleChoice(
										arrayOfString,
										k,
										this.host
												.getResources()
												.getString(
														StringIds.cutline),
										new TimeLineListener(this, i1));
					}
				} else {
					// editMode is cleared, then MONTHLY is stored globally when useGlobalSave is
					// set or per-stock mode is off, and otherwise under the selected symbol.
					trendlinechart.editMode = false;
					TabFragment.chartPeriod = Period.MONTHLY;
					this.host.updateToolButtons();
					if (TabFragment.useGlobalSave == true) {
						PreferenceStore.getInstance(this.host.activity)
								.setPeriod(Period.MONTHLY.name());
					} else if (TabFragment.perStockSettings == false) {
						PreferenceStore.getInstance(this.host.activity)
								.setPeriod(Period.MONTHLY.name());
					} else {
						PreferenceStore
								.getInstance(this.host.activity)
								.setPeriod(
										PortfolioManager.getSelectedSymbol(),
										Period.MONTHLY.name());
					}
					this.host.refresh();
					// Per-stock mode also resets all trend-line state for the new period.
					if (TabFragment.perStockSettings == true) {
						ChartActionPanel.trendLineChart.pendingLines
								.clear();
						ChartActionPanel.trendLineChart.markers
								.clear();
						ChartActionPanel.trendLineChart.resetLines();
						// The bar count is reset to 100, and Size1 is sized from the scroll view's
						// width divided by 100, minus 2 for the second value. For example, 800 px
						// gives 8.0 and 6.0.
						TabFragment.barCountSetting = 100;
						LineSize.Size1.setSize(
								ChartActionPanel.chartScrollView.getWidth() / 100.0F, -2.0F
										+ ChartActionPanel.chartScrollView.getWidth() / 100.0F);
						this.host.updateQuote(LineSize.Size1, true);
						// With no point-set mode and a trend or parallel line tool chosen,
						// drawMode is turned off and the action buttons are disabled.
						if ((ChartActionPanel.pointSetMode == PointSetMode.NONE)
								&& ((ChartActionPanel.drawTool
										.equals(DrawingToolType.Trend_Line)) || (ChartActionPanel.drawTool
										.equals(DrawingToolType.Parallel_Line)))) {
							trendlinechart.drawMode = false;
							this.host.setButtonsEnabled(false);
						}
						// The loading flags are set before loadFakeLines and the redraw, then the
						// action values are reset.
						this.host.isLoading = false;
						this.host.needsReload = true;
						ChartActionPanel.mainChart.loadFakeLines();
						ChartActionPanel.trendLineChart.invalidate();
						this.host.resetActionValues();
					}
				}
			} else {
				// Same steps as the monthly handler, with WEEKLY.
				trendlinechart.editMode = false;
				TabFragment.chartPeriod = Period.WEEKLY;
				this.host.updateToolButtons();
				if (TabFragment.useGlobalSave == true) {
					PreferenceStore.getInstance(this.host.activity)
							.setPeriod(Period.WEEKLY.name());
				} else if (TabFragment.perStockSettings == false) {
					PreferenceStore.getInstance(this.host.activity).setPeriod(
							Period.WEEKLY.name());
				} else {
					PreferenceStore.getInstance(this.host.activity).setPeriod(
							PortfolioManager.getSelectedSymbol(),
							Period.WEEKLY.name());
				}
				this.host.refresh();
				if (TabFragment.perStockSettings == true) {
					ChartActionPanel.trendLineChart.pendingLines
							.clear();
					ChartActionPanel.trendLineChart.markers
							.clear();
					ChartActionPanel.trendLineChart.resetLines();
					TabFragment.barCountSetting = 100;
					LineSize.Size1.setSize(
							ChartActionPanel.chartScrollView.getWidth() / 100.0F, -2.0F
									+ ChartActionPanel.chartScrollView.getWidth() / 100.0F);
					this.host.updateQuote(LineSize.Size1, true);
					if ((ChartActionPanel.pointSetMode == PointSetMode.NONE)
							&& ((ChartActionPanel.drawTool
									.equals(DrawingToolType.Trend_Line)) || (ChartActionPanel.drawTool
									.equals(DrawingToolType.Parallel_Line)))) {
						trendlinechart.drawMode = false;
						this.host.setButtonsEnabled(false);
					}
					this.host.isLoading = false;
					this.host.needsReload = true;
					ChartActionPanel.mainChart.loadFakeLines();
					ChartActionPanel.trendLineChart.invalidate();
					this.host.resetActionValues();
				}
			}
		} else {
			// Unlike the weekly and monthly handlers, this one leaves editMode untouched and picks
			// the save key from perStockSettings alone.
			TabFragment.chartPeriod = Period.DAILY;
			this.host.updateToolButtons();
			if (TabFragment.perStockSettings == false) {
				PreferenceStore.getInstance(this.host.activity).setPeriod(
						Period.DAILY.name());
			} else {
				PreferenceStore.getInstance(this.host.activity).setPeriod(
						PortfolioManager.getSelectedSymbol(),
						Period.DAILY.name());
			}
			this.host.refresh();
			if (TabFragment.perStockSettings == true) {
				ChartActionPanel.trendLineChart.pendingLines
						.clear();
				ChartActionPanel.trendLineChart.markers
						.clear();
				ChartActionPanel.trendLineChart.resetLines();
				TabFragment.barCountSetting = 100;
				LineSize.Size1.setSize(
						ChartActionPanel.chartScrollView.getWidth() / 100.0F, -2.0F
								+ ChartActionPanel.chartScrollView.getWidth() / 100.0F);
				this.host.updateQuote(LineSize.Size1, true);
				if ((ChartActionPanel.pointSetMode == PointSetMode.NONE)
						&& ((ChartActionPanel.drawTool
								.equals(DrawingToolType.Trend_Line)) || (ChartActionPanel.drawTool
								.equals(DrawingToolType.Parallel_Line)))) {
					trendlinechart.drawMode = false;
					this.host.setButtonsEnabled(false);
				}
				this.host.isLoading = false;
				this.host.needsReload = true;
				ChartActionPanel.mainChart.loadFakeLines();
				ChartActionPanel.trendLineChart.invalidate();
				this.host.resetActionValues();
			}
		}
		// Runs after every handler. Both useGlobalSave branches read the same global key.
		// Period.valueOf throws IllegalArgumentException if the stored string names no constant.
		if (TabFragment.perStockSettings == false) {
			if (TabFragment.useGlobalSave == true) {
				storedPeriod = Period.valueOf(PreferenceStore
						.getInstance(this.host.activity).getPeriod());
			} else {
				storedPeriod = Period.valueOf(PreferenceStore
						.getInstance(this.host.activity).getPeriod());
			}
		} else {
			storedPeriod = Period.valueOf(PreferenceStore
					.getInstance(this.host.activity).getPeriod(
							PortfolioManager.getSelectedSymbol()));
		}
		// The alert button is only ever enabled here, never disabled; a minute period or the free
		// edition leaves it as it was.
		if (storedPeriod.isMinute() == false
				&& Quadetec.isFreeEdition() == false) {
			this.host.alertButton.setEnabled(true);
		}
	}
}
