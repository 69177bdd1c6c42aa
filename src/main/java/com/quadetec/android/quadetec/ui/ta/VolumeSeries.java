/*
 * Supplies raw volume values to the base margin-period indicator. Daily records give their amount
 * and weekly or monthly rows give value6, with no scaling.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;

class VolumeSeries extends MarginPeriodIndicator {
  final SubChart chart;

  VolumeSeries(SubChart c) {
    super(c);
    chart = c;
  }

  @Override
  IndicatorKind getChartType() {
    return IndicatorKind.VOLUME;
  }

  @Override
  double getValueFor(HistoricEntry stockData, BarData bar, char symbol, boolean unused) {
    return (symbol == 'D') ? ((DailyQuote) stockData).getAmount() : Double.MIN_VALUE;
  }

  @Override
  double getValue(HistoricEntry stockData, BarData bar) {
    return (chart.host.getPeriod() == Period.WEEKLY || chart.host.getPeriod() == Period.MONTHLY) ? ((MarginTradeRow) stockData)
        .getValue6()
        : ((DailyQuote) stockData).getAmount();
  }

  @Override
  boolean isAccumulated() {
    return false;
  }
}
