/*
 * Renders the volume sub-chart. computeValues fills values1 and values2 with moving averages of
 * bar volume over the VOL1 and VOL2 periods. draw plots those two lines and then one bar per bar
 * from the scroll offset on. Bar heights are scaled by the maxValue that setRange sets to the
 * largest volume in the visible range. updateLegend and updateTitle write the averages and the
 * period labels into the chart's text views.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.ErrorReporter;

class VolumeBarIndicator implements SubChartRenderer {

	VolumeBarIndicator(SubChart subChart) {
		chart = subChart;
	}

	@Override
	public int getType() {
		return 2;
	}

	@Override
	public void computeValues() {
		chart.values1 = chart.fillArray(chart.values1);
		chart.values2 = chart.fillArray(chart.values2);

		if (chart.dataCount == 0)
			return;
		Period period = this.chart.host.getPeriod();
		try {
			// The first pass writes VOL1 averages into values1, the second writes VOL2 averages
			// into values2.
			for (int k = 0; k < 2; ++k) {
				int days = 0;
				if (k == 0) {
					days = TaIndicator.VOL1.getPeriod(period);
				} else if (k == 1) {
					days = TaIndicator.VOL2.getPeriod(period);
				}

				double[] values = k == 0 ? this.chart.values1 : this.chart.values2;
			
				// A running float sum adds each new volume and, from i == days on, subtracts the
				// volume that left the window. Each average therefore costs constant time. With
				// days 3 and volumes 10, 20, 30, 40, values[2] is 20 and values[3] is 30. Indices
				// below days - 1 keep their reset value.
				float text = 0.0f;
				for (int i = 0; i < this.chart.dataCount; ++i) {
					
					text += this.chart.dataList.get(i).getVolume();

					if (i >= days) {
						text -= this.chart.dataList.get(i - days).getVolume();
					}

					if (i >= days - 1) {
						values[i] = text / (float) days;
					}
				}
			}
		} catch (Exception e) {
			// On any exception the error is reported and dataList is reloaded from the host:
			// original bars when isReKLineTwStock is true, otherwise getBars. Averages written
			// before the failure stay in the arrays.
			new ErrorReporter().report(new Exception(
					"***** [Bug#15053]VolChart.update()", e));
			if(this.chart.host.isReKLineTwStock()){
				this.chart.dataList = this.chart.host.getOriginalBars();
			} else {
				this.chart.dataList = this.chart.host.getBars();
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		float height = chart.getHeight();

		// Trend segments are drawn first so the lines and bars cover them. Their endpoints are
		// drawn last, on top.
		if (trendlinechart.showAlertDialog) {
			chart.drawTrendSegments(canvas, height);
		}
		chart.drawLineSeriesFull(canvas, -65281,
				chart.values1);
		chart.drawLineSeriesFull(canvas, SubChart.BLUE_COLOR, chart.values2);

		float x = 0;
		float width = chart.host.getChartZoomY();
		float xOffset = ChartActionPanel.getChartZoom();

		if (null != chart.dataList) {
			// Drawing starts at the charts' scroll offset with x at 0, as the sub-chart lines do. x
			// steps by getChartZoom, while each bar is getChartZoomY wide.
			for (int i = IndicatorView.scrollOffset; i < chart.dataList.size(); ++i) {
				BarData bar = chart.dataList.get(i);

				// The palette follows the bar's direction: down when open is above close, up when
				// it is below, indigo when equal. Flat bars replace the palette with a solid gray
				// below.
				if (bar.getOpen() > bar.getClose()) {
					colors = ChartColors.downPalette;
				} else if (bar.getOpen() < bar.getClose()) {
					colors = ChartColors.upPalette;
				} else {
					colors = ChartColors.indigoPalette;
				}

				// The bar's top is set by its volume relative to maxValue. With height 200, volume
				// 500 and maxValue 1000, top is 100, so the bar fills the lower half.
				float top = (float) (height - bar.getVolume() * height / chart.maxValue);

				if(bar.getOpen() == bar.getClose()) {
					// linePaint is shared, so the previous bar's gradient is cleared here.
					// Otherwise that shader would override the gray color.
					chart.linePaint.setShader(null);
					chart.linePaint.setColor( TabFragment.altColorMode ? IndicatorView.colorLightGray : IndicatorView.grayColor);
				}else{
					// The gradient runs horizontally across this bar's width and is rebuilt for
					// every bar.
					gradient = new LinearGradient(x, height, x + width, height, colors,
							null, Shader.TileMode.CLAMP);
					chart.linePaint.setShader(gradient);
				}
				chart.linePaint.setAntiAlias( true );
				canvas.drawRect(x, top, x + width, height, chart.linePaint);
				x += xOffset;
			}
			if (trendlinechart.showAlertDialog) {
				chart.drawTrendEndpoints(canvas, height);
			}
		}
	}

	@Override
	public void updateLegend(int offset) {
		// The arrow and text color of each value follow trendDirection at the given offset.
		int dir1 = TaFormat.trendDirection(chart.values1, offset);
		int dir2 = TaFormat.trendDirection(chart.values2, offset);

		ChartColors.setChangeTextColor(dir1, chart.value1);
		ChartColors.setChangeTextColor(dir2, chart.value2);

		chart.value1.setText(formatValue(chart.values1[offset])
				+ TaFormat.directionArrow(dir1));
		chart.value2.setText(formatValue(chart.values2[offset])
				+ TaFormat.directionArrow(dir2));
		MainContentChart.setTextAndArrowColor( chart.value1 );
		MainContentChart.setTextAndArrowColor( chart.value2 );
	}

	private String formatValue(double e) {
		// Double.MIN_VALUE is shown as empty text; any other value is formatted as a price for the
		// host's commodity.
		return (e != Double.MIN_VALUE ? PriceFormatter.formatPrice(chart.host.getCommodity(), e) : "");
	}

	private String formatLabel(int e) {
		// The number is zero-padded to two digits: 5 gives "VOL05: ".
		return String.format("VOL%02d: ", Integer.valueOf(e));
	}

	@Override
	public void updateTitle() {
		// Each title shows the value colorForIndicator returns for its indicator.
		chart.title1.setText(formatLabel(chart
				.colorForIndicator(TaIndicator.VOL1)));
		chart.title2.setText(formatLabel(chart
				.colorForIndicator(TaIndicator.VOL2)));
	}

	@Override
	public void setRange(int left, int right) {
		// maxValue starts at 0 and rises to the largest volume in [left, right]. The bounds are
		// clamped to the data first, for example a left of -3 becomes 0. Indexes beyond dataList
		// are skipped.
		chart.maxValue = 0;
		if (left < 0) {
			left = 0;
		}
		if (right >= chart.dataCount) {
			right = chart.dataCount - 1;
		}
		for (int i = left; i <= right; i++) {
			BarData bar = null;
			if (i < chart.dataList.size()) {
				bar = chart.dataList.get(i);
				if (chart.maxValue < bar.getVolume()) {
					chart.maxValue = bar.getVolume();
				}
			}
		}

	}

	final SubChart chart;

	/**
	 * These fields only carry the last bar's gradient and palette between steps of draw.
	 */
	LinearGradient gradient;
	int[] colors;

}
