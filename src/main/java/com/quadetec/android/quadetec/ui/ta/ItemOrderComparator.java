package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;

import java.util.Comparator;

/**
 * Sorts bars by their position in the view's orderedBars. A bar not in that list gets -1 from
 * indexOf and sorts first.
 */
class ItemOrderComparator implements Comparator
{
    final IndicatorView a;

    ItemOrderComparator(IndicatorView indicatorview)
    {
        a = indicatorview;
    }

    @Override
    public int compare(Object obj, Object obj1)
    {
        BarData bardata = (BarData)obj;
        BarData bardata1 = (BarData)obj1;
        byte byte0;
        if(a.dataList.indexOf(bardata) > a.dataList.indexOf(bardata1))
            byte0 = 1;
        else
        if(a.dataList.indexOf(bardata) < a.dataList.indexOf(bardata1))
            byte0 = -1;
        else
            byte0 = 0;
        return byte0;
    }
}
