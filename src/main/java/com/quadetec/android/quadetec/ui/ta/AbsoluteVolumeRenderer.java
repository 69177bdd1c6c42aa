/*
 * Supplies raw, unscaled volume per history entry for the absolute-volume subchart through the
 * MarginPeriodIndicator hooks. flagJ on the shared SubChart turns every value into
 * Double.MIN_VALUE.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;

class AbsoluteVolumeRenderer extends MarginPeriodIndicator {
   final SubChart subChart;

   AbsoluteVolumeRenderer(SubChart chart) {
      super(chart);
      this.subChart = chart;
   }

   @Override
   IndicatorKind getChartType() {
      return IndicatorKind.ABSOLUTE_VOLUME;
   }

   @Override
   double getValue(HistoricEntry entry, BarData bar) {
      // Weekly and monthly periods cast the entry to MarginTradeRow and other periods cast it to
      // DailyQuote. The bar argument is ignored.
      return this.subChart.host.getPeriod() != Period.WEEKLY && this.subChart.host.getPeriod() != Period.MONTHLY ? (this.subChart.flagJ ? Double.MIN_VALUE : (double)((DailyQuote)entry).getVolume()) : (this.subChart.flagJ ? Double.MIN_VALUE : ((MarginTradeRow)entry).getVolume());
   }

   @Override
   double getValueFor(HistoricEntry entry, BarData bar, char type, boolean cachedOnly) {
      // Only type 'D' rows give a value, and they are always read as DailyQuote whatever the
      // period. Bar and cachedOnly play no part.
      return type == 'D' && !this.subChart.flagJ ? (double)((DailyQuote)entry).getVolume() : Double.MIN_VALUE;
   }

   @Override
   boolean isAccumulated() {
      return true;
   }
}
