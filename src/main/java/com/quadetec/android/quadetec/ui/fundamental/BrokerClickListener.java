/*
 * Handles a tap on a broker summary row: it requests ratios for the current chart and the
 * handler's branch, narrowed to the row's rank, then calls updateBrokerView(View.GONE, 2).
 */
package com.quadetec.android.quadetec.ui.fundamental;

import android.view.View;

import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.finance.BrokerSummaryResult;
import com.quadetec.android.quadetec.data.finance.DataDispatcher;

class BrokerClickListener implements View.OnClickListener {
    private final int position;
    final BrokerAdapter adapter;

    BrokerClickListener(BrokerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The count is read at tap time, so a tap on the total row, whose position equals the
        // count, does nothing.
        if (DataDispatcher.getRatioHandler().getItems().size() != position) {
            BrokerSummaryResult data = (BrokerSummaryResult) DataDispatcher.getRatioHandler()
                    .getItems().get(position);
            StockEntry s = DataDispatcher.getRatioHandler().getBranch();
            DataDispatcher.requestRatios(DataDispatcher.getCurrentChart(), s, data.getRank());
            adapter.broker.updateBrokerView(View.GONE, 2);
        }
    }
}
