/*
 * Loads a series scaled as VOLUME: TradeRangeInfo low on daily charts, or FiveDoubleRecord value4
 * on weekly and monthly charts.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.FiveDoubleRecord;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.TradeRangeInfo;

class ForeignInstituteIndicator extends PeriodIndicator {
	final SubChart	chart;

	ForeignInstituteIndicator(SubChart subChart) {
		super(subChart);
		chart = subChart;
	}

	@Override
	IndicatorKind getChartType() {
		return IndicatorKind.VOLUME;
	}

	@Override
	double getValue(HistoricEntry entry, BarData barData) {
		return chart.host.getPeriod() != Period.WEEKLY && chart.host.getPeriod() != Period.MONTHLY ? ((TradeRangeInfo) entry).getLow()
				: ((FiveDoubleRecord) entry).getValue4();
	}

	@Override
	double getValueFor(HistoricEntry entry, BarData barData, char period, boolean lastEntry) {
		// Period letters other than 'D' return the missing marker Double.MIN_VALUE.
		return period == 'D' ? ((TradeRangeInfo) entry).getLow() : Double.MIN_VALUE;
	}

	/**
	 * Not accumulated, so the loader fills an unmatched last bar from the newest daily record
	 * alone.
	 */
	@Override
	boolean isAccumulated() {
		return false;
	}
}
