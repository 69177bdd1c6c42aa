/*
 * Computes a price oscillator, the close as a percentage of the close one OSC period earlier, into
 * values1. A moving average of it over the same period goes into values2. Both lines are drawn
 * over the full height and scaled by the minimum and maximum of values1 in view.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.ui.util.ChartColors;

class OscIndicator
    implements SubChartRenderer
{

	OscIndicator(SubChart subchart)
    {
        chart = subchart;
    }

    public int getType()
    {
        return 2;
    }

    public void computeValues()
    {
    	int i = chart.colorForIndicator(TaIndicator.OSC);
        chart.values1 = chart.fillArray(chart.values1);
        chart.values2 = chart.fillArray(chart.values2);
        if(chart.dataCount > i)
        {
            int j = i + i;
            float f = 0.0F;
            for(int k = i; k < chart.dataCount; k++)
            {
                // Example: a close of 110 against 100 i bars back gives 110, and equal closes give
                // 100.
                float f1 = 100F * (float)chart.dataList.get(k).getClose() / (float)chart.dataList.get(k - i).getClose();
                chart.values1[k] = f1;
                f += f1;
                // This is the same running sum as the momentum average: the oldest term is dropped
                // from k = 2i on, and the first average is written at 2i - 1.
                if(k >= j)
                    f = (float)((double)f - chart.values1[k - i]);
                if(k >= j - 1){
                	chart.values2[k] = f / (float)i;
                }
            }

        }
    }

    public void draw(Canvas canvas)
    {
        chart.drawLineSeriesFull(canvas, -65281, chart.values1);
        chart.drawLineSeriesFull(canvas, SubChart.BLUE_COLOR, chart.values2);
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
        int i = chart.colorForIndicator(TaIndicator.OSC);
        String s = SubChart.formatSeriesLabel("OSC", i);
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
        chart.maxValue = 0.0D;
        // minValue starts at Double.MAX_VALUE so the first visible value lowers it, while maxValue
        // starts at 0.
        chart.minValue = Double.MAX_VALUE;
        for(; i <= j; i++)
        {
            if(chart.maxValue < chart.values1[i])
                chart.maxValue = chart.values1[i];
            if(chart.minValue > chart.values1[i])
                chart.minValue = chart.values1[i];
        }

        if(chart.minValue == chart.maxValue)
        {
            //if we have only one value to display, we need to put something else as well so the graph has some height
            chart.minValue = chart.minValue <= 1D ? 0.0D : chart.minValue - 1.0D;
            chart.maxValue++;
        }
    }

  
    final SubChart chart;
}
