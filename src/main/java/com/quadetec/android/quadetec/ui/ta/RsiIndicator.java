/*
 * Draws two RSI lines whose values come from RsiCalculator. The legend shows each line's value
 * with its trend, and the axis is fixed at 0 to 100.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.Color;

import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.RsiCalculator;

class RsiIndicator implements SubChartRenderer {
  final SubChart chart;

  RsiIndicator(SubChart c) {
    chart = c;
  }

  @Override
  public int getType() {
    return 2;
  }

  @Override
  public void computeValues() {
    // Hands the bars, the host period and the three value arrays to RsiCalculator through
    // chart.loadIndicatorValues, which fills the arrays.
    chart.loadIndicatorValues(new RsiCalculator(
        chart.dataList,
        chart.host.getPeriod(),
        chart.values1,
        chart.values2,
        chart.values3));
  }

  @Override
  public void draw(Canvas canvas) {
    if (trendlinechart.showAlertDialog) {
      chart.drawTrendLineSegments(canvas, chart.getHeight(), chart.values1);
    }
    // values1 is drawn in magenta and values2 in blue; the optional trend markings follow values1
    // only.
    chart.drawLineSeriesFull(canvas, Color.MAGENTA, chart.values1);
    chart.drawLineSeriesFull(canvas, SubChart.BLUE_COLOR, chart.values2);
    if (trendlinechart.showAlertDialog) {
      chart.drawTrendMarkers(canvas, chart.getHeight(), chart.values1);
    }
  }

  @Override
  public void updateLegend(int index) {

    float trend0 = TaFormat.trendDirection(chart.values1, index);
    float trend1 = TaFormat.trendDirection(chart.values2, index);
    ChartColors.setChangeTextColor(trend0, chart.value1);
    ChartColors.setChangeTextColor(trend1, chart.value2);
    chart.value1.setText(SubChart.formatTwoDecimals(chart.values1[index]) + TaFormat.directionArrow(trend0));
    chart.value2.setText(SubChart.formatTwoDecimals(chart.values2[index]) + TaFormat.directionArrow(trend1));
    MainContentChart.setTextAndArrowColor(chart.value1);
    MainContentChart.setTextAndArrowColor(chart.value2);
    // Asks the legend row to lay out again, since the new texts may change its width.
    chart.tableRow.requestLayout();
  }

  @Override
  public void updateTitle() {
    // Each title carries its own setting, read from RSI1 and RSI2 respectively.
    int rsi1 = chart.colorForIndicator(TaIndicator.RSI1);
    int rsi2 = chart.colorForIndicator(TaIndicator.RSI2);
    chart.title1.setText(SubChart.formatSeriesLabel("RSI", rsi1));
    chart.title2.setText(SubChart.formatSeriesLabel("RSI", rsi2));
  }

  @Override
  public void setRange(int index1, int index2) {
    // Fixed 0 to 100 range, independent of the visible bars.
    chart.maxValue = 100.0;
    chart.minValue = 0.0;
  }
}
