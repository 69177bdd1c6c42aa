/*
 * Shared base for subchart renderers that show one series, chart.values1. Subclasses name the
 * series through getChartType, and that kind picks the drawing style, the legend number format and
 * the legend color. updateTitle reuses updateLegend on the last data entry, so both read the same
 * SubChart views and arrays. computeValues and setRange of SubChartRenderer are left for
 * subclasses to supply.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.fragment.TabFragment;
import com.quadetec.android.quadetec.ui.util.ChartColors;

/**
 * 基础子图表渲染器
 */
abstract class BaseSubChartRenderer implements SubChartRenderer {
   /**
    * Shared SubChart; its dataList, values1 and legend views are read here and filled by
    * subclasses.
    */
   final SubChart chart;

   BaseSubChartRenderer(SubChart chart) {
      this.chart = chart;
   }

   @Override
   public int getType() {
      return 1;
   }

   /**
    * Minute periods are excluded, so these renderers apply only to daily and longer periods.
    */
   public boolean isAvailable() {
      Period period = this.chart.host.getPeriod();
      return !period.isMinute();
   }

   @Override
   public void draw(Canvas canvas) {
      // Signed kinds draw bars above and below zero, the absolute kinds draw gradient bars, and
      // every other kind draws an orange line.
      switch (this.getChartType()) {
         case SIGNED_VOLUME:
         case SHARE_OFFSET_VALUE:
         case AMOUNT_OffSET_VALUE:
            this.chart.drawSignedBars(canvas, this.chart.values1);
            break;
         case ABSOLUTE_VOLUME:
         case ABSOLUTE_PERCENT:
            this.chart.drawGradientBars(canvas, this.chart.values1);
            break;
         default:
            this.chart.drawLineSeriesFull(canvas, SubChart.ORANGE_COLOR, this.chart.values1);
            break;
      }
   }

   @Override
   public void updateLegend(int idx) {
      // An index past the end of dataList, or a null list, leaves the legend unchanged.
      if (this.chart.dataList != null && idx < this.chart.dataList.size()) {
          this.chart.linear1.setVisibility(View.VISIBLE);
          this.chart.title1.setVisibility(View.VISIBLE);
         this.chart.value1.setText(this.formatValue(idx));
         // The title shows the entry's formatted date followed by a colon.
         String date = new StringBuilder(String.valueOf(PriceFormatter.formatDate(this.chart.dataList.get(idx).getDate()))).append(":").toString();
         this.chart.title1.setText(date);
         this.chart.value1.setTextColor(this.colorForIndex(idx));
         this.chart.tableRow.requestLayout();
         // App-product builds always get a black title. Trend builds get white in light mode and
         // black otherwise. Other builds keep the current color.
         if(Quadetec.isAppProduct()){
        	 this.chart.title1.setTextColor(Color.BLACK);
         }else if(Quadetec.isTrend()){
        	 if(TabFragment.lightMode){
        		  this.chart.title1.setTextColor(Color.WHITE);
        	 }else{
        		 this.chart.title1.setTextColor(Color.BLACK); 
        	 }
        	
         }
         
      }

   }

   @Override
   public void updateTitle() {
      // Shows the newest entry; an empty or null list leaves the title as it is.
      if (this.chart.dataList != null && this.chart.dataList.size() > 0) {
         this.updateLegend(this.chart.dataList.size() - 1);
      }

   }

   /**
    * Returns an empty string for an out-of-range index, for the Double.MIN_VALUE no-value marker,
    * for NaN or infinity, and for any kind that no case below covers. Otherwise it formats the
    * value by chart kind: volume kinds through formatVolume, ratio and percent kinds through
    * formatPercent with differing flags, and amount kinds through TaFormat.formatTenThousands.
    */
   private String formatValue(int idx) {
      String value = "";
      if (idx >= 0 && idx < this.chart.values1.length) {
         double d = this.chart.values1[idx];
         if (d != Double.MIN_VALUE && !Double.isInfinite(d) && !Double.isNaN(d)) {
            switch (this.getChartType()) {
               case VOLUME:
               case ABSOLUTE_VOLUME:
                  value = new StringBuilder(String.valueOf(value)).append(PriceFormatter.formatVolume(this.chart.host.getCommodity(), d)).toString();
                  break;
               case RATIO:
                  value = new StringBuilder(String.valueOf(value)).append(PriceFormatter.formatPercent(d, false, true)).toString();
                  break;
               case PERCENT:
                  value = new StringBuilder(String.valueOf(value)).append(PriceFormatter.formatPercent(d, true, false)).toString();
                  break;
               case SIGNED_VOLUME:
                  value = new StringBuilder(String.valueOf(value)).append(PriceFormatter.formatVolume(this.chart.host.getCommodity(), d)).toString();
                  break;
               case ABSOLUTE_PERCENT:
                  value = new StringBuilder(String.valueOf(value)).append(PriceFormatter.formatPercent(d, true, false)).toString();
                  break;
               case AMOUNT_VALUE:
               case AMOUNT_OffSET_VALUE:
                  value = new StringBuilder(String.valueOf(value)).append(TaFormat.formatTenThousands(d)).toString();
                  break;
               case SHARE_OFFSET_VALUE:
                  // Share offsets are appended as the plain double text, for example "1500.0".
                  value = new StringBuilder(String.valueOf(value)).append(d).toString();
            }

            return value;
         } else {
            return value;
         }
      } else {
         return value;
      }
   }

   /**
    * Signed volume is colored by the sign of its value, the absolute kinds by the slope at idx,
    * and other kinds by the chart's own trend rule.
    */
   private int colorForIndex(int idx) {
      switch (this.getChartType()) {
         case SIGNED_VOLUME:
            return this.colorForValue(this.chart.values1[idx]);
         case ABSOLUTE_VOLUME:
         case ABSOLUTE_PERCENT:
            return this.colorForSlope(this.chart.values1, idx);
         default:
            return this.chart.colorForTrend(this.chart.values1, idx);
      }
   }

   /**
    * Trend builds use amber for positive, light steel for negative, and white or black for zero
    * depending on light mode. Other builds use orange, grey and yellow.
    */
   private int colorForValue(double value) {
      if(Quadetec.isTrend()){
     	 if (value > 0.0D) return ChartColors.amberColor;
         else if (value < 0.0D) return ChartColors.lightSteelColor;
         else return TabFragment.lightMode?Color.WHITE:Color.BLACK;
      }else{
    	  if (value > 0.0D) {
              return SubChart.ORANGE2_COLOR;
           } else if (value < 0.0D) {
              return SubChart.GREY_COLOR;
           } else {
              return SubChart.YELLOW_COLOR;
           }
      }
     
   }

   /**
    * The sign of TaFormat.trendDirection at idx picks the up or down color; a flat result gives
    * cyan.
    */
   private int colorForSlope(double[] values, int idx) {
      int direction = TaFormat.trendDirection(values, idx);
      if (direction > 0) {
         return ChartColors.upColor;
      } else if (direction < 0) {
         return ChartColors.downColor;
      } else {
         return SubChart.CYAN_COLOR;
      }
   }

   /**
    * Subclasses return the data types to load for the current period, as SignedVolumeChartRenderer
    * does by weekly or monthly choice.
    */
   abstract DataType[] getPeriodDataTypes();

   abstract IndicatorKind getChartType();
}
