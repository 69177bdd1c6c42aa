package com.quadetec.android.quadetec.ui.ta;

import java.util.List;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;

/**
 * Chooses data types and bars by the host period: weekly, monthly, and daily for any other period.
 */
abstract class MarginPeriodIndicator extends BaseIndicatorLoader
{

	MarginPeriodIndicator(SubChart subchart)
    {
        super(subchart);
        chart = subchart;
    }

    @Override
    DataType[] getPeriodDataTypes()
    {
        // Any period other than weekly or monthly falls back to marginTypes.
        DataType adatatype[] = null;
        Period period = chart.host.getPeriod();
        if(period == Period.WEEKLY)
            adatatype = SubChart.marginWeekTypes;
        else
        if(period == Period.MONTHLY)
            adatatype = SubChart.marginMonthTypes;
        else
            adatatype = SubChart.marginTypes;
        return adatatype;
    }

	@Override
	List getSeries(BarSeries paramBarSeries)
	{
		Period localPeriod = this.chart.host.getPeriod();
		List localList;
		if (localPeriod == Period.WEEKLY)
			localList = paramBarSeries.getMarginTradeWeek().getRecords();
		else
			localList = (localPeriod == Period.MONTHLY ? paramBarSeries.getMarginTradeMonth().getRecords() : paramBarSeries.getQuotes().getItems());
		return localList;
	}

	@Override
	List getSeriesFor(BarSeries paramBarSeries, char paramChar)
	{
		List localList;
		// Only 'D' resolves to a series, the daily bars; any other char gives null.
		if (paramChar == 'D')
			localList = paramBarSeries.getQuotes().getItems();
		else
			localList = null;
		return localList;
	}

	final SubChart chart;
}
