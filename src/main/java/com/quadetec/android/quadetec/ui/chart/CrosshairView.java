/*
 * Custom view that draws a crosshair cursor over a chart and a volume chart. Each draw first
 * rebuilds left and right panel rectangles from hard-coded pixel layouts. Each panel has a top and
 * a bottom sub-rectangle inset by one pixel. The layout depends on the screen size, on whether
 * trend comparison is on and on whether the selected security is a warrant. It then draws a
 * vertical line at the cursor x and, when quoteData holds a deal record with the same symbol, a
 * horizontal line at that record's y. chartView, volumeChartView and quoteData must be assigned
 * before the first draw, because drawing dereferences them without checks. When the cursor x has
 * no deal record, the line can snap to the nearest x that has one.
 */
package com.quadetec.android.quadetec.ui.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.ui.fragment.FragmentTabActivity;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;

public class CrosshairView extends View {
	/**
	 * Seven opaque colours, static and shared by every instance.
	 */
	public static int[] lineColors = { Color.argb(255, 60, 150, 240), Color.argb(255, 255, 255, 0), Color.argb(255, 90, 240, 240),
			Color.argb(255, 200, 150, 80), Color.argb(255, 140, 180, 99), Color.argb(255, 120, 130, 200),
			Color.argb(255, 170, 210, 210) };

	public static boolean displayed = false;

	/**
	 * Only its text size is read here, and in the non-warrant layouts that size is added to the
	 * panel heights.
	 */
	Paint paint = new Paint();

	/**
	 * Source of crosshairX, the chart bounds, the deal map keyed by x, the line paint and the left
	 * scan limit.
	 */
	ChartView chartView;

	/**
	 * The bottom of its bound rect is added to the chart's bottom to set how far down the vertical
	 * line reaches.
	 */
	VolumeChartView volumeChartView;

	/**
	 * Deal records keyed by symbol; a matched record's yPos places the horizontal line.
	 */
	ChartModel quoteData;

	static Side anchorSide = Side.Right;

	/**
	 * Rebuilt on every draw by layoutRects, so values set anywhere else are overwritten.
	 */
	private RectF leftPanel;

	private RectF rightPanel;

	private RectF rightPanelTop;

	private RectF leftPanelTop;

	private RectF leftPanelBottom, rightPanelBottom;

	/**
	 * Canvas from the most recent onDraw call.
	 */
	Canvas canvas;

	/**
	 * Private and never assigned in this class, so it is 0 in every layout formula below.
	 */
	private int bottomOffset;

	/**
	 * Left edge for the left panels, which start 10 or 16 px to its right.
	 */
	public int leftOffset;

	/**
	 * Two-argument constructor so the view can be inflated from a layout; its chart references are
	 * set on the fields afterwards.
	 */
	public CrosshairView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;

		// Layout runs before drawing so the panel rectangles always match the current view bottom
		// and chart bounds.
		layoutRects();

		drawCursorLines(canvas);

	}

	/**
	 * Picks one hard-coded layout, testing only screens whose smallest width is 360, against
	 * height limits of 960, 1280 and 1920 in that order, so the first limit that fits wins. A
	 * height of 0 falls through to the last branch. Example: comparison on, height 1280 and
	 * getBottom() 1000 gives leftPanel from y 690 to 955; its top part ends at 765 and its bottom
	 * part starts at 745, so the two parts overlap by 20 px.
	 */
	private void layoutRects() {
		if (TabFragment.trendCompared) {
			if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 960 && FragmentTabActivity.screenHeight != 0) {
				// The panel spans 230 px of height here (top at bottom minus 230, bottom at bottom
				// minus 20), which is 20 px more than the 210 in the expression.
				leftPanel = new RectF(leftOffset + 10, getBottom() - 210 - 20, leftOffset + 160, getBottom() - 20);
				rightPanel = new RectF(chartView.getBoundChartRect().right - 160, getBottom() - 210 - 20,
						chartView.getBoundChartRect().right - 10, getBottom() - 20);

				leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 130);
				rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 130);
				leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 165, leftPanel.right - 1, leftPanel.bottom - 1);
				rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 165, rightPanel.right - 1, rightPanel.bottom - 1);

			} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1280 && FragmentTabActivity.screenHeight != 0) {
				leftPanel = new RectF(leftOffset + 10, getBottom() - 310 - bottomOffset, leftOffset + 10 + 200, getBottom() - 45);
				rightPanel = new RectF(chartView.getBoundChartRect().right - 10 - 200, getBottom() - 310 - bottomOffset,
						chartView.getBoundChartRect().right - 10, getBottom() - 45);

				leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 190);
				rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 190);
				leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 210, leftPanel.right - 1, leftPanel.bottom - 1);
				rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 210, rightPanel.right - 1, rightPanel.bottom - 1);
			} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1920 && FragmentTabActivity.screenHeight != 0) {
				// Largest layout, with 16 px side margins and 325 px wide panels.
				leftPanel = new RectF(leftOffset + 16, getBottom() - 503 - bottomOffset, leftOffset + 341, getBottom() - 73);
				rightPanel = new RectF(chartView.getBoundChartRect().right - 341, getBottom() - 503 - bottomOffset,
						chartView.getBoundChartRect().right - 16, getBottom() - 73);

				leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 308);
				rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 308);
				leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 341, leftPanel.right - 1, leftPanel.bottom - 1);
				rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 341, rightPanel.right - 1, rightPanel.bottom - 1);
			} else {
				leftPanel = new RectF(leftOffset + 10, getBottom() - 210 - 20, leftOffset + 160, getBottom() - 20);
				rightPanel = new RectF(chartView.getBoundChartRect().right - 160, getBottom() - 210 - 20,
						chartView.getBoundChartRect().right - 10, getBottom() - 20);

				leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 130);
				rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 130);
				leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 165, leftPanel.right - 1, leftPanel.bottom - 1);
				rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 165, rightPanel.right - 1, rightPanel.bottom - 1);
			}
		} else {
			// getCategory is called directly on the cache lookup, so the selected symbol must be
			// present in Commodity.cacheHolder.
			if (Commodity.cacheHolder.get(PortfolioManager.getSelectedSymbol()).getCategory() == SecurityType.Warrant) {
				// On these screens the right panel is 300 px tall against the left's 110; every
				// other warrant layout uses 110 for both.
				if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1280 && FragmentTabActivity.screenHeight != 0) {
					leftPanel = new RectF(leftOffset + 10, getBottom() - 110 - bottomOffset, leftOffset + 100, getBottom() - bottomOffset);
					rightPanel = new RectF(chartView.getBoundChartRect().right - 100, getBottom() - 300 - bottomOffset,
							chartView.getBoundChartRect().right - 10, getBottom() - bottomOffset);

					leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 55);
					rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 55);
					leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 85, leftPanel.right - 1, leftPanel.bottom - 1);
					rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 85, rightPanel.right - 1, rightPanel.bottom - 1);
				} else {
					leftPanel = new RectF(leftOffset + 10, getBottom() - 110 - bottomOffset, leftOffset + 100, getBottom() - bottomOffset);
					rightPanel = new RectF(chartView.getBoundChartRect().right - 100, getBottom() - 110 - bottomOffset,
							chartView.getBoundChartRect().right - 10, getBottom() - bottomOffset);

					leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 55);
					rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 55);
					leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 85, leftPanel.right - 1, leftPanel.bottom - 1);
					rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 85, rightPanel.right - 1, rightPanel.bottom - 1);
				}
			} else {
				if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 960 && FragmentTabActivity.screenHeight != 0) {
					// The text size is subtracted from the top, so these panels grow upward as the
					// paint's text size grows.
					leftPanel = new RectF(leftOffset + 10, getBottom() - 210 - 25 - paint.getTextSize(), leftOffset + 160, getBottom() - 25);
					rightPanel = new RectF(chartView.getBoundChartRect().right - 160, getBottom() - 210 - 25 - paint.getTextSize(),
							chartView.getBoundChartRect().right - 10, getBottom() - 25);

					leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 130 - paint.getTextSize());
					rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 130 - paint.getTextSize());
					leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 165 - paint.getTextSize(), leftPanel.right - 1, leftPanel.bottom - 1);
					rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 165 - paint.getTextSize(), rightPanel.right - 1, rightPanel.bottom
							- 1);

				} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1280 && FragmentTabActivity.screenHeight != 0) {
					leftPanel = new RectF(leftOffset + 10, getBottom() - 360 - bottomOffset, leftOffset + 10 + 200, getBottom() - 45);
					rightPanel = new RectF(chartView.getBoundChartRect().right - 10 - 200, getBottom() - 360 - bottomOffset,
							chartView.getBoundChartRect().right - 10, getBottom() - 45);

					leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 210);
					rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 210);
					leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 250, leftPanel.right - 1, leftPanel.bottom - 1);
					rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 250, rightPanel.right - 1, rightPanel.bottom - 1);
				} else if (FragmentTabActivity.smallestScreenWidth == 360 && FragmentTabActivity.screenHeight <= 1920 && FragmentTabActivity.screenHeight != 0) {
					leftPanel = new RectF(leftOffset + 16, getBottom() - 585 - bottomOffset, leftOffset + 341, getBottom() - 73);
					rightPanel = new RectF(chartView.getBoundChartRect().right - 341, getBottom() - 585 - bottomOffset,
							chartView.getBoundChartRect().right - 16, getBottom() - 73);

					leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 341);
					rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 341);
					leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 406, leftPanel.right - 1, leftPanel.bottom - 1);
					rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 406, rightPanel.right - 1, rightPanel.bottom - 1);
				} else {

					leftPanel = new RectF(leftOffset + 10, getBottom() - 210 - 20 - paint.getTextSize(), leftOffset + 160, getBottom() - 20);
					rightPanel = new RectF(chartView.getBoundChartRect().right - 160, getBottom() - 210 - 20 - paint.getTextSize(),
							chartView.getBoundChartRect().right - 10, getBottom() - 20);

					leftPanelTop = new RectF(leftPanel.left + 1, leftPanel.top + 1, leftPanel.right, leftPanel.bottom - 130 - paint.getTextSize());
					rightPanelTop = new RectF(rightPanel.left + 1, rightPanel.top + 1, rightPanel.right, rightPanel.bottom - 130 - paint.getTextSize());
					leftPanelBottom = new RectF(leftPanel.left + 1, leftPanel.bottom - 165 - paint.getTextSize(), leftPanel.right - 1, leftPanel.bottom - 1);
					rightPanelBottom = new RectF(rightPanel.left + 1, rightPanel.bottom - 165 - paint.getTextSize(), rightPanel.right - 1, rightPanel.bottom
							- 1);

				}
			}
		}
	}

	private void drawCursorLines(Canvas canvas) {
		// crosshair
		if (chartView.crosshairX != 0 && ChartView.crosshairEnabled) {
			// Comparison mode with a pending symbol never snaps and draws at the raw cursor x when
			// no record exists there.
			if (TabFragment.trendCompared && !PortfolioManager.getPendingSymbol().equals("")) {
				if (chartView.primaryModel.dealMap.containsKey(chartView.crosshairX)) {
					DealRecord dr = (DealRecord) chartView.primaryModel.dealMap.get(chartView.crosshairX);
					PriceRange pr = (PriceRange) volumeChartView.primaryVolumes.get(chartView.crosshairX);
					Log.d("test", "scvi:" + chartView.crosshairX);
					if (quoteData.dealMap != null && quoteData != null)
						if (chartView.primaryModel.dealMap.containsKey(chartView.crosshairX)) {
							// The horizontal line appears only when quoteData has a record for the
							// same symbol as the hovered deal; the vertical line is drawn either
							// way.
							if (quoteData.dealMap.containsKey(dr.symbol)) {
								DealRecord drY = (DealRecord) quoteData.dealMap.get(dr.symbol);
								Log.d("test", "scviDealPrice:" + drY.dealPrice);

								canvas.drawLine(chartView.getBoundChartRect().left + 2, drY.yPos + 3, chartView.getBoundChartRect().right + 2, drY.yPos + 3,
										chartView.linePaint);

							}

							canvas.drawLine(chartView.crosshairX + 3, 3, chartView.crosshairX + 3,
									chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom, chartView.linePaint);

						}
				} else {
					// No record at this x, so only the vertical line is drawn, without a price
					// line.
					canvas.drawLine(chartView.crosshairX + 3, 3, chartView.crosshairX + 3,
							chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom, chartView.linePaint);
				}
			} else {
				// Same exact-hit handling as the comparison branch above.
				if (chartView.primaryModel.dealMap.containsKey(chartView.crosshairX)) {
					DealRecord dr = (DealRecord) chartView.primaryModel.dealMap.get(chartView.crosshairX);
					PriceRange pr = (PriceRange) volumeChartView.primaryVolumes.get(chartView.crosshairX);
					Log.d("test", "scvi:" + chartView.crosshairX);
					if (quoteData.dealMap != null && quoteData != null)
						if (chartView.primaryModel.dealMap.containsKey(chartView.crosshairX)) {
							if (quoteData.dealMap.containsKey(dr.symbol)) {
								DealRecord drY = (DealRecord) quoteData.dealMap.get(dr.symbol);
								Log.d("test", "scviDealPrice:" + drY.dealPrice);

								canvas.drawLine(chartView.getBoundChartRect().left + 2, drY.yPos + 3, chartView.getBoundChartRect().right + 2, drY.yPos + 3,
										chartView.linePaint);

							}

							canvas.drawLine(chartView.crosshairX + 3, 3, chartView.crosshairX + 3,
									chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom, chartView.linePaint);

						}
				} else {
					// Without a data source no snapping is tried, so the line stays at the raw
					// cursor x.
					if (chartView.primaryModel.dataSource == null) {
						canvas.drawLine(chartView.crosshairX + 3, 3, chartView.crosshairX + 3,
								chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom, chartView.linePaint);
					} else {
						// snap the cursor to the nearest position that has a deal record
						DealRecord dr = (DealRecord) chartView.primaryModel.dealMap.get(nearestDataIndex());
						// nearestDataIndex scans again on each call; every call in this block
						// returns the same x while chartView is unchanged.
						PriceRange pr = (PriceRange) volumeChartView.primaryVolumes.get(nearestDataIndex());

						if (quoteData.dealMap != null && quoteData != null)
							if (chartView.primaryModel.dealMap.containsKey(nearestDataIndex())) {
								if (dr != null) {
									if (quoteData.dealMap.containsKey(dr.symbol)) {
										DealRecord drY = (DealRecord) quoteData.dealMap.get(dr.symbol);
										Log.d("test", "scviDealPrice:" + drY.dealPrice);

										canvas.drawLine(chartView.getBoundChartRect().left + 2, drY.yPos + 3, chartView.getBoundChartRect().right + 2,
												drY.yPos + 3, chartView.linePaint);

									}

									// The vertical line moves to the snapped x, not the raw cursor
									// x.
									canvas.drawLine(nearestDataIndex() + 3, 3, nearestDataIndex() + 3,

									chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom, chartView.linePaint);
								} else {
									canvas.drawLine(chartView.crosshairX + 3, 3, chartView.crosshairX + 3,
											chartView.getBoundChartRect().bottom + volumeChartView.getBoundChartRect().bottom, chartView.linePaint);
								}
							}
					}
				}
			}
		}

	}

	/**
	 * Returns the x position with a deal record closest to the crosshair, or
	 * the crosshair x itself when no such position exists.
	 */
	public int nearestDataIndex() {
		// 0 stands for "not found", so a record at x 0 is treated as no record.
		int result1 = 0, result2 = 0;

		// Scans right, inclusive of the chart rect's right edge.
		for (int i = chartView.crosshairX; i <= chartView.getBoundChartRect().right; i++) {
			if (chartView.primaryModel.dealMap.containsKey(i)) {
				result2 = i;
				break;
			}

		}

		// Scans left down to the grid text width, so x positions under the axis labels are never
		// matched.
		for (int i = chartView.crosshairX; i >= chartView.getGridTextWidth(); i--) {
			if (chartView.primaryModel.dealMap.containsKey(i)) {
				result1 = i;
				break;
			}
		}

		// With no record on either side, the cursor x is returned unchanged.
		if (result2 == 0 && result1 == 0)
			return chartView.crosshairX;

		// Ties go to the right. Example: cursor 100 with records at 97 and 103 gives 3 < 3, which
		// is false, so 103 is returned. If only the left side is found, result2 is 0 and the left
		// distance is smaller, so result1 is returned.
		if (result1 != 0 && Math.abs(chartView.crosshairX - result1) < Math.abs(chartView.crosshairX - result2))
			return result1;
		else
			return result2;
	}
}
