/*
 * Abstract signed-volume renderer that fixes the chart kind to SIGNED_VOLUME and chooses which
 * trade data types to load from the chart period.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.cache.Period;

/**
 * 成交量渲染器
 */
abstract class SignedVolumeChartRenderer extends BaseIndicatorLoader {
   final SubChart subChart;

   SignedVolumeChartRenderer(SubChart chart) {
      super(chart);
      this.subChart = chart;
   }

   @Override
   boolean isAccumulated() {
      return true;
   }

   @Override
   DataType[] getPeriodDataTypes() {
      // Weekly uses the weekly trade types, monthly the monthly ones, and every other period the
      // daily types.
      return this.subChart.host.getPeriod() == Period.WEEKLY ? SubChart.threeMainWeekTradeTypes : (this.subChart.host.getPeriod() == Period.MONTHLY ? SubChart.threeMainMonthTradeTypes : SubChart.dailyTradeTypes);
   }

   @Override
   IndicatorKind getChartType() {
      return IndicatorKind.SIGNED_VOLUME;
   }
}
