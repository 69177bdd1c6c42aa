/*
 * Supplies per-record values as an amount divided by the bar's volume for the base margin-period
 * indicator. Both methods return the Double.MIN_VALUE marker when chart.flagI is set or the volume
 * is zero, which also avoids dividing by zero.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;

class RatioSeries extends MarginPeriodIndicator {
  final SubChart chart;

  RatioSeries(SubChart c) {
    super(c);
    chart = c;
  }

  @Override
  IndicatorKind getChartType() {
    return IndicatorKind.RATIO;
  }

  @Override
  double getValueFor(HistoricEntry stockData, BarData bar, char symbol, boolean isStrike) {
    if (chart.flagI || bar.getVolume() == 0)
      return Double.MIN_VALUE;
    if (symbol == 'D') {
      if (isStrike) {
        return (double) (((DailyQuote) stockData).getAmount() / bar.getVolume());
      } else {
        if (bar.getVolume() <= chart.host.getCurrentStock().history.getTotalVolume())
          return Double.MIN_VALUE;
        return ((DailyQuote) stockData).getAmount()
            / (bar.getVolume() - chart.host.getCurrentStock().history.getTotalVolume());
      }
    }
    return Double.MIN_VALUE;
  }

  @Override
  double getValue(HistoricEntry stockData, BarData bar) {
    if (chart.flagI || bar.getVolume() == 0)
      return Double.MIN_VALUE;
    return (chart.host.getPeriod() == Period.WEEKLY || chart.host.getPeriod() == Period.MONTHLY) ? ((MarginTradeRow) stockData)
        .getValue6() / bar.getVolume()
        : ((DailyQuote) stockData).getAmount() / bar.getVolume();
  }

  @Override
  boolean isAccumulated() {
    return false;
  }
}
