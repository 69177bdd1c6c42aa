/*
 * Supplies percentage values for a percent sub-chart. Weekly and monthly entries are read as
 * MarginTradeRow and all other periods as DailyQuote.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;

class PercentValueProvider extends MarginPeriodIndicator
{
	final SubChart chart;
	PercentValueProvider(SubChart subChart)
	{
		super(subChart);
		chart = subChart;
	}

	@Override
	IndicatorKind getChartType()
	{
		return IndicatorKind.PERCENT;
	}

	@Override
	double getValue(HistoricEntry historicentry, BarData bardata)
	{
		// The host's period decides the entry type, so an entry of the other class throws
		// ClassCastException. The stored fraction is scaled: 0.0325 returns 3.25.
		if(chart.host.getPeriod() == Period.WEEKLY || chart.host.getPeriod() == Period.MONTHLY)
		{
			return ((MarginTradeRow)historicentry).getPercent() * 100.0;
		}
		return ((DailyQuote)historicentry).getPercent() * 100.0F;
	}

	@Override
	double getValueFor(HistoricEntry historicentry, BarData bardata, char indicatorCode, boolean checkNextDay)
	{
		// Only code 'D' yields a value. Other codes get Double.MIN_VALUE, the smallest positive
		// double, not a negative value.
		if(indicatorCode == 'D')
		{
			return ((DailyQuote)historicentry).getPercent() * 100.0F;
		} else
		{
			return Double.MIN_VALUE;
		}
	}

	@Override
	boolean isAccumulated()
	{
		// Reports false, the opposite of VolumeValueProvider.
		return false;
	}
}
