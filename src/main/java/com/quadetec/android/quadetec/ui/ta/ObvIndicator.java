/*
 * Builds a rolling on-balance-volume line. Each bar's volume gets a sign from whether its close
 * rose or fell from the previous bar, and the signed volumes of the last N bars are summed, where
 * N is the OBV period. The line is drawn around the vertical centre with optional trend segments
 * and markers. It is scaled by the largest absolute value in view.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;

class ObvIndicator
    implements SubChartRenderer
{

    ObvIndicator(SubChart subchart)
    {
        chart = subchart;
    }

    public int getType()
    {
        return 1;
    }

    /**
     * Returns plus the volume when the close rose, minus it when the close fell, and 0 when the
     * truncated closes are equal. i must be at least 1 because bar i - 1 is read.
     */
    private double signedVolume(int i)
    {
        double d1 = 0.0D;

        // closes are cut to four decimals before they are compared
        BarData bardata = chart.dataList.get(i);
        // Adding 1e-6 before flooring keeps a close stored just below 1.2345 from truncating to
        // 1.2344.
        double d2 = Math.floor((bardata.getClose() + 1e-06F) * 10000.0F) / 10000.0;

        double d = Math.floor((chart.dataList.get(i - 1).getClose() + 1e-06F) * 10000.0F) / 10000.0;

        int result = Double.compare(d2, d);
        if(result>0) d1 = (double)bardata.getVolume();
        else if(result<0) d1 = -(double)bardata.getVolume();

        return d1;
    }
    public void computeValues()
    {
        int i = chart.colorForIndicator(TaIndicator.OBV);
        chart.values1 = chart.fillArray(chart.values1);
        if(chart.dataCount > i)
        {
            float f = 0.0F;
            // j starts at 1 because signedVolume reads the previous bar. With i = 5, the sum
            // covers bars 1 to 5 when it is first written at j = 5. At j = 6 bar 1 is subtracted,
            // keeping five terms. Slots before i keep their refilled values.
            for(int j = 1; j < chart.dataCount; j++)
            {
            	f += signedVolume(j);
                if(j > i)
                    f -= signedVolume(j - i);
                if(j >= i)
                    chart.values1[j] = f;
            }

        }
    }

    public void draw(Canvas canvas)
    {
        if(trendlinechart.showAlertDialog==true)
        chart.drawTrendLineSegments(canvas, (chart.getHeight() - 1) / 2, chart.values1);
        chart.drawLineSeries(canvas, -65281, chart.values1, (chart.getHeight() - 1) / 2);
        if(trendlinechart.showAlertDialog==true)
        chart.drawTrendMarkers(canvas, (chart.getHeight() - 1) / 2, chart.values1);
    }

    public void updateLegend(int i)
    {
        int j = TaFormat.trendDirection(chart.values1, i);
        ChartColors.setChangeTextColor(j, chart.value1);
        chart.value1.setText((new StringBuilder()).append(formatValueAt(i)).append(TaFormat.directionArrow(j)).toString());
        MainContentChart.setTextAndArrowColor(chart.value1);
    }

    private String formatValueAt(int i)
    {
        String s = "";
        double d = chart.values1[i];
        // Double.MIN_VALUE shows as empty text; other values are formatted with formatDigits and
        // 5.
        if(d != Double.MIN_VALUE)
        {
            s = PriceFormatter.formatDigits(d, 5);
        }
        return s;
    }

    public void updateTitle()
    {
        // The period is padded to two digits, so 5 gives "OBV05:".
        chart.title1.setText(String.format("OBV%02d:", new Object[] {
            Integer.valueOf(chart.colorForIndicator(TaIndicator.OBV))
        }));
    }

    public void setRange(int i, int j)
    {
        if(i < 0)
            i = 0;
        if(j >= chart.dataCount)
            j = chart.dataCount - 1;
        chart.maxValue = 0.0D;
        chart.minValue = 0.0D;
       
        for(; i <= j; i++)
            if(chart.maxValue < Math.abs(chart.values1[i]))
                chart.maxValue = Math.abs(chart.values1[i]);

    }

    final SubChart chart;
}
