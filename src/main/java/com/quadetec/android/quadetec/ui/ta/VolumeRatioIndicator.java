/*
 * Plots the volume ratio as a single line. computeValues slides a window of days bars, with days
 * taken from colorForIndicator for VR, through a VolumeRatioAccumulator and stores each ratio in
 * values1. setRange fits the axis to the visible ratios, and updateLegend and updateTitle show the
 * current value and the window length.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.ChartColors;

/**
 * Volume Ratio Indicator.
 */
class VolumeRatioIndicator implements SubChartRenderer {

  VolumeRatioIndicator(SubChart subChart) {
    chart = subChart;
  }

  @Override
  public int getType() {
    return 1;
  }

  @Override
  public void computeValues() {
    /*
     * Each sample compares a bar's close with the previous close, so more than
     * days bars are needed before the first ratio can be calculated.
     */
    int days = chart.colorForIndicator(TaIndicator.VR);
    chart.values1 = chart.fillArray(chart.values1);
    // With no more bars than days, no ratio is computed and values1 stays reset.
    if (chart.dataCount <= days) {
      return;
    }

    VolumeRatioAccumulator accum = new VolumeRatioAccumulator(this);
    /*
     * Starts from index 1 because the bar at index 0 has no previous close.
     */
    for (int i = 1; i < chart.dataCount; ++i) {
      accum.addSample(i, true);
      // With days 3, samples 1 to 3 are added and the first ratio is stored at i = 3. At i = 4,
      // sample 1 is removed, so the window is 2 to 4. Every stored ratio covers exactly days
      // samples.
      if (i > days) {
        accum.addSample(i - days, false);
      }
      if (i >= days) {
        float value = accum.getRatio();
        chart.values1[i] = value;
      }
    }
  }

  @Override
  public void draw(Canvas canvas) {
    chart.drawLineSeriesFull(canvas, -65281, chart.values1);
  }

  @Override
  public void updateLegend(int offset) {
    int dir1 = TaFormat.trendDirection(chart.values1, offset);

    ChartColors.setChangeTextColor(dir1, chart.value1);

    // The value is shown with two decimals, followed by the trend arrow.
    String text1 = SubChart.formatTwoDecimals(chart.values1[offset]);
    chart.value1.setText(text1 + TaFormat.directionArrow(dir1));
    MainContentChart.setTextAndArrowColor( chart.value1 );
  }

  @Override
  public void updateTitle() {
    int days = chart.colorForIndicator(TaIndicator.VR);
    // The title uses the same days value as computeValues.
    String title = SubChart.formatSeriesLabel("VR", days);
    chart.title1.setText(title);
  }

  @Override
  public void setRange(int left, int right) {
    if (left < 0) {
      left = 0;
    }
    if (right >= chart.dataCount) {
      right = chart.dataCount - 1;
    }
    // minValue starts at Double.MAX_VALUE and maxValue at 0, and both are narrowed over the
    // clamped range.
    chart.maxValue = 0;
    chart.minValue = Double.MAX_VALUE;
    for (int i = left; i <= right; i++) {
      if (chart.maxValue < chart.values1[i]) {
        chart.maxValue = chart.values1[i];
      }
      if (chart.minValue > chart.values1[i]) {
        chart.minValue = chart.values1[i];
      }
    }
    // Equal bounds are widened so the axis has a span. Both at 5 give 4 and 6. Both at 0.5 give 0
    // and 1.5, because the minimum is not taken below 0.
    if (chart.minValue == chart.maxValue) {
      chart.minValue = (chart.minValue > 1) ? (chart.minValue - 1) : 0;
      chart.maxValue = chart.maxValue + 1;
    }
  }

  final SubChart chart;
}
