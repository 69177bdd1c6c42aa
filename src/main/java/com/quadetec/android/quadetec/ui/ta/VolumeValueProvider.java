/*
 * Supplies volume values for a volume sub-chart. Market indexes use the AMOUNT_OffSET_VALUE kind
 * and all other securities use SIGNED_VOLUME. Weekly and monthly entries are read as
 * MarginTradeRow and every other period as DailyQuote.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.finance.DailyQuote;
import com.quadetec.android.quadetec.data.finance.HistoricEntry;
import com.quadetec.android.quadetec.data.finance.MarginTradeRow;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.Period;

class VolumeValueProvider extends MarginPeriodIndicator
{
	final SubChart chart;
	VolumeValueProvider(SubChart subChart)
	{
		super(subChart);
		chart = subChart;
		
	}

	@Override
	IndicatorKind getChartType()
	{
		if(chart.host.getSecurityType() == SecurityType.MarketIndex)
		{
			return IndicatorKind.AMOUNT_OffSET_VALUE;
		} else
		{
			return IndicatorKind.SIGNED_VOLUME;
		}
	}

	@Override
	double getValue(HistoricEntry historicentry, BarData bardata)
	{
		// Any period other than weekly or monthly, minute periods included, is read as DailyQuote.
		return chart.host.getPeriod() != Period.WEEKLY && chart.host.getPeriod() != Period.MONTHLY
				? ((DailyQuote)historicentry).getVolume()
				: ((MarginTradeRow)historicentry).getVolume();
	}

	@Override
	double getValueFor(HistoricEntry historicentry, BarData bardata, char indicatorCode, boolean checkNextDay)
	{
		// Only code 'D' yields a value; other codes return Double.MIN_VALUE, the smallest positive
		// double.
		if(indicatorCode == 'D')
		{
			return ((DailyQuote)historicentry).getVolume();
		} else
		{
			return Double.MIN_VALUE;
		}
	}

	@Override
	boolean isAccumulated()
	{
		// Reports true, the opposite of PercentValueProvider.
		return true;
	}
}
