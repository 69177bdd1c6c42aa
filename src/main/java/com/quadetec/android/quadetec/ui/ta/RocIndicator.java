/*
 * Computes the rate of change, in percent, of each bar's close against the close period bars
 * earlier. It draws that as one line with optional trend markings and shows the latest value as a
 * percentage in the legend.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.Color;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;

public class RocIndicator implements SubChartRenderer {
  final SubChart chart;

  public RocIndicator(SubChart c) {
    chart = c;
  }

  @Override
  public void computeValues() {
    int period = chart.colorForIndicator(TaIndicator.ROC);
    chart.values1 = chart.fillArray(chart.values1);

    // Iterates over all of dataList, not dataCount. The first period bars have no earlier close
    // and stay at the Double.MIN_VALUE marker. For example, a close of 110 against 100 gives 10.
    for (int i = 0; i < chart.dataList.size(); i++) {
      BarData now = chart.dataList.get(i);
      if (i < period) {
        chart.values1[i] = Double.MIN_VALUE;
        continue;
      }
      BarData previous = chart.dataList.get(i - period);
      chart.values1[i] = (now.getClose() - previous.getClose()) / previous.getClose() * 100f;
    }
  }

  @Override
  public void setRange(int index1, int index2) {
    index1 = (index1 < 0) ? 0 : index1;
    index2 = (index2 >= chart.dataCount) ? (chart.dataCount - 1) : index2;
    // Sentinel slots take part in the min and max scan. When every value in the range is a marker,
    // both bounds end at Double.MIN_VALUE and are reset to 0 below.
    chart.maxValue = Double.NEGATIVE_INFINITY;
    chart.minValue = Double.POSITIVE_INFINITY;
    for (int i = index1; i <= index2; i++) {
      if (chart.maxValue < chart.values1[i]) {
        chart.maxValue = chart.values1[i];
      }
      if (chart.minValue > chart.values1[i]) {
        chart.minValue = chart.values1[i];
      }
    }
    if (chart.maxValue == Double.MIN_VALUE) {
      chart.maxValue = 0.0d;
    }
    if (chart.minValue == Double.MIN_VALUE) {
      chart.minValue = 0.0d;
    }
  }

  @Override
  public void draw(Canvas canvas) {
    // When trendlinechart.showAlertDialog is set, segments are drawn before the line and markers
    // after it, so the line sits over the segments and under the markers.
    if (trendlinechart.showAlertDialog) {
      chart.drawTrendLineSegments(canvas, chart.getHeight(), chart.values1);
    }
    chart.drawLineSeriesFull(canvas, Color.MAGENTA, chart.values1);
    if (trendlinechart.showAlertDialog) {
      chart.drawTrendMarkers(canvas, chart.getHeight(), chart.values1);
    }
  }

  @Override
  public void updateTitle() {
    int roc = chart.colorForIndicator(TaIndicator.ROC);
    chart.title1.setText(SubChart.formatSeriesLabel("ROC", roc));
  }

  @Override
  public void updateLegend(int index) {
    int trend = TaFormat.trendDirection(chart.values1, index);
    // Values are stored multiplied by 100, so they are divided back down for both the color choice
    // and the percent formatter. A marker shows as an empty string and an exact zero as "0%".
    ChartColors.setChangeTextColor((double) ((float) chart.values1[index] / 100f), chart.value1);
    chart.value1.setText((chart.values1[index] == Double.MIN_VALUE) ? ""
        : (chart.values1[index] == 0) ? "0%"
            : PriceFormatter.formatPercent((float) chart.values1[index] / 100, true, false));
    MainContentChart.setTextAndArrowColor(chart.value1);
  }

  @Override
  public int getType() {
    return 1;
  }
}
