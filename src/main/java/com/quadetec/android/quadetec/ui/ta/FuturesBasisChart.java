package com.quadetec.android.quadetec.ui.ta;

/**
 * Futures basis: the spot close less the futures close of the same day.
 */
class FuturesBasisChart extends SeriesRenderer {
    FuturesBasisChart(SubChart chart) {
        super(chart, 1);
    }

    @Override
    public void computeValues() {
        clearSeries();
        double[] spot = FuturesSpreadChart.spotCloses(chart);
        for (int i = 0; i < chart.dataCount; i++) {
            if (spot[i] != Double.MIN_VALUE) {
                chart.values1[i] = spot[i] - bar(i).getClose();
            }
        }
    }

    @Override
    String title(int line) {
        return "BASIS";
    }
}
