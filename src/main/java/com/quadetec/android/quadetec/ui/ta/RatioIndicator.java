/*
 * Computes a ratio indicator by dividing a record's volume by the bar's volume, with the numerator
 * first multiplied by 10000 when flagI is set. Weekly and monthly periods use MarginTradeRow
 * records and others use DailyQuote records. Double.MIN_VALUE is returned for a zero bar volume,
 * for a non-daily code in getValueFor, and for a non-positive remainder when the entry is not the
 * last.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.finance.TableRecord;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;

class RatioIndicator extends MarginPeriodIndicator {
    // region RatioIndicator:欄位
    final SubChart chart;
    // endregion

    // region RatioIndicator:繼承屬性
    /** 傳回圖表資訊類型 */
    @Override
    IndicatorKind getChartType() {
        return IndicatorKind.RATIO;
    }

    // endregion

    // region RatioIndicator:類別建構式
    RatioIndicator(SubChart _subChart) {
        super(_subChart);
        chart = _subChart;
    }
    // endregion

    // region RatioIndicator:函數(Function)
    @Override
    double getValue(HistoricEntry td, BarData bar) {
        if (chart.host.toBaseperiod() == Period.WEEKLY || chart.host.toBaseperiod() == Period.MONTHLY) {
            // The weekly and monthly amount stays a double, whereas the daily branch scales it as
            // a float before dividing.
            double amount = ((MarginTradeRow) td).getVolume();
            if (chart.flagI)
                amount *= 10000.0;
            float earning = bar.getVolume();
            // Example: amount 5 with flagI becomes 50000, and a bar volume of 200000 gives 0.25.
            double result = (earning == 0.0F) ? Double.MIN_VALUE : amount / earning;
            return result;
        }
        float amount = ((DailyQuote) td).getVolume();
        if (chart.flagI)
            amount *= 10000.0F;
        float earning = bar.getVolume();
        double result = (earning == 0.0F) ? Double.MIN_VALUE : amount / earning;
        return result;
    }

    @Override
    double getValueFor(HistoricEntry td, BarData bar, char period, boolean isLast) {
        if (period == 'D') {
            float amount = ((DailyQuote) td).getVolume();
            if (chart.flagI)
                amount *= 10000.0F;
            float earning = bar.getVolume();

            double result;
            // The last entry divides by the full bar volume. When isLast is false, the current
            // stock history's total volume is subtracted from the bar volume first, and the
            // remainder must be positive.
            if (isLast) {
                result = (earning == 0.0F) ? Double.MIN_VALUE : amount / earning;
            } else {
                // Example: bar volume 1000 minus a total of 400 leaves 600, so amount 150 gives
                // 0.25. A remainder of 0 or less yields Double.MIN_VALUE.
                if (earning - chart.host.getCurrentStock().history.getTotalVolume() > 0.0F)
                    result = amount / (earning - chart.host.getCurrentStock().history.getTotalVolume());
                else
                    result = Double.MIN_VALUE;
            }
            return result;
        }
        return Double.MIN_VALUE;
    }

    /** 不累積 */
    @Override
    boolean isAccumulated() {
        return false;
    }
    // endregion
}
