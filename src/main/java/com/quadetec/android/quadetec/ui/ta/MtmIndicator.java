/*
 * Computes momentum, the change in close over the MTM period, into values1, and a moving average
 * of that momentum over the same period into values2. Both lines are drawn around the vertical
 * centre. setRange scales them by the largest absolute momentum in view.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.util.ChartColors;

class MtmIndicator
    implements SubChartRenderer
{

	MtmIndicator(SubChart subchart)
    {
        chart = subchart;
    }
    public int getType()
    {
        return 2;
    }

    public void computeValues()
    {
        int i = chart.colorForIndicator(TaIndicator.MTM);
        chart.values1 = chart.fillArray(chart.values1);
        chart.values2 = chart.fillArray(chart.values2);
        if(chart.dataCount > i)
        {
            // With i = 10, momentum starts at index 10. At k = 19 the running sum holds
            // values1[10..19], so the first average lands in values2[19]. From k = 20 the oldest
            // term values1[k - i] is dropped, which keeps i terms in the sum.
            int j = i + i;
            float f = 0.0F;
            for(int k = i; k < chart.dataCount; k++)
            {
            	// Example: a close of 105 against 100 i bars earlier gives 5.
            	float f1 = chart.dataList.get(k).getClose() - chart.dataList.get(k - i).getClose();
                chart.values1[k] = f1;
                f += f1;
                if(k >= j)
                    f = (float)((double)f - chart.values1[k - i]);
                if(k >= j - 1)
                    chart.values2[k] = f / (float)i;
            }

        }
    }

    public void draw(Canvas canvas)
    {
        int i = (chart.getHeight() - 1) / 2;
        chart.drawLineSeries(canvas, -65281, chart.values1, i);
        chart.drawLineSeries(canvas, SubChart.BLUE_COLOR, chart.values2, i);
    }

    public void updateLegend(int i)
    {
        int j = TaFormat.trendDirection(chart.values1, i);
        ChartColors.setChangeTextColor(j, chart.value1);
        chart.value1.setText((new StringBuilder()).append(SubChart.formatTwoDecimals(chart.values1[i])).append(TaFormat.directionArrow(j)).toString());
        j = TaFormat.trendDirection(chart.values2, i);
        ChartColors.setChangeTextColor(j, chart.value2);
        chart.value2.setText((new StringBuilder()).append(SubChart.formatTwoDecimals(chart.values2[i])).append(TaFormat.directionArrow(j)).toString());
        MainContentChart.setTextAndArrowColor(chart.value1);
        MainContentChart.setTextAndArrowColor(chart.value2);
    }

    public void updateTitle()
    {
        int i = chart.colorForIndicator(TaIndicator.MTM);
        String s = SubChart.formatSeriesLabel("MTM", i);
        chart.title1.setText(s);
        s = SubChart.formatSeriesLabel("MA", i);
        chart.title2.setText(s);
    }

    public void setRange(int i, int j)
    {
        if(i < 0)
            i = 0;
        if(j >= chart.dataCount)
            j = chart.dataCount - 1;
        // minValue stays 0 and only values1 is scanned, so the scale is the largest absolute
        // momentum in the window.
        chart.maxValue = 0.0D;
        chart.minValue = 0.0D;
      
        for(; i <= j; i++)
        	
            if(chart.maxValue < Math.abs(chart.values1[i]))
                chart.maxValue = Math.abs(chart.values1[i]);

    }

   
    final SubChart chart;
}
