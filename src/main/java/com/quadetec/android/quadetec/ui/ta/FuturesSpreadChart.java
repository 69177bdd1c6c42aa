package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;

import java.util.ArrayList;
import java.util.List;

/**
 * Futures spread: how far, in percent, the futures close stands from the spot close of the same
 * day (the chart's secondary bars).
 */
class FuturesSpreadChart extends SeriesRenderer {
    FuturesSpreadChart(SubChart chart) {
        super(chart, 1);
    }

    /** The spot close matched to each bar by date, Double.MIN_VALUE where none. */
    static double[] spotCloses(SubChart chart) {
        double[] result = new double[chart.dataCount];
        java.util.Arrays.fill(result, Double.MIN_VALUE);
        List spot = new ArrayList(chart.host.getSecondaryBars());
        int j = 0;
        for (int i = 0; i < chart.dataCount && j < spot.size(); i++) {
            short date = chart.dataList.get(i).getDate();
            while (j < spot.size() && ((BarData) spot.get(j)).getDate() < date) {
                j++;
            }
            if (j < spot.size() && ((BarData) spot.get(j)).getDate() == date) {
                result[i] = ((BarData) spot.get(j)).getClose();
            }
        }
        return result;
    }

    @Override
    public void computeValues() {
        clearSeries();
        double[] spot = spotCloses(chart);
        for (int i = 0; i < chart.dataCount; i++) {
            if (spot[i] != Double.MIN_VALUE && spot[i] != 0) {
                chart.values1[i] = (bar(i).getClose() - spot[i]) / spot[i] * 100;
            }
        }
    }

    @Override
    String title(int line) {
        return "SPREAD%";
    }
}
