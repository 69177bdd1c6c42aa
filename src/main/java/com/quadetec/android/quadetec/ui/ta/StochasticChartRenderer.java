/*
 * Renders the KD stochastic oscillator. computeValues passes dataList and the period to a
 * StochasticIndicator, and chart.loadIndicatorValues fills values1, values2 and values3 with it.
 * draw plots values1 as K and values2 as D. When trendlinechart.showAlertDialog is set, trend
 * segments and markers are also drawn for values1. The axis is fixed at 0 to 100, so setRange
 * ignores its indices.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.StochasticIndicator;

class StochasticChartRenderer implements SubChartRenderer {
   final SubChart chart;
   private final boolean enabled = false;

   StochasticChartRenderer(SubChart chart) {
      this.chart = chart;
   }

   @Override
   public int getType() {
      return 2;
   }

   @Override
   public void computeValues() {
      this.chart.loadIndicatorValues(new StochasticIndicator(this.chart.dataList, this.chart.host.getPeriod(), this.chart.values1, this.chart.values2, this.chart.values3, false));
   }

   @Override
   public void draw(Canvas canvas) {
	 
	   // Segments are drawn before the lines and markers after them, so the markers sit on top.
	   if(trendlinechart.showAlertDialog){
		   this.chart.drawTrendLineSegments(canvas, this.chart.getHeight(), this.chart.values1);  
	   }

      this.chart.drawLineSeriesFull(canvas, -65281, this.chart.values1);
      this.chart.drawLineSeriesFull(canvas, SubChart.BLUE_COLOR, this.chart.values2);
      
      if(trendlinechart.showAlertDialog){
   	   this.chart.drawTrendMarkers(canvas, this.chart.getHeight(), this.chart.values1);
      }
   }

   /**
    * For example, ("K", 9) gives "9K:".
    */
   private String formatLabel(String label, int param) {
      return String.format("%d%s:", param, label);
   }

   /**
    * The Double.MIN_VALUE no-value marker shows as an empty string.
    */
   private String formatValue(double d) {
      return d != Double.MIN_VALUE ? String.format("%.2f", d) : "";
   }

   @Override
   public void updateLegend(int idx) {
      // Each line's trend direction at idx sets its text color and picks the arrow appended to its
      // value.
      float value1Sign = TaFormat.trendDirection(this.chart.values1, idx);
      float value2Sign = TaFormat.trendDirection(this.chart.values2, idx);
      ChartColors.setChangeTextColor((double)value1Sign, this.chart.value1);
      ChartColors.setChangeTextColor((double)value2Sign, this.chart.value2);
      this.chart.value1.setText(new StringBuilder(String.valueOf(this.formatValue(this.chart.values1[idx]))).append(TaFormat.directionArrow(value1Sign)).toString());
      this.chart.value2.setText(new StringBuilder(String.valueOf(this.formatValue(this.chart.values2[idx]))).append(TaFormat.directionArrow(value2Sign)).toString());
      MainContentChart.setTextAndArrowColor(this.chart.value1);
      MainContentChart.setTextAndArrowColor(this.chart.value2);
      MainContentChart.setTextAndArrowColor(this.chart.value3);
   }

   @Override
   public void updateTitle() {
      // The number from colorForIndicator for KD is shown in both the K and D labels.
      int n = this.chart.colorForIndicator(TaIndicator.KD);
      this.chart.title1.setText(this.formatLabel("K", n));
      this.chart.title2.setText(this.formatLabel("D", n));
   }

   @Override
   public void setRange(int startIndex, int endIndex) {
      this.chart.maxValue = (double)100.0F;
      this.chart.minValue = (double)0.0F;
   }
}
