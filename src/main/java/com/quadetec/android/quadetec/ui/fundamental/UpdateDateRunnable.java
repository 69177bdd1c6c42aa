/*
 * Applies a broker data result on the UI thread. Only BROKER_BUY_SELL events act: they clear
 * dateDirty, label the trading button with the trade list's date when the day range ordinal is 0,
 * and redraw the Broker_Buy_Sell rows. The trade list is chosen by the static tradeSide and
 * dayRange at run time, not at the time the event fired.
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.finance.DataType;
import com.quadetec.android.quadetec.data.format.DateField;
import com.quadetec.android.quadetec.data.format.PriceFormatter;

class UpdateDateRunnable implements Runnable {
    final BrokerMainUpdateListener companyUpdateListener;
    /**
     * Ordinal of the DataType reported by the event.
     */
    private final int type;

    UpdateDateRunnable(BrokerMainUpdateListener companyUpdateListener, int type) {
        this.companyUpdateListener = companyUpdateListener;
        this.type = type;
    }

    /**
     * Runs on the UI thread, posted by BrokerMainUpdateListener.
     */
    @Override
    public void run() {

        // Any other type leaves the screen untouched.
        if (type == DataType.BROKER_BUY_SELL.ordinal()) {
            Log.d("come", "fa_broker =" + BrokerMainFragment.brokerMode);
            BrokerMainFragment.dateDirty = false;
            // Only the ordinal-0 day range shows a date; longer ranges keep the label
            // setBrokerOption gave them. The format is Y_M_D in trend mode and YYYY_MM_DD2
            // otherwise.
            if (BrokerMainFragment.dayRange.ordinal() == 0) {
                companyUpdateListener.fragment.tradingButton
                        .setText(PriceFormatter
                                .formatDate(companyUpdateListener.fragment.brokerView.brokerData
                                        .getTradeList(
                                                BrokerMainFragment.tradeSide,
                                                BrokerMainFragment.dayRange)
                                        .getDate(), Quadetec.isTrend() ? DateField.Y_M_D
                                        : DateField.YYYY_MM_DD2));
            }
            Log.d("ss",
                    "main  date = "
                            + companyUpdateListener.fragment.brokerView.brokerData
                                    .getTradeList(
                                            BrokerMainFragment.tradeSide,
                                            BrokerMainFragment.dayRange)
                                    .getDate());
            // Redraws the rows for the broker category from the data just received.
            companyUpdateListener.fragment.brokerView
                    .refreshRows(FundamentalCategory.Broker_Buy_Sell.ordinal());

        }
    }
}
