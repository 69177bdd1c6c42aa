/*
 * Draws the index's daily chart merged with the user's asset positions. It reads the daily bars
 * for StockManageAssestChart.indexSymbol, trims them to the visible range and walks them together
 * with the asset list, which is matched by date. From the asset prices it works out a rounded
 * vertical range. It then paints a gradient bar per matched asset, dashed month grid lines with
 * month labels, and a connecting price line. Finally it fills assestPoints with "x:y" strings and
 * pushes six axis labels to the parent activity.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.portfolio.NumberFormats;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.chart.VolumeChartView;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.resources.Dimens;

import java.util.ArrayList;
import java.util.List;

public class StockManageMergeMainChart extends StockManageMainChart {

	public StockManageMergeMainChart(Context context) {
		super(context);
	}

	public StockManageMergeMainChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StockManageMergeMainChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * If there are no daily bars it returns early and leaves assestPoints and the axis labels as
	 * they were.
	 */
	@Override
	protected void drawMainChart(Canvas canvas) {
		double maxHigh = Double.NEGATIVE_INFINITY;
		double minLow = Double.POSITIVE_INFINITY;
		PortfolioManager.setPrimarySymbol(StockManageAssestChart.indexSymbol);
		float dataWidth = 0;
		float offSet = 0;
		dailyItems = PortfolioManager.itemCache.get(StockManageAssestChart.indexSymbol).quote
				.getBars(Period.DAILY);
		if (dailyItems.size() == 0)
			return;

		visibleItems = new ArrayList<BarData>(trimDailyItems(dailyItems));

		List<AssetPosition> assestItems= new ArrayList<AssetPosition>(getAssestItem());

		dataWidth = (this.getWidth()) / ((assestItems.size() - 1) * 1.0f);
		// offSet is the horizontal step between visible bars. For example, width 1000 and 5 assets
		// give dataWidth 250, and 11 visible bars give offSet (1000 - 250) / 10 = 75.
		offSet = (this.getWidth() - dataWidth) / ((visibleItems.size() - 1) * 1.0f);

		// 算出價格最高與最低
		for (int j = 0; j < assestItems.size(); j++) {
			if (maxHigh < assestItems.get(j).getPrice()) {
				maxHigh = assestItems.get(j).getPrice();
			}
			if (minLow > assestItems.get(j).getPrice()) {
				minLow = assestItems.get(j).getPrice();
			}

		}

		// 計算y軸最高及最低值
		if (!Double.isInfinite(maxHigh) && !Double.isInfinite(minLow)) {

			// The step comes from the main chart, so this range is rounded to the same kind of
			// grid.
			int step = parentActivity.mainChart.computeStep(maxHigh, minLow);
			/*
			 * 將步驟整數化，產生無條件進位 ((int)(maxHigh/step)+1)*step
			 */

			if (maxHigh > 0) {
				// Rounds a positive maximum up to a multiple of step. With step 100, 1234 becomes
				// 1300, and 1200 stays 1200.
				maxHigh = ((int) maxHigh / step) * step == (int) maxHigh ? ((int) maxHigh / step) * step
						: ((int) (maxHigh / step) + 1) * step;
			} else {
				// A non-positive maximum is cut toward zero, so -150 with step 100 becomes -100.
				maxHigh = ((int) (maxHigh / step)) * step;
			}

			if (minLow > 0) {
				// A positive minimum is rounded down, so 567 with step 100 becomes 500. A negative
				// minimum goes further from zero: -150 becomes -200.
				minLow = (int) (minLow / step) * step;
			} else {
				minLow = ((int) (minLow / step) * step == (int) minLow ? ((int) (minLow / step)) * step
						: ((int) (minLow / step) - 1) * step);
			}

			// A flat series would give a zero range and divide by zero in the mapping below, so 50
			// is added to the top.
			if (maxHigh == minLow) {
				maxHigh += 50;
			}
		}

		float margin = getResources().getDimension(Dimens.tachart_text_size);
		int chartHeight = (int) (this.getHeight() - getResources().getDimension(Dimens.q98_text_size_small) - margin);
		// chartFloor is the fixed bottom edge (y2) of every asset bar.
		float chartFloor = chartHeight + margin - getResources().getDimension(Dimens.assest_topline_height);
		float y1 = chartFloor, y2 = chartFloor;

		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(2);

		float x1Axis = 0;
		float x2Axis = 0;

		assestPoints = new String[assestItems.size()];

		// 繪製xmin~xmax,ymin~ymax的上色區塊
		boolean nextColor = false;
		// only the first month label also shows the year
		boolean firstLabel = true;
		// A two-pointer merge: j walks the visible bars while i moves to the next asset only when
		// its id equals the bar's date. Bars with no asset still get grid lines.
		for (int i = 0, j = 0; i < assestItems.size() && j < visibleItems.size() && j < assestItems.size(); j++) {
			x1Axis = j * offSet;
			// 設定上色區塊的y
			if ((maxHigh - (maxHigh - minLow) / 5.0 * 4.0) < assestItems.get(i).getPrice()) {
				// The top four fifths of the height map linearly from maxHigh down to T = maxHigh
				// - 4/5 of the range. With max 1000 and min 500, T = 600, and price 800 lands at
				// 0.4 of chartHeight below margin.
				y1 = (float) (((maxHigh - assestItems.get(i).getPrice()) * (chartHeight * 4 / 5.0f) / (maxHigh - (maxHigh - (maxHigh - minLow) / 5.0 * 4.0))) + margin);
			} else {
				// Below T, prices from T down to zero are squeezed into the bottom fifth. With T =
				// 600, price 300 lands at 0.9 of chartHeight. This is why the lowest axis label is
				// "0".
				y1 = (float) ((((maxHigh - (maxHigh - minLow) / 5.0 * 4.0) - assestItems.get(i).getPrice()) * (chartHeight / 5.0f) / (maxHigh
						- (maxHigh - minLow) / 5.0 * 4.0))
						+ (chartHeight * 4 / 5.0f)) + margin;
			}

			// 繪製上色區塊
			if (visibleItems.get(j).getDate() == assestItems.get(i).getId()) {
				// A bar is drawn only for a matched asset with a non-negative price. It spans from
				// a quarter step left to half a step right of the bar's x.
				Path path = new Path();

				if (assestItems.get(i).getPrice() >= 0) {
					path.moveTo(x1Axis - offSet / 4.0f, y1);
					path.lineTo(x1Axis + offSet / 2.0f, y1);
					path.lineTo(x1Axis + offSet / 2.0f, y2);
					path.lineTo(x1Axis - offSet / 4.0f, y2);
					path.close();

					// Both gradient endpoints share the same y, so the colour varies only across
					// the bar's width.
					LinearGradient shader = new LinearGradient(x1Axis - offSet / 4.0f, y2 - y1, x1Axis + offSet / 2.0f, y2 - y1,
							ChartColors.slateBluePalette, null, Shader.TileMode.CLAMP);
					LinearGradient shader1 = new LinearGradient(x1Axis - offSet / 4.0f, y2 - y1, x1Axis + offSet / 2.0f, y2 - y1,
							ChartColors.rosewoodPalette, null, Shader.TileMode.CLAMP);

					// Matched bars switch between the slate-blue and rosewood palettes, with the
					// first drawn bar slate blue.
					nextColor = !nextColor;
					if (nextColor == false)
						shader = shader1;
					paint.setShader(shader);
					canvas.drawPath(path, paint);
				}
				// The asset index moves on even when a negative price skips drawing, so the merge
				// stays aligned.
				i++;
			}

			// 繪製格線
			if (!(j == 0)) {
				// Bits 5 to 8 of the date hold the month. A line is drawn when the month is one
				// past the previous bar's month (December to January wraps through % 12). For
				// period ordinal 3 only months 1, 4, 7 and 10 qualify, and for ordinal 4 only
				// months 1 and 7.
				if ((((visibleItems.get(j).getDate() >> 5) & 0xF) - 1) % 12 == (((visibleItems.get(j - 1).getDate() >> 5) & 0xF) % 12)
						&& (!(parentActivity.getPeriod().ordinal() == 3) || (((((visibleItems.get(j).getDate() >> 5) & 0xF) - 1) % 3) == 0))
						&& (!(parentActivity.getPeriod().ordinal() == 4) || (((((visibleItems.get(j).getDate() >> 5) & 0xF) - 1) % 6) == 0))) {
					VolumeChartView.drawDashedLine(x1Axis, margin, x1Axis, margin + chartHeight, 2.0f, canvas, gridPaint);

					if (firstLabel) {
						// The label is centred on the month digits alone, so the appended year
						// extends to the right.
						canvas.drawText(((visibleItems.get(j).getDate() >> 5) & 0xF) + "/'" + PriceFormatter.formatPriceText(visibleItems.get(j).getDate(), DateField.YY), x1Axis - textPaint.measureText(String.valueOf(visibleItems.get(j).getDate() >> 5 & 0xF)) / 2.0f,
							getHeight() - this.getResources().getDimension(Dimens.tachart_text_size)
									/ 3.0f, this.textPaint);
						firstLabel = false;
					} else {
						canvas.drawText(String.valueOf(visibleItems.get(j).getDate() >> 5 & 0xF),
							x1Axis - textPaint.measureText(String.valueOf(visibleItems.get(j).getDate() >> 5 & 0xF)) / 2.0f,
							getHeight() - this.getResources().getDimension(Dimens.tachart_text_size)
									/ 3.0f, this.textPaint);
					}
				}
			}
		}

		double line1y1Axis = 0;
		double line1y2Axis = 0;
		
		
		//繪製折線圖
		for (int i = 0, j = 0; i < assestItems.size() - 1 && j < visibleItems.size() - 1 && j < assestItems.size() - 1; j++) {
			// The second pass links asset i to asset i+1 at the x positions of bars j and j+1,
			// using the same two-band mapping as the bars.
			x1Axis = j * offSet;
			x2Axis = (j + 1) * offSet;
			if (((maxHigh - (maxHigh - minLow) / 5.0 * 4.0)) < assestItems.get(i).getPrice()) {
				line1y1Axis = ((maxHigh - assestItems.get(i).getPrice()) * (chartHeight * 4 / 5.0f) / (maxHigh - (maxHigh - (maxHigh - minLow) / 5.0 * 4.0))) + margin;
			} else {
				line1y1Axis = (((((maxHigh - (maxHigh - minLow) / 5.0 * 4)) - assestItems.get(i).getPrice()) * (chartHeight / 5.0f) / (maxHigh
						- (maxHigh - minLow) / 5.0 * 4.0))
						+ (chartHeight * 4 / 5.0f) + margin);
			}
			
			
			if (((maxHigh - (maxHigh - minLow) / 5.0 * 4.0)) < assestItems.get(i + 1).getPrice()) {
				line1y2Axis = ((maxHigh - assestItems.get(i + 1).getPrice()) * (chartHeight * 4 / 5.0f) / (maxHigh - (maxHigh - (maxHigh - minLow) / 5.0 * 4.0))) + margin;
			} else {
				line1y2Axis = (((((maxHigh - (maxHigh - minLow) / 5.0 * 4.0)) - assestItems.get(i + 1).getPrice()) * (chartHeight / 5.0f) / (maxHigh
						- (maxHigh - minLow) / 5.0 * 4.0))
						+ (chartHeight * 4 / 5.0f) + margin);
			}

			linePaint.setStrokeWidth(4);
			if (visibleItems.get(j).getDate() == assestItems.get(i).getId()) {
				if (assestItems.get(i).getPrice() >= 0) {
					canvas.drawLine(x1Axis, (float) line1y1Axis, x2Axis, (float) line1y2Axis, linePaint);
				}
				i++;
			}
			// Each pass overwrites slot j+1, so the final entry comes from the last segment
			// computed, even when that segment was not drawn.
			assestPoints[j] = x1Axis + ":" + line1y1Axis;
			assestPoints[j + 1] = x2Axis + ":" + line1y2Axis;
		}

		//設置表上的最大值，並更新
		if (maxHigh == Double.NEGATIVE_INFINITY || maxHigh < minLow) {
			// No asset prices were found, so all labels are cleared.
			this.parentActivity.setMainValues("", "", "", "", "", "");
		} else {
			// The labels run from maxHigh down in fifths of the range, ending with "0". Values
			// below 1e9 are formatted as integers, and larger values use formatDigits with 6.
			this.parentActivity.setMainValues((maxHigh == 0) ? "0" : ((maxHigh < 1000000000.0f ? NumberFormats.formatInteger(maxHigh) : PriceFormatter
							.formatDigits(maxHigh, 6))),

					(maxHigh - (maxHigh - minLow) / 5.0 == 0) ? "0"
							: ((maxHigh - (maxHigh - minLow) / 5.0) < 1000000000.0f ? NumberFormats.formatInteger((maxHigh - (maxHigh - minLow) / 5.0))
									: PriceFormatter.formatDigits( (maxHigh - (maxHigh - minLow) / 5.0), 6)),

					(maxHigh - (maxHigh - minLow) / 5.0 * 2.0 == 0) ? "0"
							: ((maxHigh - (maxHigh - minLow) / 5.0 * 2.0) < 1000000000.0f ? NumberFormats
									.formatInteger( (maxHigh - (maxHigh - minLow) / 5.0 * 2))
									: PriceFormatter.formatDigits( (maxHigh - (maxHigh - minLow) / 5.0 * 2), 6)),

					(maxHigh - (maxHigh - minLow) / 5.0 * 3 == 0) ? "0"
							: ((maxHigh - (maxHigh - minLow) / 5.0 * 3.0) < 1000000000.0f ? NumberFormats
									.formatInteger( (maxHigh - (maxHigh - minLow) / 5.0 * 3))
									: PriceFormatter.formatDigits( (maxHigh - (maxHigh - minLow) / 5.0 * 3), 6)),

					(maxHigh - (maxHigh - minLow) / 5.0 * 4.0 == 0) ? "0"
							: ((maxHigh - (maxHigh - minLow) / 5.0 * 4) < 1000000000.0f ? NumberFormats
									.formatInteger( (maxHigh - (maxHigh - minLow) / 5.0 * 4))
									: PriceFormatter.formatDigits( (maxHigh - (maxHigh - minLow) / 5.0 * 4), 6)), "0");
		}
	}
}
