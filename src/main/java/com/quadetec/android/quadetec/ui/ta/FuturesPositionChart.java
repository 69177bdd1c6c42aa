/*
 * openInterest matches the quote's future-interest rows for the current period to the bars by
 * date, and computeValues copies the result into values1. FuturesRatioChart calls the same helper
 * to scale volume by open interest.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.TradePriceInfo;

import java.util.List;

/**
 * Futures open interest per bar, from the interest that arrives with the futures bars.
 */
class FuturesPositionChart extends SeriesRenderer {
    FuturesPositionChart(SubChart chart) {
        super(chart, 1);
    }

    /** The open interest of each bar, Double.MIN_VALUE where none is known. */
    static double[] openInterest(SubChart chart) {
        double[] result = new double[chart.dataCount];
        // Each bar starts as Double.MIN_VALUE, the no-value marker. A bar with no row of its date,
        // and every bar when the quote is null, keeps it.
        java.util.Arrays.fill(result, Double.MIN_VALUE);
        BarSeries series = chart.host.getStockQuote();
        if (series == null) {
            return result;
        }
        List rows = series.getFutureInterest(chart.host.getPeriod()).getItems();
        int j = 0;
        for (int i = 0; i < chart.dataCount && j < rows.size(); i++) {
            // This is the same forward merge as the other futures charts: ascending rows and bars,
            // j never reset, and dates masked to unsigned.
            int date = chart.dataList.get(i).getDate() & 0xFFFF;
            while (j < rows.size() && ((TradePriceInfo) rows.get(j)).getSequence() < date) {
                j++;
            }
            if (j < rows.size() && ((TradePriceInfo) rows.get(j)).getSequence() == date) {
                result[i] = ((TradePriceInfo) rows.get(j)).getValue();
            }
        }
        return result;
    }

    @Override
    public void computeValues() {
        clearSeries();
        double[] interest = openInterest(chart);
        // Copies only as many entries as both arrays hold, so a values1 whose length differs from
        // dataCount is neither overrun nor padded from outside the result.
        System.arraycopy(interest, 0, chart.values1, 0, Math.min(interest.length, chart.values1.length));
    }

    @Override
    String title(int line) {
        return "OI";
    }
}
