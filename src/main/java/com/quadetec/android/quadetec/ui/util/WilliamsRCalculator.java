package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;

import java.util.List;

/**
 * Williams %R over the WR period: how far, in percent of the window's range, the close sits below
 * the window's highest high (0 at the high, 100 at the low).
 */
public class WilliamsRCalculator extends AbstractIndicator {

    public WilliamsRCalculator(List items, Period source, double[] firstSeries, double[] secondSeries,
            double[] thirdSeries) {
        super(items, source, firstSeries, secondSeries, thirdSeries);
    }

    @Override
    public void calculate() {
        int period = this.periodFor(TaIndicator.WR);
        this.firstSeries = this.allocateSeries(this.firstSeries);
        this.maxValue = 100.0;
        this.minValue = 0.0;
        for (int i = Math.max(period - 1, 0); period > 0 && i < this.size; i++) {
            float high = -Float.MAX_VALUE;
            float low = Float.MAX_VALUE;
            for (int j = i - period + 1; j <= i; j++) {
                BarData bar = (BarData) this.items.get(j);
                high = Math.max(high, bar.getHigh());
                low = Math.min(low, bar.getLow());
            }
            // A flat window reads 50.
            this.firstSeries[i] = high > low
                    ? 100.0 * (high - ((BarData) this.items.get(i)).getClose()) / (high - low) : 50.0;
        }
    }
}
