package com.quadetec.android.quadetec.ui.ta;

/**
 * Futures turnover of the open interest: the bar's volume as a percent of the open interest.
 */
class FuturesRatioChart extends SeriesRenderer {
    FuturesRatioChart(SubChart chart) {
        super(chart, 1);
    }

    @Override
    public void computeValues() {
        clearSeries();
        double[] interest = FuturesPositionChart.openInterest(chart);
        for (int i = 0; i < chart.dataCount && i < interest.length; i++) {
            if (interest[i] != Double.MIN_VALUE && interest[i] != 0) {
                chart.values1[i] = bar(i).getVolume() / interest[i] * 100;
            }
        }
    }

    @Override
    String title(int line) {
        return "VOL/OI%";
    }
}
