/*
 * Computes per-bar values for a volume-type sub-chart indicator built on MarginPeriodIndicator.
 * When the sub-chart's flagJ is set, the series comes from the bar series' future-interest data
 * for the host's base period, and each value is read from a TradePriceInfo. Otherwise the
 * inherited series is used, and each value is a volume plus a second field. Weekly and monthly
 * base periods read MarginTradeRow records and other periods read DailyQuote records, so the
 * record type must match the period.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.finance.TableRecord;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.TradePriceInfo;

import java.util.List;

class AmountSumIndicator extends MarginPeriodIndicator {
    // region AmountSumIndicator:欄位
    final SubChart chart;
    // endregion

    // region AmountSumIndicator:繼承屬性
    /** 傳回圖表資訊類型 */
    @Override
    IndicatorKind getChartType() {
        return IndicatorKind.VOLUME;
    }

    @Override
    List getSeries(BarSeries dt) {
        // With flagJ the list comes from getFutureInterest for the host's base period, so getValue
        // and getValueFor must then receive TradePriceInfo entries. Without flagJ the base class
        // supplies the series.
        return this.chart.flagJ ? dt.getFutureInterest(this.chart.host.toBaseperiod()).getItems() :
                super.getSeries(dt);
    }

    /** flagJ 時日、週、月週期一律可用 */
    @Override
    public boolean isAvailable() {
        if (this.chart.flagJ) {
            // With flagJ, daily, weekly and monthly base periods return true without consulting
            // the base class. Any other period, or flagJ unset, falls through to the inherited
            // check.
            switch (this.chart.host.toBaseperiod()) {
                case DAILY:
                case WEEKLY:
                case MONTHLY:
                    return true;
                default:
                    break;
            }
        }
        return super.isAvailable();
    }
    // endregion

    // region AmountSumIndicator:類別建構式
    AmountSumIndicator(SubChart _subChart) {
        super(_subChart);
        chart = _subChart;
    }
    // endregion

    // region AmountSumIndicator:函數(Function)
    @Override
    double getValue(HistoricEntry td, BarData bar) {
        if (chart.flagJ)
            return ((TradePriceInfo) td).getValue();
        // Weekly and monthly entries are cast to MarginTradeRow and summed as volume plus
        // getValue2. An entry of another type throws ClassCastException.
        if (chart.host.toBaseperiod() == Period.WEEKLY || chart.host.toBaseperiod() == Period.MONTHLY) {
            return (chart.flagI ? ((MarginTradeRow) td).getVolume() : ((MarginTradeRow) td).getVolume())
                    + ((MarginTradeRow) td).getValue2();
        }
        // Any other base period sums the volume and getChange of a DailyQuote. For example, volume
        // 1200 and change 300 give 1500.
        return (chart.flagI ? ((DailyQuote) td).getVolume() : ((DailyQuote) td).getVolume())
                + ((DailyQuote) td).getChange();
    }

    @Override
    double getValueFor(HistoricEntry td, BarData bar, char period, boolean isLast) {
        if (chart.flagJ)
            return ((TradePriceInfo) td).getValue();
        // Only period code 'D' yields a sum. Other codes return Double.MIN_VALUE, the smallest
        // positive double, instead of a computed value.
        return (period == 'D') ?
                (chart.flagI ? ((DailyQuote) td).getVolume() : ((DailyQuote) td).getVolume())
                        + ((DailyQuote) td).getChange() : Double.MIN_VALUE;
    }

    /** 不累積 */
    @Override
    boolean isAccumulated() {
        return false;
    }
    // endregion
}
