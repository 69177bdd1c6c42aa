/*
 * Loads a PERCENT series: TradeRangeInfo high on daily charts or FiveDoubleRecord value5 on weekly
 * and monthly charts, each multiplied by 100.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.FiveDoubleRecord;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.TradeRangeInfo;

class PercentIndicator extends PeriodIndicator {
	final SubChart	chart;

	PercentIndicator(SubChart subChart) {
		super(subChart);
		chart = subChart;
	}

	@Override
	IndicatorKind getChartType() {
		return IndicatorKind.PERCENT;
	}

	@Override
	double getValue(HistoricEntry entry, BarData barData) {
		// Both branches scale by 100, so 0.125 becomes 12.5.
		return chart.host.getPeriod() != Period.WEEKLY && chart.host.getPeriod() != Period.MONTHLY ? (((TradeRangeInfo) entry).getHigh() * 100.0F)
				: (((FiveDoubleRecord) entry).getValue5() * 100.0);
	}

	@Override
	double getValueFor(HistoricEntry entry, BarData barData, char period, boolean lastEntry) {
		return period == 'D' ? (((TradeRangeInfo) entry).getHigh() * 100.0F) : Double.MIN_VALUE;
	}

	/**
	 * Not accumulated: the loader takes only the newest daily record for an unmatched last bar.
	 */
	@Override
	boolean isAccumulated() {
		return false;
	}
}
