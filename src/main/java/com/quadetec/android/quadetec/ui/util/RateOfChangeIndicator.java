/*
 * Computes, for each bar, the percentage by which its close sits above or below the moving average
 * of closes over the BIAS period, and writes the result into the first series. Bars before the
 * first full window keep the marker set by allocateSeries. maxValue ends as the largest absolute
 * value seen, and minValue is set to 0.
 */
package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;

import java.util.List;

public class RateOfChangeIndicator extends AbstractIndicator {

    public RateOfChangeIndicator(List items, Period source, double[] firstSeries, double[]
            secondSeries, double[] thirdSeries) {
        super(items, source, firstSeries, secondSeries, thirdSeries);
    }

    @Override
    public void calculate() {
        int period = this.periodFor(TaIndicator.BIAS);
        this.firstSeries = this.allocateSeries(this.firstSeries);
        if (this.size >= period) {
            // The range is reset only when there are enough bars; otherwise the constructor's
            // values, which this constructor leaves unset, stay in place.
            this.maxValue = 0.0;
            this.minValue = 0;
            float sum = 0.0f;
            for (int i = 0; i < this.size; i++) {
                BarData bar = (BarData) this.items.get(i);
                sum += bar.getClose();
                if (i >= period) {
                    BarData offBar = (BarData) this.items.get(i - period);
                    sum -= offBar.getClose();
                }
                if (i >= period - 1) {
                    float ma = sum / period;
                    // Example: close 105 over an average of 100 gives 5; close 95 gives -5.
                    float value = (100.0f * bar.getClose() / ma) - 100.0f;
                    // Keeping the largest absolute value lets a single bound cover values on both
                    // sides of zero.
                    if (this.maxValue < Math.abs(value)) {
                        this.maxValue = Math.abs(value);
                    }
                    this.firstSeries[i] = value;
                }
            }
        }
    }
}
