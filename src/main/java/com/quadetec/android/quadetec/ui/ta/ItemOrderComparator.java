/*
 * Sorts BarData items into the order they have in the view's dataList; each compare scans the list
 * up to four times with indexOf.
 */
package com.quadetec.android.quadetec.ui.ta;

import com.quadetec.android.quadetec.data.cache.BarData;

import java.util.Comparator;

class ItemOrderComparator implements Comparator
{
    final IndicatorView view;

    ItemOrderComparator(IndicatorView view)
    {
        this.view = view;
    }

    @Override
    public int compare(Object first, Object second)
    {
        BarData firstBar = (BarData)first;
        BarData secondBar = (BarData)second;
        byte byte0;
        // An item missing from the list has index -1, so it sorts before every listed item and
        // ties with other missing ones.
        if(view.dataList.indexOf(firstBar) > view.dataList.indexOf(secondBar))
            byte0 = 1;
        else
        if(view.dataList.indexOf(firstBar) < view.dataList.indexOf(secondBar))
            byte0 = -1;
        else
            byte0 = 0;
        return byte0;
    }
}
