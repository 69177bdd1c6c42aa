/*
 * Computes the PSY line as the share of up closes, in percent, over a sliding window of the last
 * period bars. The window length comes from chart.colorForIndicator, and the axis is fixed at a
 * top of 100.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.Color;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.util.ChartColors;

class PsyIndicator implements SubChartRenderer {
  final SubChart chart;

  PsyIndicator(SubChart c) {
    chart = c;
  }

  @Override
  public int getType() {
    return 1;
  }

  /**
   * Returns 1 when bar index closed above the bar before it, else 0; index must be at least 1.
   */
  private int isPriceUp(int index) {
    double c = chart.dataList.get(index).getClose();
    double p = chart.dataList.get(index - 1).getClose();
    return c > p ? 1 : 0;
  }

  @Override
  public void computeValues() {
    int period = chart.colorForIndicator(TaIndicator.PSY);
    chart.values1 = chart.fillArray(chart.values1);

    if (chart.dataCount != 0) {
      int sum = 0;
      // The running sum adds the newest comparison and, once past period, drops the one that left
      // the window. Output starts at i == period, the first index with a full window; for example,
      // period 12 with 9 ups gives 75.
      for (int i = 1; i < chart.dataCount; i++) {
        sum += isPriceUp(i);
        if (i > period) sum -= isPriceUp(i - period);
        if (i >= period) chart.values1[i] = (float) (sum * 100) / period;
      }
    }
  }

  @Override
  public void draw(Canvas canvas) {
    // Draws values1 as one magenta line.
    chart.drawLineSeriesFull(canvas, Color.MAGENTA, chart.values1);
  }

  @Override
  public void updateLegend(int index) {
    int trend = TaFormat.trendDirection(chart.values1, index);
    ChartColors.setChangeTextColor(trend, chart.value1);
    chart.value1.setText(SubChart.formatTwoDecimals(chart.values1[index]) + TaFormat.directionArrow(trend));
    MainContentChart.setTextAndArrowColor(chart.value1);
  }

  @Override
  public void updateTitle() {
    int psy = chart.colorForIndicator(TaIndicator.PSY);
    chart.title1.setText(SubChart.formatSeriesLabel("PSY", psy));
  }

  @Override
  public void setRange(int index1, int index2) {
    // Only the top of the axis is fixed, at 100, since the output cannot exceed it.
    chart.maxValue = 100.0;
  }
}
