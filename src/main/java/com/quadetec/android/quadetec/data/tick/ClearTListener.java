/*
 * Sends the clearTWriter request with no argument on any quote callback, then clears the
 * QuoteData.clearPending flag it shares with ClearUListener.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.StockEntry;

class ClearTListener implements QuoteListener {
    @Override
    public void onQuote(StockEntry stock) {
        RequestSender.sendRequest(QuoteData.clearTWriter, null);
        QuoteData.clearPending = false;
    }
}
