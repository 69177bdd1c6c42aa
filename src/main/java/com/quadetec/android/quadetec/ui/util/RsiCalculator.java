package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;

import java.util.List;

/**
 * Relative strength index of the closes over the RSI1 period (first series) and the RSI2 period
 * (second series), on a 0 to 100 scale.
 */
public class RsiCalculator extends AbstractIndicator {

    public RsiCalculator(List items, Period source, double[] firstSeries, double[] secondSeries,
            double[] thirdSeries) {
        super(items, source, firstSeries, secondSeries, thirdSeries);
    }

    @Override
    public void calculate() {
        this.firstSeries = this.allocateSeries(this.firstSeries);
        this.secondSeries = this.allocateSeries(this.secondSeries);
        this.thirdSeries = this.allocateSeries(this.thirdSeries);
        this.maxValue = 100.0;
        this.minValue = 0.0;
        fill(this.firstSeries, this.periodFor(TaIndicator.RSI1));
        fill(this.secondSeries, this.periodFor(TaIndicator.RSI2));
    }

    /**
     * The first value, at index period, averages the first period changes; later averages are
     * smoothed, each new change weighing 1/period. Slots before it keep the marker.
     */
    private void fill(double[] series, int period) {
        if (period <= 0 || this.size <= period)
            return;
        double up = 0, down = 0;
        for (int i = 1; i < this.size; i++) {
            double change = ((BarData) this.items.get(i)).getClose() - ((BarData) this.items.get(i - 1)).getClose();
            double gain = Math.max(change, 0), loss = Math.max(-change, 0);
            if (i <= period) {
                up += gain / period;
                down += loss / period;
            } else {
                up = (up * (period - 1) + gain) / period;
                down = (down * (period - 1) + loss) / period;
            }
            if (i >= period) {
                // A flat window has neither gains nor losses and reads 50.
                series[i] = up + down == 0 ? 50.0 : 100.0 * up / (up + down);
            }
        }
    }
}
