/*
 * Supplies the values MarginPeriodIndicator plots for absolute volume. Each value is the bar's
 * volume minus a volume taken from the matching historic entry, and isAccumulated reports true.
 * getValue chooses the entry field by period, while getValueFor only handles entries with time
 * 'D'. Both methods return Double.MIN_VALUE whenever chart.flagJ is set.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.cache.BarData;

class AbsoluteVolumeIndicator extends MarginPeriodIndicator {

	AbsoluteVolumeIndicator(SubChart subChart) {
		super(subChart);
		chart=subChart;
	}

	@Override
	IndicatorKind getChartType() {
		return IndicatorKind.ABSOLUTE_VOLUME;
	}

	@Override
	boolean isAccumulated() {
		return true;
	}

	@Override
	double getValue(HistoricEntry entry, BarData bar) {
		double result = Double.MIN_VALUE;
		// Weekly and monthly entries are cast to MarginTradeRow and use getValue7. All other
		// periods cast to DailyQuote, so the entry must be of that type or the cast throws
		// ClassCastException.
		if (chart.host.getPeriod() == Period.WEEKLY || chart.host.getPeriod() == Period.MONTHLY)  {
			if(!chart.flagJ) {
				result = bar.getVolume() - ((MarginTradeRow)entry).getValue7();
			}
		} else {
			if(!chart.flagJ) {
				result = bar.getVolume() - ((DailyQuote)entry).getVolume();
			}
		}
		return result;
	}
	
	final SubChart chart;

	@Override
	double getValueFor(HistoricEntry entry, BarData bar, char time,boolean isFiveDayEntry) {
		double result = Double.MIN_VALUE;
		// Any time other than 'D' returns Double.MIN_VALUE.
		if( time =='D' ) {
			if (isFiveDayEntry) {
				if(!chart.flagJ) {
					result = bar.getVolume() - ((DailyQuote) entry).getVolume();
				}
			} else {
				// Entries that are not five-day entries also subtract the current stock's total
				// history volume. For example, bar 5000, total 1200 and entry 800 give 3000.
				if(!chart.flagJ) {
					result = bar.getVolume() - chart.host.getCurrentStock().history.getTotalVolume() - ((DailyQuote)entry).getVolume();
				}
			}
		}
		return result;
	}
}
