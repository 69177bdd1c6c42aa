/*
 * Computes and draws a three-line directional movement study: +DI, -DI and ADX over a period taken
 * from colorForIndicator. computeValues fills values1 to values3 from consecutive bar pairs,
 * setRange scans all three over the visible window for one shared scale, and draw, updateLegend
 * and updateTitle render them with their period labels. Bars before a line's warm-up keep the
 * contents fillArray left.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.util.ChartColors;

class DmiIndicatorLayer implements SubChartRenderer {
	final SubChart	chart;

	DmiIndicatorLayer(SubChart subChart) {
		chart = subChart;
	}

	@Override
	public int getType() {
		return 3;
	}

	@Override
	public void computeValues() {
		int period = chart.colorForIndicator(TaIndicator.DMI);
		chart.values1 = chart.fillArray(chart.values1);
		chart.values2 = chart.fillArray(chart.values2);
		chart.values3 = chart.fillArray(chart.values3);
		// Needs more bars than the period; otherwise all three lines stay as reset.
		if (chart.dataCount > period) {
			float ATR = 0.0f;
			float ADX = 0.0f;
			float DMplus = 0.0f;
			float DMminus = 0.0f;
			for (int i = 1; i < chart.dataCount; ++i) {
				BarData data1 = chart.dataList.get(i);
				BarData data2 = chart.dataList.get(i - 1);
				float h2 = data1.getHigh();
				float TODAY_L = data1.getLow();
				float YESTERDAY_C = data2.getClose();
				float DP = h2 - data2.getHigh();
				float DM = data2.getLow() - TODAY_L;
				if (DP < 0.0f) {
					DP = 0.0f;
				}
				if (DM < 0.0f) {
					DM = 0.0f;
				}
				// Only the larger directional move counts; on a tie both keep the same value.
				if (DP > DM) {
					DM = 0.0f;
				} else if (DP < DM) {
					DP = 0.0f;
				} else {
					DM = DP;
				}
				// True range is the largest of high minus low and the gaps from the previous close
				// to today's high and low.
				float TR = Math.abs(h2 - TODAY_L);
				float TR_2CLOSE = Math.abs(h2 - YESTERDAY_C);
				if (TR < TR_2CLOSE) {
					TR = TR_2CLOSE;
				}
				TR_2CLOSE = Math.abs(TODAY_L - YESTERDAY_C);
				if (TR < TR_2CLOSE) {
					TR = TR_2CLOSE;
				}
				// The first n moves are summed, then each sum is smoothed as sum*(n-1)/n + new, so
				// with n = 14 a sum of 140 and a new 7 give 137.
				if (i <= period) {
					DMplus += DP;
					DMminus += DM;
					ATR += TR;
				} else {
					DMplus = DMplus * (period - 1) / period + DP;
					DMminus = DMminus * (period - 1) / period + DM;
					ATR = ATR * (period - 1) / period + TR;
				}
				// From bar n the DIs are the smoothed sums as percentages of the smoothed range;
				// DP is reused here to hold -DI.
				if (i >= period) {
					float diplus = 0.0f;
					DP = 0.0f;
					if (ATR != 0.0f) {
						diplus = DMplus * 100 / ATR;
						DP = DMminus * 100 / ATR;
					}
					chart.values1[i] = diplus;
					chart.values2[i] = DP;
					float diplusminus = diplus + DP;
					float DX = 0.0f;
					if (diplusminus != 0) {
						DX = Math.abs(diplus - DP) * 100 / diplusminus;
					}
					// ADX sums DX over bars n to 2n-1 and is smoothed afterwards; dividing by n
					// makes it an average, first written at bar 27 when n = 14.
					if (i < period + period) {
						ADX += DX;
					} else {
						ADX = ADX * (period - 1) / period + DX;
					}
					if (i >= period + period - 1) {
						chart.values3[i] = ADX / period;
					}
				}
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		chart.drawLineSeriesFull(canvas, Color.MAGENTA, chart.values1);
		chart.drawLineSeriesFull(canvas, SubChart.BLUE_COLOR, chart.values2);
		chart.drawLineSeriesFull(canvas, SubChart.ORANGE_COLOR, chart.values3);
	}

	@Override
	public void updateLegend(int pos) {
		// Each value is printed to one decimal and colored and marked by its own trend direction
		// at pos.
		int colorDirection = TaFormat.trendDirection(chart.values1, pos);
		ChartColors.setChangeTextColor((double) colorDirection, chart.value1);
		chart.value1.setText(SubChart.formatWithPattern(chart.values1[pos], "%.1f") + TaFormat.directionArrow(colorDirection));
		colorDirection = TaFormat.trendDirection(chart.values2, pos);
		ChartColors.setChangeTextColor((double) colorDirection, chart.value2);
		chart.value2.setText(SubChart.formatWithPattern(chart.values2[pos], "%.1f") + TaFormat.directionArrow(colorDirection));
		colorDirection = TaFormat.trendDirection(chart.values3, pos);
		ChartColors.setChangeTextColor((double) colorDirection, chart.value3);
		chart.value3.setText(SubChart.formatWithPattern(chart.values3[pos], "%.1f") + TaFormat.directionArrow(colorDirection));
		MainContentChart.setTextAndArrowColor(chart.value1);
		MainContentChart.setTextAndArrowColor(chart.value2);
		MainContentChart.setTextAndArrowColor(chart.value3);
	}

	@Override
	public void updateTitle() {
		int period = chart.colorForIndicator(TaIndicator.DMI);
		chart.title1.setText(SubChart.formatSeriesLabel("+DI", period));
		chart.title2.setText(SubChart.formatSeriesLabel("-DI", period));
		chart.title3.setText(SubChart.formatSeriesLabel("ADX", period));
	}

	@Override
	public void setRange(int first, int last) {
		// The max starts at 0.0, so it never goes below zero; all three lines share the same
		// bounds.
		if (first < 0) {
			first = 0;
		}
		if (last >= chart.dataCount) {
			last = chart.dataCount - 1;
		}
		chart.maxValue = 0.0;
		chart.minValue = Double.MAX_VALUE;
		for (int i = first; i <= last; i++) {
			if (chart.maxValue < chart.values1[i]) {
				chart.maxValue = chart.values1[i];
			}
			if (chart.minValue > chart.values1[i]) {
				chart.minValue = chart.values1[i];
			}
			if (chart.maxValue < chart.values2[i]) {
				chart.maxValue = chart.values2[i];
			}
			if (chart.minValue > chart.values2[i]) {
				chart.minValue = chart.values2[i];
			}
			if (chart.maxValue < chart.values3[i]) {
				chart.maxValue = chart.values3[i];
			}
			if (chart.minValue > chart.values3[i]) {
				chart.minValue = chart.values3[i];
			}
		}
		// A flat range is opened by one unit: 50..50 becomes 49..51, and 0..0 becomes 0..1.
		if (chart.minValue == chart.maxValue) {
			chart.minValue = (chart.minValue > 1.0 ? chart.minValue - 1.0 : 0.0);
			chart.maxValue += 1.0;
		}
	}
}
