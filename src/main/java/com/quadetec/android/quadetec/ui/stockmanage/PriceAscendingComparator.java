/*
 * Sorts trade records by price, lowest first, by boxing each price into a Double so compareTo
 * gives a total order: NaN sorts after every number and -0.0 before 0.0.
 */
package com.quadetec.android.quadetec.ui.stockmanage;

import java.util.Comparator;

import com.quadetec.android.quadetec.data.portfolio.TradeRecord;

class PriceAscendingComparator implements Comparator<TradeRecord>{

    final StockManage_addPortfolioV2 activity;

    PriceAscendingComparator(final StockManage_addPortfolioV2 a){
        activity = a;
    }

    @Override
    public int compare(TradeRecord arg0, TradeRecord arg1) {
        Double stockPrice1 = new Double(arg0.getPrice());
        Double stockPrice2 = new Double(arg1.getPrice());
        return stockPrice1.compareTo(stockPrice2);
    }


}
