/*
 * Shows a MACD-style sub-chart with two lines, values1 and values2, and a histogram of their
 * difference drawn as gradient bars above or below the middle. computeValues passes a
 * MacdCalculator, built with the three value arrays, to loadIndicatorValues. setRange derives one
 * magnitude, maxValue, from the visible part, and draw scales every line and bar by it around the
 * vertical midpoint. The periods read with colorForIndicator for EMA1, EMA2 and MACD decide where
 * valid values begin. The legend shows both values and their gap, coloured by direction.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

import com.quadetec.android.quadetec.ui.util.ChartColors;
import com.quadetec.android.quadetec.ui.util.MacdCalculator;

class MacdIndicator implements SubChartRenderer {
    final SubChart chart;

    MacdIndicator(SubChart subChart)
    {
      this.chart = subChart;
    }

    public int getType()
    {
      return 3;
    }

    public void computeValues()
    {
        // This only starts a MacdCalculator on the host period; values1 to values3 are filled by
        // that task.
        this.chart.loadIndicatorValues(
        new MacdCalculator(this.chart.dataList,
                  this.chart.host.getPeriod(), this.chart.values1, this.chart.values2, this.chart.values3));
      
      }

    public void draw(Canvas canvas) {
        // i is the vertical centre of the view; both lines and the histogram are drawn around it.
        int i = (-1 + chart.getHeight()) / 2;
        // Trend segments come before the lines and trend markers after the histogram, and both
        // appear only while trendlinechart.showAlertDialog is true.
        if(trendlinechart.showAlertDialog==true)
        chart.drawTrendLineSegments(canvas, i, chart.values2);
        chart.drawLineSeries(canvas, -65281, chart.values1, i);
        chart.drawLineSeries(canvas, SubChart.BLUE_COLOR, chart.values2, i);

       
        int j = Math.max(this.chart.colorForIndicator(TaIndicator.EMA1),
          this.chart.colorForIndicator(TaIndicator.EMA2));
        // k is the first index with a histogram bar: the longer EMA period plus the MACD period
        // minus 2. With periods 12, 26 and 9 this gives 26 + 9 - 2 = 33.
        int k = j + this.chart.colorForIndicator(TaIndicator.MACD) - 2;
        float f1 = ChartActionPanel.getChartZoom();
        // The data index n is k shifted by IndicatorView.scrollOffset, while k itself sets the x
        // position as k times the zoom.
        int n = k + IndicatorView.scrollOffset;
        float f2 = chart.host.getChartZoomY();
       	float x2;
        // m walks the data from the scroll offset, k the bar position on screen
   		for (int m = n; m < chart.dataCount; k++)
         {
          float x1 = k * f1;
          // The bar height scales the difference so that a difference equal to maxValue reaches
          // the centre distance i. For example, with i = 50, a difference of 0.2 and maxValue 0.4,
          // the bar is 25 pixels tall.
          float f3 = (float) ( i * (chart.values1[m] - chart.values2[m]) / chart.maxValue );
           if (f3 > 0.0F) 
           {
        	   // A positive bar is at least one pixel tall and rises from i in the amber gradient.
        	   // A negative bar is drawn downward from i + 1 in the slate gradient. A zero
        	   // difference draws nothing.
        	   x2 = f3 >= 1.0F ? f3 : 1.0F;
        	   // A new horizontal gradient spanning the bar width f2 is built for each bar.
        	   chart.gradient = new LinearGradient(x1, i, x1 + f2, i, ChartColors.amberPalette, null, Shader.TileMode.CLAMP);
               this.chart.fillPaint.setShader(chart.gradient);
        	   canvas.drawRect(x1, i - x2, x1 + f2, i, this.chart.fillPaint);
            }
           else if (f3 < 0.0F) 
            	 {
            	  x2 = f3 > -1.0F ? -1.0F : f3;
            	    chart.gradient = new LinearGradient(x1, i+1 - x2, x1 + f2, i+1 - x2, ChartColors.slatePalette, null, Shader.TileMode.CLAMP);
            	    chart.fillPaint.setShader(chart.gradient);
            	    canvas.drawRect(x1, i + 1.0F, x1 + f2, i+1 - x2, this.chart.fillPaint);
            	  
            	 }

           m++;
         }
        if(trendlinechart.showAlertDialog==true)
        this.chart.drawTrendMarkers(canvas, i, chart.values2);
   	
      }
    
   private String formatValue(double value)
    {
      String str;
      // Double.MIN_VALUE marks a missing value and prints as empty text; any other value prints
      // with two decimals.
      if (value != Double.MIN_VALUE) str = String.format("%.2f", new Object[] { Double.valueOf(value) }); else str = "";
      return str;
    }

    private String formatDifference(double first, double second)
    {
      String str;
      // The gap prints only when both values exist. For example, 0.53 and 0.41 give "0.12".
      if ((first != Double.MIN_VALUE) && (second != Double.MIN_VALUE))
        str = String.format("%.2f", new Object[] { Double.valueOf(first - second) });
      else
        str = "";
      return str;
    }

    public void updateLegend(int index)
    {
      float f1 = TaFormat.trendDirection(this.chart.values1, index);
      float f2 = TaFormat.trendDirection(this.chart.values2, index);

      ChartColors.setChangeTextColor(f1, this.chart.value1);
      ChartColors.setChangeTextColor(f2, this.chart.value2);

      double v1 = this.chart.values1[index];
      double v2 = this.chart.values2[index];

      this.chart.value1.setText(formatValue(v1) + 
        TaFormat.directionArrow(f1));
      this.chart.value2.setText(formatValue(v2) + 
        TaFormat.directionArrow(f2));
  
      TextView label = this.chart.value3;
      String str = formatDifference(v1, v2);
      label.setText(str);

      // The D-M text takes the up colour when values1 is above values2, the down colour when it is
      // below, and yellow when they are equal.
      int i = v1 > v2 ? ChartColors.upColor : (v1 < v2) ? ChartColors.downColor : SubChart.YELLOW_COLOR;

      this.chart.value3.setTextColor(i);
  
      MainContentChart.setTextAndArrowColor(this.chart.value1);
      MainContentChart.setTextAndArrowColor(this.chart.value2);
      MainContentChart.setTextAndArrowColor(this.chart.value3);
     
      }

    public void updateTitle()
    {
      int period = this.chart.colorForIndicator(TaIndicator.MACD);

      // Both titles use the MACD period, with suffix D or M. Period 9 gives "9D:" and "9M:".
      String str1 = String.format("%d%s:", new Object[] { Integer.valueOf(period), "D"});
      this.chart.title1.setText(str1);

      String str2 = String.format("%d%s:", new Object[] { Integer.valueOf(period), "M"});
      this.chart.title2.setText(str2);

      this.chart.title3.setText("D-M:");
      }

    public void setRange(int startIndex, int endIndex)
    {
      if (startIndex < 0) startIndex = 0;
      if (endIndex >= this.chart.dataCount) endIndex = this.chart.dataCount - 1;
      int i = this.chart.colorForIndicator(TaIndicator.EMA1);
      int j = this.chart.colorForIndicator(TaIndicator.EMA2);
      int k = this.chart.colorForIndicator(TaIndicator.MACD);
      int m = Math.max(i, j);

      int n = m + k - 2;

      // The scan starts at the longer EMA period minus one. minValue stays 0, so the scale is the
      // largest absolute value of either line in the window. From index n the gap joins, which is
      // the same first index draw uses for the histogram.
      int i1 = m - 1;

      this.chart.maxValue = 0.0D;
      this.chart.minValue = 0.0D;
     

      for (int i2 = i1; i2 < this.chart.dataCount; i2++) 
      {
        if ((i2 >= startIndex) && (i2 <= endIndex)) 
        {
          double d = Math.abs(this.chart.values1[i2]);
          if (this.chart.maxValue < d) this.chart.maxValue = d;
          d = Math.abs(this.chart.values2[i2]);
          if (this.chart.maxValue < d) this.chart.maxValue = d;
          if (i2 >= n)
          {
            d = Math.abs(this.chart.values1[i2] - this.chart.values2[i2]);
            if (this.chart.maxValue < d) this.chart.maxValue = d;
          }
        }
      }
    }
    
  }
