/*
 * Base loader for indicators fed by margin data; it picks the data types and the record list from
 * the host chart's period. Weekly and monthly periods use the margin trade week or month records
 * and types. Every other period uses the plain margin types and the quote items.
 */
package com.quadetec.android.quadetec.ui.ta;

import java.util.List;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.finance.BarSeries;
import com.quadetec.android.quadetec.data.finance.DataType;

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
        DataType dataTypes[] = null;
        Period period = chart.host.getPeriod();
        if(period == Period.WEEKLY)
            dataTypes = SubChart.marginWeekTypes;
        else
        if(period == Period.MONTHLY)
            dataTypes = SubChart.marginMonthTypes;
        else
            dataTypes = SubChart.marginTypes;
        return dataTypes;
    }

	@Override
	List getSeries(BarSeries bs)
	{
		Period period = this.chart.host.getPeriod();
		List list;
		if (period == Period.WEEKLY)
			list = bs.getMarginTradeWeek().getRecords();
		else
			list = (period == Period.MONTHLY ? bs.getMarginTradeMonth().getRecords() : bs.getQuotes().getItems());
		return list;
	}

	@Override
	List getSeriesFor(BarSeries bs, char period)
	{
		List list;
		// Only 'D' yields a list, the quote items; any other character yields null.
		if (period == 'D')
			list = bs.getQuotes().getItems();
		else
			list = null;
		return list;
	}

	final SubChart chart;
}
