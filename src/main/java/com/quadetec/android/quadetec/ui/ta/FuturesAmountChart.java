package com.quadetec.android.quadetec.ui.ta;

/**
 * Futures traded value per bar: the volume times the close.
 */
class FuturesAmountChart extends SeriesRenderer {
    FuturesAmountChart(SubChart chart) {
        super(chart, 1);
    }

    @Override
    public void computeValues() {
        clearSeries();
        for (int i = 0; i < chart.dataCount; i++) {
            chart.values1[i] = (double) bar(i).getVolume() * bar(i).getClose();
        }
    }

    @Override
    String title(int line) {
        return "AMT";
    }
}
