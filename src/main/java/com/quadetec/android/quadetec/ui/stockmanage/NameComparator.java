/*
 * Orders trade records by symbol ignoring case, then older date first, then earlier timestamp.
 * Symbols 'abc' and 'ABC' tie on name, so for dates 3 and 5 the difference is -2 and the record
 * dated 3 sorts first; only equal dates fall through to the timestamp.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import java.util.Comparator;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

class NameComparator implements Comparator<TradeRecord>{

    final StockManage_addPortfolioV2 activity;

    NameComparator(final StockManage_addPortfolioV2 a){
        activity = a;
    }

    @Override
    public int compare(TradeRecord arg0, TradeRecord arg1) {

        int name_diff, date_diff, comp_result;

        name_diff = String.CASE_INSENSITIVE_ORDER.compare(arg0.getSymbol(),
                arg1.getSymbol());

        date_diff = arg0.getDate() - arg1.getDate();

        long time_diff = Long.compare(arg0.getTimestamp(),
                arg1.getTimestamp());

        if (name_diff == 0) {
            if (date_diff != 0) {
                comp_result = date_diff;
            }
            else {
                comp_result = (int)time_diff;
            }
        }
        else {
            comp_result = name_diff;
        }
        return comp_result;
    }


}
