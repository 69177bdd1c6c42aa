/*
 * Keeps a running sum of the last period true ranges, so each average costs one add and one
 * subtract. It writes sum/period into values1.
 */
package com.quadetec.android.quadetec.ui.ta;

/**
 * ATR: the average of the true range (the bar's range widened to the previous close) over the ATR
 * period.
 */
class AtrIndicator extends SeriesRenderer {
    AtrIndicator(SubChart chart) {
        super(chart, 1);
    }

    @Override
    public void computeValues() {
        clearSeries();
        int period = chart.colorForIndicator(TaIndicator.ATR);
        double sum = 0;
        double[] ranges = new double[chart.dataCount];
        for (int i = 0; i < chart.dataCount; i++) {
            double high = bar(i).getHigh();
            double low = bar(i).getLow();
            // The first bar has no previous close, so its true range is plain high minus low.
            if (i > 0) {
                double previous = bar(i - 1).getClose();
                high = Math.max(high, previous);
                low = Math.min(low, previous);
            }
            ranges[i] = high - low;
            sum += ranges[i];
            // Drops the range that has left the window. With period 3, ranges[0] is subtracted at
            // i=3.
            if (i >= period) {
                sum -= ranges[i - period];
            }
            // Bars before the first full window, and every bar when the period is zero or less,
            // stay as clearSeries left them.
            if (period > 0 && i >= period - 1) {
                chart.values1[i] = sum / period;
            }
        }
    }

    @Override
    String title(int line) {
        return SubChart.formatSeriesLabel("ATR", chart.colorForIndicator(TaIndicator.ATR));
    }
}
