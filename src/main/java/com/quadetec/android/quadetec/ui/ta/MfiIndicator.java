/*
 * Computes a money flow index line into values1 from each bar's typical price and volume, over the
 * period read with colorForIndicator for MFI. setRange takes the minimum and maximum of the
 * visible slice. draw plots the line across the full height, with trend segments and markers when
 * the flag is set. The legend and title read the same values1 and period.
 */
package com.quadetec.android.quadetec.ui.ta;

import android.graphics.Canvas;
import android.widget.TextView;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ChartColors;

public class
MfiIndicator
implements SubChartRenderer
{
    final SubChart chart;

    public
    MfiIndicator (SubChart chart)
    {
        this.chart = chart;
    }


    public void
    computeValues ()
    {
        // values1 is refilled first, so with too few bars for the period the whole series stays in
        // that refilled state.
        this.chart.values1 = this.chart.fillArray(this.chart.values1);

        final int period = this.chart.colorForIndicator(TaIndicator.MFI);

        if (this.chart.dataList.size() > period) {
            double[] typicals = new double[] {};     // typical price. avg of hi, low, close
            typicals = this.chart.fillArray(typicals);
            int direction,i,j,k;
            for (i=0; i<this.chart.dataList.size(); i++) {
                BarData bar = this.chart.dataList.get(i);
                float p1 = bar.getHigh() + bar.getLow();
                float p2 = p1 + bar.getClose();
                // The typical price is (high + low + close) / 3, computed in float. For example,
                // high 12, low 9 and close 10.5 give 10.5.
                typicals[i] = p2 / (float) 3;
            }
            // k runs from the last index down to period + 1, so the lowest j - 1 read is 1. Slots
            // 0 to period never receive a value.
            for (k=typicals.length-1; k>period; k--) {
                // Double.MIN_VALUE marks a flow that has not started; the first contribution
                // replaces it instead of adding to it.
                double posMoneyFlow = Double.MIN_VALUE, negMoneyFlow = Double.MIN_VALUE;
                for (j=k; j>=(k-period+1); j--) {
                    if (typicals[j] > typicals[j-1])        direction = 1;
                    else if (typicals[j] < typicals[j-1])   direction = -1;
                    else                                    direction = 0;

                    BarData bar = this.chart.dataList.get(j);
                    if (direction > 0) {
                        if (posMoneyFlow == Double.MIN_VALUE) {
                            posMoneyFlow = typicals[j]*bar.getVolume();
                        }
                        else {
                            posMoneyFlow += typicals[j]*bar.getVolume();
                        }
                    }
                    else if (direction < 0) {
                        if (negMoneyFlow == Double.MIN_VALUE) {
                            negMoneyFlow = typicals[j]*bar.getVolume();
                        }
                        else {
                            negMoneyFlow += typicals[j]*bar.getVolume();
                        }
                    }
                    else {
                        // An unchanged typical price starts the negative flow at 0. A window with
                        // up and flat bars but no down bars therefore divides by zero, and the
                        // ratio becomes infinite, which yields an index of 100.
                        if (negMoneyFlow == Double.MIN_VALUE) {
                            negMoneyFlow = 0.0;
                        }
                        else {
                            negMoneyFlow += 0.0;
                        }
                    }
                }
                // A value is written only when both flows have started. A window of only rising
                // bars leaves slot k unchanged.
                if (posMoneyFlow != Double.MIN_VALUE && negMoneyFlow != Double.MIN_VALUE) {
                    // The ratio is floored to two decimals before the index formula. For example,
                    // flows of 300 and 200 give 1.5, then 2.5, then 100 - 40 = 60.
                    double ratio = posMoneyFlow / negMoneyFlow;
                    ratio *= 100;
                    ratio = Math.floor(ratio);
                    ratio /= 100.0;
                    ratio += 1.0;
                    ratio = 100.0 - (100.0 / ratio);

                    this.chart.values1[k] = ratio;
                }
            }
        }
    }

    public void
    setRange (int start, int end)
    {
        if (start < 0)                  start = 0;
        if (end >= this.chart.dataCount)  end = this.chart.dataCount - 1;

        // Starting from the infinities lets the first visible value set both bounds.
        this.chart.maxValue = Double.NEGATIVE_INFINITY;
        this.chart.minValue = Double.POSITIVE_INFINITY;
        
        for (; start <= end; ++start) {
            if (this.chart.maxValue < this.chart.values1[start]) {
            	this.chart.maxValue = this.chart.values1[start];
            }
            if (this.chart.minValue > this.chart.values1[start]) {
            	this.chart.minValue = this.chart.values1[start];
            }
        }
        // An extreme that lands on the Double.MIN_VALUE marker is set to 0 instead.
        if (this.chart.maxValue == Double.MIN_VALUE)  this.chart.maxValue = 0.0;
        if (this.chart.minValue == Double.MIN_VALUE)  this.chart.minValue = 0.0;
    }


    public void
    draw (Canvas canvas)
    {
        // Trend segments and markers use the full height as their base and are drawn only while
        // trendlinechart.showAlertDialog is true.
        if(trendlinechart.showAlertDialog==true)
    		this.chart.drawTrendLineSegments(canvas, this.chart.getHeight(), this.chart.values1);
        
        
        this.chart.drawLineSeriesFull(canvas, -65281, this.chart.values1);
        if(trendlinechart.showAlertDialog==true)
        this.chart.drawTrendMarkers(canvas, this.chart.getHeight (), this.chart.values1);
    }


    public void
    updateTitle ()
    {
        TextView title = this.chart.title1;
        int p = this.chart.colorForIndicator(TaIndicator.MFI);
        String text = SubChart.formatSeriesLabel("MFI", p);
        title.setText(text);
    }


    public void
    updateLegend (int x)
    {
        // first, colorize
    	float direction = TaFormat.trendDirection (this.chart.values1, x);
        ChartColors.setChangeTextColor ((double) direction, this.chart.value1);
        
        // second, see if we have a value to set
        String text = "";
        // Both zero and the Double.MIN_VALUE marker show empty text; other values get a plain
        // number followed by the direction arrow.
        if(this.chart.values1[x] != 0.0d && this.chart.values1[x] != Double.MIN_VALUE)
        {
             text = PriceFormatter.formatPlain(this.chart.values1[x]);
             
             StringBuilder buff = new StringBuilder (text);
             buff.append (TaFormat.directionArrow (direction));
             text = buff.toString ();
    	}
        
        this.chart.value1.setText (text);
        MainContentChart.setTextAndArrowColor (this.chart.value1); 
    }


    public int
    getType ()
    {
        return 1;
    }
}
