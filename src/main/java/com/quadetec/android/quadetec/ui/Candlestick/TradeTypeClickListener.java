/*
 * Switches the panel between Long and Short on each click by flipping tradeTypeIndex between 0 and
 * 1. Data is reloaded only when the resulting type differs from the current one.
 */
package com.quadetec.android.quadetec.ui.Candlestick;

import android.view.View;

class TradeTypeClickListener implements View.OnClickListener {
    final CandlestickPanel panel;

    TradeTypeClickListener(CandlestickPanel panel) {
        this.panel = panel;
    }

    public void onClick(View view) {
        TradeType newTradeType = null;
        // Any index other than 0 or 1 leaves newTradeType null, so the click does nothing.
        switch (this.panel.tradeTypeIndex) {
            default:
                break;
            case 0:
                this.panel.tradeTypeIndex = 1;
                newTradeType = TradeType.Short;
                break;
            case 1:
                this.panel.tradeTypeIndex = 0;
                newTradeType = TradeType.Long;
                break;
        }
        // If the index and type were out of step, the new type can equal the current one, and then
        // no reload takes place.
        if ((newTradeType == null) || (newTradeType.equals(this.panel.tradeType))) {
            return;
        }
        this.panel.tradeType = newTradeType;
        this.panel.refreshData();
    }
}
