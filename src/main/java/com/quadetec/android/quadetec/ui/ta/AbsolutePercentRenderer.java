/*
 * Turns a stock's volume into a percentage of a bar's volume for each history entry, through the
 * MarginPeriodIndicator hooks. getValue serves the chart period, and getValueFor serves typed
 * rows, where only 'D' counts. The flagJ flag of the shared SubChart blanks every value.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;

class AbsolutePercentRenderer extends MarginPeriodIndicator {
   final SubChart subChart;

   AbsolutePercentRenderer(SubChart chart) {
      super(chart);
      this.subChart = chart;
   }

   @Override
   IndicatorKind getChartType() {
      return IndicatorKind.ABSOLUTE_PERCENT;
   }

   @Override
   double getValue(HistoricEntry entry, BarData bar) {
      // Weekly and monthly periods read the entry as a MarginTradeRow, and other periods read it
      // as a DailyQuote, so the caller must pass the matching row type or the cast fails. With an
      // entry volume of 250 and a bar volume of 1000 the result is 25.0. A zero bar volume returns
      // the Double.MIN_VALUE no-value marker.
      return !this.subChart.flagJ && bar.getVolume() != 0.0F ? (double)(this.subChart.host.getPeriod() != Period.WEEKLY && this.subChart.host.getPeriod() != Period.MONTHLY ? ((DailyQuote)entry).getVolume() / bar.getVolume() * 100.0F : ((MarginTradeRow)entry).getVolume() / bar.getVolume() * 100.0) : Double.MIN_VALUE;
   }

   @Override
   double getValueFor(HistoricEntry entry, BarData bar, char type, boolean cachedOnly) {
      // Outside cachedOnly the divisor is bar volume minus the stock's volume of today, whose row
      // has not come yet; a zero divisor yields the sentinel. Only type 'D' produces a value.
      return !this.subChart.flagJ && bar.getVolume() != (cachedOnly ? 0.0F : this.subChart.host.getCurrentStock().history.getTotalVolume()) && type == 'D' ? (cachedOnly ? (double)(((DailyQuote)entry).getVolume() / bar.getVolume() * 100.0F) : (double)(((DailyQuote)entry).getVolume() / (bar.getVolume() - this.subChart.host.getCurrentStock().history.getTotalVolume()) * 100.0F)) : Double.MIN_VALUE;
   }

   @Override
   boolean isAccumulated() {
      return true;
   }
}
