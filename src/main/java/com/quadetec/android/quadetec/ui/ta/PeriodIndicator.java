/*
 * Picks the data types and record lists for its subclasses from the host's period: three-main
 * weekly or monthly records, otherwise the first series.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;

import java.util.List;

abstract class PeriodIndicator extends BaseIndicatorLoader {
	final SubChart	chart;

	PeriodIndicator(SubChart subChart) {
		super(subChart);
		chart = subChart;
	}

	@Override
	DataType[] getPeriodDataTypes() {
		// Daily and any other period fall back to institueForeignTypes.
		return chart.host.getPeriod() == Period.WEEKLY ? SubChart.threeMainWeekTypes : chart.host
				.getPeriod() == Period.MONTHLY ? SubChart.threeMainMonthTypes : SubChart.institueForeignTypes;
	}

	@Override
	List getSeries(BarSeries bs) {
		return chart.host.getPeriod() == Period.WEEKLY ? bs.getThreeMainWeek().getRecords() : chart.host.getPeriod() == Period.MONTHLY ? bs
				.getThreeMainMonth().getRecords() : bs.getFirstSeries().getRecords();
	}

	@Override
	List getSeriesFor(BarSeries bs, char period) {
		// The loader asks only for 'D', which maps to the first series; other letters give null.
		if (period == 'D') {
			return bs.getFirstSeries().getRecords();
		}
		return null;
	}
}
