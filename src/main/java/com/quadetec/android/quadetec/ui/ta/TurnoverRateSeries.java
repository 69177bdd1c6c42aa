/*
 * Supplies the turnover rate as a percentage for the base margin-period indicator, multiplying the
 * stored rate by 100.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;

class TurnoverRateSeries extends MarginPeriodIndicator {
  final SubChart chart;

  TurnoverRateSeries(SubChart c) {
    super(c);
    chart = c;
  }

  @Override
  IndicatorKind getChartType() {
    return IndicatorKind.PERCENT;
  }

  @Override
  double getValueFor(HistoricEntry stockData, BarData bar, char symbol, boolean unused) {
    return (symbol == 'D') ? ((DailyQuote) stockData).getRate() * 100 : Double.MIN_VALUE;
  }

  @Override
  double getValue(HistoricEntry stockData, BarData bar) {
    return (chart.host.getPeriod() == Period.WEEKLY || chart.host.getPeriod() == Period.MONTHLY) ? ((MarginTradeRow) stockData)
        .getRate() * 100
        : ((DailyQuote) stockData).getRate() * 100;
  }

  @Override
  boolean isAccumulated() {
    return false;
  }
}
