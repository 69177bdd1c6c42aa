/*
 * Fills values1 with AR and values2 with BR for each bar that has a full window. Every other bar
 * keeps what clearSeries left. title labels each line with its period.
 */
package com.quadetec.android.quadetec.ui.ta;

/**
 * AR/BR: AR compares the highs and lows with the opens over the AR period, BR with the previous
 * closes over the BR period; both in percent.
 */
class ArbrIndicator extends SeriesRenderer {
    ArbrIndicator(SubChart chart) {
        super(chart, 2);
    }

    @Override
    public void computeValues() {
        clearSeries();
        // Both periods come from chart.colorForIndicator. A period of zero or less leaves its line
        // empty.
        int arPeriod = chart.colorForIndicator(TaIndicator.AR);
        int brPeriod = chart.colorForIndicator(TaIndicator.BR);
        for (int i = 0; i < chart.dataCount; i++) {
            // The AR window is the arPeriod bars ending at i, so AR starts at index arPeriod-1.
            if (arPeriod > 0 && i >= arPeriod - 1) {
                double up = 0;
                double down = 0;
                for (int k = i - arPeriod + 1; k <= i; k++) {
                    up += bar(k).getHigh() - bar(k).getOpen();
                    down += bar(k).getOpen() - bar(k).getLow();
                }
                // A zero down sum stores Double.MIN_VALUE instead of dividing. Example with period
                // 2, bars (open 10, high 12, low 9) and (open 11, high 13, low 10): up is 4, down
                // is 2, so AR is 200.
                chart.values1[i] = down == 0 ? Double.MIN_VALUE : up / down * 100;
            }
            // BR starts at brPeriod, one bar later than AR, because its first window reads the
            // close of the bar before it (k-1 must be at least 0).
            if (brPeriod > 0 && i >= brPeriod) {
                double up = 0;
                double down = 0;
                for (int k = i - brPeriod + 1; k <= i; k++) {
                    double previous = bar(k - 1).getClose();
                    up += Math.max(0, bar(k).getHigh() - previous);
                    down += Math.max(0, previous - bar(k).getLow());
                }
                chart.values2[i] = down == 0 ? Double.MIN_VALUE : up / down * 100;
            }
        }
    }

    @Override
    String title(int line) {
        return line == 0 ? SubChart.formatSeriesLabel("AR", chart.colorForIndicator(TaIndicator.AR))
                : SubChart.formatSeriesLabel("BR", chart.colorForIndicator(TaIndicator.BR));
    }
}
