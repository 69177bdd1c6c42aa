/*
 * Orders trade records newest first: a later date sorts ahead, and on equal dates the later
 * timestamp sorts ahead. For dates 5 and 3, arg1 minus arg0 is negative, so the record dated 5
 * comes first.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import java.util.Comparator;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

class DescendingComparator implements Comparator<TradeRecord>{

    final StockManage_add_or_reduceCashV2 activity;

    DescendingComparator(final StockManage_add_or_reduceCashV2 a){
        activity = a;
    }

    @Override
    public int compare(final TradeRecord arg0,
                       final TradeRecord arg1) {

        int date_diff=0 ,comp_result;

        date_diff = arg1.getDate()-arg0.getDate();
        long time_diff = Long.compare(arg1.getTimestamp(),arg0.getTimestamp());


        if(date_diff!=0){
            comp_result=date_diff;

        }else{
            comp_result = (int)time_diff;
        }

        return comp_result;
    }
}
