/*
 * Fills values1 with the bar-to-bar change of a simple moving average of closes, its period read
 * from MA1 through colorForIndicator.
 */
package com.quadetec.android.quadetec.ui.ta;

/**
 * Trend: the day-to-day change of the first moving average (MA1 period); above zero the average
 * rises, below it falls.
 */
class TrendIndicator extends SeriesRenderer {
    TrendIndicator(SubChart chart) {
        super(chart, 1);
    }

    @Override
    public void computeValues() {
        clearSeries();
        int period = chart.colorForIndicator(TaIndicator.MA1);
        if (period <= 0) {
            return;
        }
        double sum = 0;
        double previous = Double.MIN_VALUE;
        // With period 3 and closes 10, 11, 12, 13: i = 2 gives average 11 and only stores it; i =
        // 3 drops close 10, averages 12 and writes 1, so values start at index period.
        for (int i = 0; i < chart.dataCount; i++) {
            sum += bar(i).getClose();
            if (i >= period) {
                sum -= bar(i - period).getClose();
            }
            if (i >= period - 1) {
                double average = sum / period;
                if (previous != Double.MIN_VALUE) {
                    chart.values1[i] = average - previous;
                }
                previous = average;
            }
        }
    }

    @Override
    String title(int line) {
        return SubChart.formatSeriesLabel("MA", chart.colorForIndicator(TaIndicator.MA1));
    }
}
