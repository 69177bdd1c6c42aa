/*
 * Plots, as a volume-type indicator, the difference between a record's volume and a second field
 * for each bar, without accumulation. Weekly and monthly base periods read MarginTradeRow entries
 * (volume minus getValue2), and other periods read DailyQuote entries (volume minus getChange).
 * getValueFor computes only for the daily code 'D'.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.finance.TableRecord;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;

class DiffVolumeIndicator extends MarginPeriodIndicator {
    // region DiffVolumeIndicator:欄位
    final SubChart chart;
    // endregion

    // region DiffVolumeIndicator:繼承屬性
    /** 傳回圖表資訊類型 */
    @Override
    IndicatorKind getChartType() {
        return IndicatorKind.VOLUME;
    }

    // endregion

    // region DiffVolumeIndicator:類別建構式
    DiffVolumeIndicator(SubChart _subChart) {
        super(_subChart);
        chart = _subChart;
    }
    // endregion

    // region DiffVolumeIndicator:函數(Function)
    @Override
    double getValue(HistoricEntry td, BarData bar) {
        if (chart.host.toBaseperiod() == Period.WEEKLY || chart.host.toBaseperiod() == Period.MONTHLY) {
            // Results can be negative. For example, volume 800 and getValue2 of 1000 give -200.
            return (chart.flagI ? ((MarginTradeRow) td).getVolume() : ((MarginTradeRow) td).getVolume())
                    - ((MarginTradeRow) td).getValue2();
        } else
            return (chart.flagI ? ((DailyQuote) td).getVolume() : ((DailyQuote) td).getVolume())
                    - ((DailyQuote) td).getChange();
    }

    @Override
    double getValueFor(HistoricEntry td, BarData bar, char period, boolean isLast) {
        // Non-daily period codes get Double.MIN_VALUE rather than a difference. The DailyQuote
        // cast assumes the entries for 'D' are daily quotes.
        return (period == 'D') ?
                (chart.flagI ? ((DailyQuote) td).getVolume() : ((DailyQuote) td).getVolume())
                        - ((DailyQuote) td).getChange() : Double.MIN_VALUE;
    }

    /** 不累積 */
    @Override
    boolean isAccumulated() {
        return false;
    }
    // endregion
}
