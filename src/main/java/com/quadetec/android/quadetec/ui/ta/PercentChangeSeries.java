/*
 * Supplies per-record values for the base margin-period indicator: a record's amount as a
 * percentage of a base price, with chart.flagI choosing the alternate base. Daily records are read
 * as DailyQuote and weekly or monthly ones as MarginTradeRow.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;

class PercentChangeSeries extends MarginPeriodIndicator {
  final SubChart chart;

  PercentChangeSeries(SubChart c) {
    super(c);
    chart = c;
  }

  @Override
  IndicatorKind getChartType() {
    return IndicatorKind.PERCENT;
  }

  @Override
  double getValueFor(HistoricEntry stockData, BarData bar, char symbol, boolean unused) {
    double value = Double.MIN_VALUE;
    float previousClose = 0;
    if (symbol == 'D') {
      if (chart.flagI) {
        previousClose = ((DailyQuote) stockData).getAltBase();
      } else {
        previousClose = ((DailyQuote) stockData).getBase();
      }
      if (previousClose != 0) {
        value = ((DailyQuote) stockData).getAmount() / previousClose * 100;
      }
    }
    return value;
  }

  @Override
  double getValue(HistoricEntry stockData, BarData bar) {
    // Weekly and monthly rows use value6 over the row's base; daily rows use the amount over the
    // quote's base. Both return Double.MIN_VALUE when the base is zero, instead of dividing.
    double value = Double.MIN_VALUE;
    if (chart.host.getPeriod() == Period.WEEKLY || chart.host.getPeriod() == Period.MONTHLY) {
      double previousClose = 0;
      if (chart.flagI) {
        previousClose = ((MarginTradeRow) stockData).getAltBase();
      } else {
        previousClose = ((MarginTradeRow) stockData).getBase();
      }
      value = (previousClose != 0) ? ((MarginTradeRow) stockData).getValue6() / previousClose
          * 100 : Double.MIN_VALUE;
    } else {
      float previousClose = 0;
      if (chart.flagI) {
        previousClose = ((DailyQuote) stockData).getAltBase();
      } else {
        previousClose = ((DailyQuote) stockData).getBase();
      }
      if (previousClose != 0) {
        value = ((DailyQuote) stockData).getAmount() / previousClose * 100;
      }
    }
    return value;
  }

  @Override
  boolean isAccumulated() {
    return false;
  }
}
