/*
 * Decodes an ETF packet into the ETF value of the stock named by packet.symbol, read relative to
 * that stock's reference price.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

class EtfParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        StockEntry stockEntry = QuoteData.findStock(packet.symbol);
        if (stockEntry == null) {
            return;
        }
        QuoteData quoteData = stockEntry.history;
        // A zero reference price drops the packet before the type is touched, so the stock keeps
        // its earlier type and value.
        if (quoteData.referencePrice == 0) return;
        // The cast below relies on typeData holding an EtfData after this call.
        QuoteData.setSecurityType(quoteData, SecurityType.ETF);
        EtfData typeData = (EtfData) quoteData.typeData;
        BitReader bitReader = new BitReader(packet.data, packet.length * 8);
        typeData.value = bitReader.readRelative(quoteData.referencePrice);
        if (packet.status == 0) QuoteData.publish(stockEntry);
    }
}
