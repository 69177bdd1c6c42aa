/*
 * For each bar with a full window, takes the mean of the last period typical prices and their mean
 * absolute deviation. It stores the scaled distance from the mean in values1.
 */
package com.quadetec.android.quadetec.ui.ta;

/**
 * CCI: the typical price's distance from its CCI-period average, in units of 0.015 times the mean
 * deviation.
 */
class CciIndicator extends SeriesRenderer {
    CciIndicator(SubChart chart) {
        super(chart, 1);
    }

    @Override
    public void computeValues() {
        clearSeries();
        int period = chart.colorForIndicator(TaIndicator.CCI);
        // A period of zero or less leaves every value as clearSeries set it, and no division by
        // the period happens.
        if (period <= 0) {
            return;
        }
        double[] typical = new double[chart.dataCount];
        for (int i = 0; i < chart.dataCount; i++) {
            typical[i] = (bar(i).getHigh() + bar(i).getLow() + bar(i).getClose()) / 3.0;
            // typical[i] is stored before the skip so that later windows can read the early bars.
            if (i < period - 1) {
                continue;
            }
            double mean = 0;
            for (int k = i - period + 1; k <= i; k++) {
                mean += typical[k];
            }
            mean /= period;
            double deviation = 0;
            for (int k = i - period + 1; k <= i; k++) {
                deviation += Math.abs(typical[k] - mean);
            }
            deviation /= period;
            // A flat window has zero deviation and yields 0. Example: typical prices 10, 11, 12
            // give mean 11 and deviation 2/3, so CCI is (12-11)/(0.015*0.667), about 100.
            chart.values1[i] = deviation == 0 ? 0 : (typical[i] - mean) / (0.015 * deviation);
        }
    }

    @Override
    String title(int line) {
        return SubChart.formatSeriesLabel("CCI", chart.colorForIndicator(TaIndicator.CCI));
    }
}
