package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.ui.ta.TaIndicator;

import java.util.List;

/**
 * MACD of the closes: the first series is the difference of the EMA1 and EMA2 averages (DIF), the
 * second its MACD-period average (the signal), the third the difference of the two.
 */
public class MacdCalculator extends AbstractIndicator {

    public MacdCalculator(List items, Period source, double[] firstSeries, double[] secondSeries,
            double[] thirdSeries) {
        super(items, source, firstSeries, secondSeries, thirdSeries);
    }

    @Override
    public void calculate() {
        int shortPeriod = this.periodFor(TaIndicator.EMA1);
        int longPeriod = this.periodFor(TaIndicator.EMA2);
        int signalPeriod = this.periodFor(TaIndicator.MACD);
        this.firstSeries = this.allocateSeries(this.firstSeries);
        this.secondSeries = this.allocateSeries(this.secondSeries);
        this.thirdSeries = this.allocateSeries(this.thirdSeries);
        this.maxValue = 0.0;
        this.minValue = 0.0;
        double[] closes = new double[this.size];
        for (int i = 0; i < this.size; i++)
            closes[i] = ((BarData) this.items.get(i)).getClose();
        double[] shortAverage = exponentialAverage(closes, 0, shortPeriod);
        double[] longAverage = exponentialAverage(closes, 0, longPeriod);
        // DIF starts where both averages have a value, at the longer period minus one.
        int difStart = Math.max(shortPeriod, longPeriod) - 1;
        if (difStart >= this.size)
            return;
        double[] dif = new double[this.size];
        for (int i = difStart; i < this.size; i++) {
            dif[i] = shortAverage[i] - longAverage[i];
            this.firstSeries[i] = dif[i];
            this.maxValue = Math.max(this.maxValue, Math.abs(dif[i]));
        }
        double[] signal = exponentialAverage(dif, difStart, signalPeriod);
        for (int i = difStart + signalPeriod - 1; i < this.size; i++) {
            this.secondSeries[i] = signal[i];
            this.thirdSeries[i] = dif[i] - signal[i];
            this.maxValue = Math.max(this.maxValue, Math.max(Math.abs(signal[i]), Math.abs(this.thirdSeries[i])));
        }
    }

    /**
     * Exponential average of values from index start: seeded at start + period - 1 with the simple
     * average of the first period values, then each value weighs 2 / (period + 1).
     */
    private double[] exponentialAverage(double[] values, int start, int period) {
        double[] average = new double[values.length];
        if (period <= 0)
            return average;
        double sum = 0;
        for (int i = start; i < values.length; i++) {
            if (i < start + period - 1) {
                sum += values[i];
            } else if (i == start + period - 1) {
                average[i] = (sum + values[i]) / period;
            } else {
                average[i] = average[i - 1] + (values[i] - average[i - 1]) * 2.0 / (period + 1);
            }
        }
        return average;
    }
}
