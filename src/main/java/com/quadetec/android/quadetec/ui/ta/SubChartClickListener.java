/*
 * On a click, turns off auto-scroll and moves the sub-chart to its next indicator, unless the
 * trend-line alert dialog is showing.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.view.View;

public class SubChartClickListener implements View.OnClickListener {

  public SubChartClickListener(SubChart chart) {
    this.chart = chart;
  }

  @Override
  public void onClick(View v) {
    if (!trendlinechart.showAlertDialog) {
      ChartActionPanel.setAutoScroll(false);
      chart.selectNextIndicator();
    }
  }

  final SubChart chart;
}
