/*
 * Computes the K and D lines of a stochastic oscillator, and optionally a J line, into the first
 * three series. The raw value for each bar places its close within the lowest low and highest high
 * of the last period bars on a 0 to 100 scale. It is then smoothed into K and D with weights of
 * one third. Bars before the first full window, and the third series when no J line is asked for,
 * keep the allocateSeries marker.
 */
package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;

import java.util.List;

public class StochasticIndicator extends AbstractIndicator {
    /**
     * When false, calculate leaves the third series at its marker values.
     */
    boolean withJLine = false;

    public StochasticIndicator(List items, Period source, double[] firstSeries, double[] secondSeries, double[] thirdSeries, boolean withJLine) {
        super(items, source, firstSeries, secondSeries, thirdSeries);
        this.withJLine = withJLine;
    }

    @Override
    public void calculate() {
        int period = this.periodFor(TaIndicator.KD);
        this.firstSeries = this.allocateSeries(this.firstSeries);
        this.secondSeries = this.allocateSeries(this.secondSeries);
        this.thirdSeries = this.allocateSeries(this.thirdSeries);
        if (this.size != 0) {
            float currentK = 0.0f;
            float currentD = 0.0f;

            // The first bar with a full window is index period - 1; if period exceeds size, the
            // loop does not run.
            for (int i = period - 1; i < this.size; i++) {
                float min = Float.MAX_VALUE;
                float max = 0.0f;
                for (int j = i - period + 1; j <= i; j++) {
                    BarData bar = (BarData) this.items.get(j);
                    if (min > bar.getLow()) {
                        min = bar.getLow();
                    }
                    if (max < bar.getHigh()) {
                        max = bar.getHigh();
                    }
                }
                float rsv;
                // Example: low 10, high 14 and close 12 give 100 * 2 / 4 = 50. A flat window falls
                // back to the midpoint 50.
                if (max > min) {
                    rsv = 100.0f * (((BarData) this.items.get(i)).getClose() - min) / (max - min);
                } else {
                    rsv = 50.0f;
                }
                // Seeding K and D with the first raw value makes the smoothing below return that
                // value unchanged on the first bar.
                if (i == period - 1) {
                    currentK = rsv;
                    currentD = rsv;
                }
                // Example: a raw value of 80 after K = 50 gives (80 + 100) / 3 = 60, and then D =
                // (60 + 2 * D) / 3.
                currentK = (rsv + currentK * 2.0f) / 3.0f;
                currentD = (currentK + 2.0f * currentD) / 3.0f;

                this.firstSeries[i] = currentK;
                this.secondSeries[i] = currentD;
                // J = 3K - 2D can fall outside 0 to 100.
                if (this.withJLine) {
                    this.thirdSeries[i] = 3.0f * currentK - 2.0f * currentD;
                }
            }
        }
    }
}
