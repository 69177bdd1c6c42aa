/*
 * Supplies a signed chart with daily amounts, or foreign net figures on weekly and monthly charts,
 * by pointing the shared loader at the matching record list and field.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DailyRecord;
import com.quadetec.android.quadetec.data.finance.FiveDoubleRecord;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;

import java.util.List;

class DailyIndicator extends SignedVolumeChartRenderer {
	final SubChart	chart;

	DailyIndicator(SubChart subChart) {
		super(subChart);
		chart = subChart;
	}

	@Override
	List getSeries(BarSeries bs) {
		// Weekly and monthly charts read the three-main period records; every other period reads
		// the first daily list.
		return chart.host.getPeriod() == Period.WEEKLY ? bs.getThreeMainWeek().getRecords() : chart.host.getPeriod() == Period.MONTHLY ? bs
				.getThreeMainMonth().getRecords() : bs.getFirstRecords().getItems();
	}

	@Override
	List getSeriesFor(BarSeries bs, char period) {
		if (period == 'D') {
			return bs.getFirstRecords().getItems();
		}
		// Only the daily letter has a list; any other letter yields null.
		return null;
	}

	@Override
	double getValue(HistoricEntry entry, BarData barData) {
		return chart.host.getPeriod() != Period.WEEKLY && chart.host.getPeriod() != Period.MONTHLY ? ((DailyRecord) entry).getAmount() : ((FiveDoubleRecord) entry)
				.getForeignNet();
	}

	@Override
	double getValueFor(HistoricEntry entry, BarData barData, char period, boolean lastEntry) {
		// Other period letters return Double.MIN_VALUE, which the loader treats as missing.
		return period == 'D' ? ((DailyRecord) entry).getAmount() : Double.MIN_VALUE;
	}
}
