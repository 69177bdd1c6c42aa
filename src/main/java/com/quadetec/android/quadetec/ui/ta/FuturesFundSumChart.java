/*
 * Fills values1, values2 and values3 with the buy amount, the sell amount and their difference
 * from the quote's rest series. It walks the bars and the rows together by date. getTradeKinds
 * names the single table the chart asks for.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.finance.AmountSummary;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;

import java.util.List;

/**
 * The investment trusts' futures trades: bought and sold amounts and their difference, matched to
 * the bars by date.
 */
class FuturesFundSumChart extends InstitutionalBaseSeries {
    FuturesFundSumChart(SubChart chart) {
        super(chart);
    }

    @Override
    public void computeValues() {
        // The three arrays come from fillArray before any early return, so this step runs even
        // when nothing gets matched.
        chart.values1 = chart.fillArray(chart.values1);
        chart.values2 = chart.fillArray(chart.values2);
        chart.values3 = chart.fillArray(chart.values3);
        BarSeries series = chart.host.getStockQuote();
        if (chart.dataCount == 0 || !isAvailable() || series == null) {
            return;
        }
        List<AmountSummary> rows = series.getRestSeries().getItems();
        int j = 0;
        for (int i = 0; i < chart.dataCount && j < rows.size(); i++) {
            // The mask reads the short date as unsigned, so a date stored as -32767 compares as
            // 32769.
            int date = chart.dataList.get(i).getDate() & 0xFFFF;
            // Rows and bars must both be in ascending order. j never moves back, so each row is
            // passed at most once, and rows dated before the bar are skipped.
            while (j < rows.size() && rows.get(j).getSequence() < date) {
                j++;
            }
            // A bar with no row of its own date stays unmatched. A row with buy 500 and sell 300
            // gives 500, 300 and 200.
            if (j < rows.size() && rows.get(j).getSequence() == date) {
                AmountSummary row = rows.get(j);
                chart.values1[i] = row.getBuyAmount();
                chart.values2[i] = row.getSellAmount();
                chart.values3[i] = row.getBuyAmount() - row.getSellAmount();
            }
        }
    }

    @Override
    DataType[] getTradeKinds() {
        return new DataType[] { DataType.FUTURES_TRADE_FUND };
    }
}
