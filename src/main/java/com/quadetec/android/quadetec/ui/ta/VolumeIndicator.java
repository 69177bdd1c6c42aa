/*
 * Supplies each record's raw volume as the plotted value, without accumulation. The reported chart
 * type is AMOUNT_VALUE when the host's stock meta is MarketIndex, and VOLUME otherwise.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.finance.TableRecord;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.format.SecurityType;

class VolumeIndicator extends MarginPeriodIndicator {
    // region VolumeIndicator:欄位
    final SubChart chart;
    // endregion

    // region VolumeIndicator:繼承屬性
    /** 傳回圖表資訊類型 */
    @Override
    IndicatorKind getChartType() {
        // A market index changes only the kind reported here, not the number computed by getValue.
        return this.chart.host.getStockMeta() == SecurityType.MarketIndex ?
                IndicatorKind.AMOUNT_VALUE : IndicatorKind.VOLUME;
    }

    // endregion

    // region VolumeIndicator:類別建構式
    VolumeIndicator(SubChart _subChart) {
        super(_subChart);
        chart = _subChart;
    }
    // endregion

    // region VolumeIndicator:函數(Function)
    /** 傳回成交量 */
    @Override
    double getValue(HistoricEntry td, BarData bar) {
        // Weekly and monthly base periods read MarginTradeRow entries and other periods read
        // DailyQuote entries. Both return getVolume unchanged.
        return (chart.host.toBaseperiod() == Period.WEEKLY || chart.host.toBaseperiod() == Period.MONTHLY)
                ? ((MarginTradeRow) td).getVolume() : ((DailyQuote) td).getVolume();
    }

    @Override
    double getValueFor(HistoricEntry td, BarData bar, char period, boolean isLast) {
        // Period codes other than 'D' give Double.MIN_VALUE.
        return (period == 'D') ? ((DailyQuote) td).getVolume() : Double.MIN_VALUE;
    }

    /** 不累積 */
    @Override
    boolean isAccumulated() {
        return false;
    }
    // endregion
}
