/*
 * Runs on a refresh to pull the latest rows from DataDispatcher's extra handler into the broker
 * screen and rewrite its period label. Label work happens only when the handler's current name
 * matches the screen's source key. It shows a toast when both row lists are empty, and it may
 * request one more load using the previous close as the selected row. The list adapter is notified
 * both before the rows are replaced and again at the end.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;
import com.quadetec.android.quadetec.data.finance.StatementLoader;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.ui.util.ToastUtil;
import com.quadetec.android.resources.StringIds;

/**
 * A Runnable that refreshes the price data and updates the date range display.
 */
class PriceDateRefresher implements Runnable {

    final BrokerUpdateListener o;
    
    PriceDateRefresher(BrokerUpdateListener outer) {
        o = outer;
    }
    
    @Override
    public void run() {
        o.broker.dayListAdapter.notifyDataSetChanged();
        // Both row lists are replaced together, and noData below is true only when both are empty.
        o.broker.buyItems = DataDispatcher.getExtraHandler().getRows();
        o.broker.itemsBottom = DataDispatcher.getExtraHandler().getOtherRows();
        boolean noData = false;
        if(o.broker.buyItems.size()==0 && o.broker.itemsBottom.size()==0) {
            noData = true;
        }
        // When the handler's current name differs from the source key, nothing below runs,
        // including the second adapter notify.
        if(o.broker.quoteSource.getKey().equals(DataDispatcher.getExtraHandler().getCurrentName())) {
            if(noData) {
                // The toast is suppressed when the default unit amount is 1 and selectedRow equals
                // the last price in hundredths, a case that may be retried below. The +0.1 keeps
                // float error from truncating the value: 12.35*100 may come out as 1234.9999, and
                // adding 0.1 gives 1235.
                if(!(PriceFragment.defaultUnit.getAmount()==1 && FundamentalBroker.selectedRow==(int)(o.broker.quoteSource.history.getLastPrice()*100+0.1))) {
                    ToastUtil.show(Quadetec.getAppContext(), Quadetec.getAppContext().getResources().getString(StringIds.main_price_no_result));
                }
            }

            // When both amounts are zero, the label comes from the trade and price types: equal
            // types show one date, and different types show a range.
            if(FundamentalBroker.periodType.getAmount()==0 && PriceFragment.defaultUnit.getAmount()==0) {
                if(PriceFragment.tradeType == PriceFragment.priceType) {
                    o.broker.periodLabelButton.setText(PriceFormatter.formatDate(PriceFragment.tradeType, Quadetec.isTrend() ? DateField.Y_M_D: DateField.YYYY_MM_DD2));
                } else {
                    o.broker.periodLabelButton.setText(PriceFormatter.formatDate(PriceFragment.tradeType, Quadetec.isTrend() ? DateField.Y_M_D: DateField.YYYY_MM_DD) +
                            " - " + PriceFormatter.formatDate(PriceFragment.priceType, Quadetec.isTrend() ? DateField.Y_M_D: DateField.YYYY_MM_DD));
                }
            } else if(StatementLoader.getCurrentYear()!=StatementLoader.getCurrentPeriod()) {
                o.broker.periodLabelButton.setText(PriceFormatter.formatDate(StatementLoader.getCurrentYear(), Quadetec.isTrend() ? DateField.Y_M_D: DateField.YYYY_MM_DD) +
                        " - " + PriceFormatter.formatDate(StatementLoader.getCurrentPeriod(), Quadetec.isTrend() ? DateField.Y_M_D: DateField.YYYY_MM_DD));
            } else {
                // Equal year and period show a single date, which uses YYYY_MM_DD2 on non-trend
                // builds, as the other single-date label does.
                o.broker.periodLabelButton.setText(PriceFormatter.formatDate(StatementLoader.getCurrentYear() , Quadetec.isTrend() ? DateField.Y_M_D: DateField.YYYY_MM_DD2));
                
                // No result for the default price: retry with the fallback price
                if(PriceFragment.defaultUnit.getAmount()==1 && noData && FundamentalBroker.selectedRow==(int)(o.broker.quoteSource.history.getLastPrice()*100+0.1)) {
                    // Switching selectedRow to the previous close in hundredths means the match
                    // above fails on the next pass unless both prices are equal; for example, a
                    // previous close of 12.10 gives 1210.
                    FundamentalBroker.selectedRow = (int)(o.broker.quoteSource.history.getPrevClose()*100+0.1);
                    o.broker.updateBrokerView(FundamentalCategory.Main_Price.ordinal(), 0);
                }
            }
            o.broker.dayListAdapter.notifyDataSetChanged();
        }
    } // end of run
}
