/*
 * Supplies signed change values to the base margin-period indicator. Daily records give their
 * change, and weekly or monthly rows give value2. Unlike the sibling series, it reports itself as
 * accumulated.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.format.SecurityType;

class SignedVolumeSeries extends MarginPeriodIndicator {
  final SubChart chart;

  SignedVolumeSeries(SubChart c) {
    super(c);
    chart = c;
  }

  @Override
  IndicatorKind getChartType() {
    return (chart.host.getStockMeta() == SecurityType.MarketIndex) ? IndicatorKind.SHARE_OFFSET_VALUE
        : IndicatorKind.SIGNED_VOLUME;
  }

  @Override
  double getValueFor(HistoricEntry stockData, BarData bar, char symbol, boolean unused) {
    return (symbol == 'D') ? ((DailyQuote) stockData).getChange() : Double.MIN_VALUE;
  }

  @Override
  double getValue(HistoricEntry stockData, BarData bar) {
    return (chart.host.getPeriod() == Period.WEEKLY || chart.host.getPeriod() == Period.MONTHLY) ? ((MarginTradeRow) stockData)
        .getValue2()
        : ((DailyQuote) stockData).getChange();
  }

  @Override
  boolean isAccumulated() {
    return true;
  }
}
