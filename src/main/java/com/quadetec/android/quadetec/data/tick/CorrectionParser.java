/*
 * Decodes a correction packet for the stock named by packet.symbol and writes its values into that
 * stock's QuoteData. A 16-bit flag word chooses which blocks follow: six doubles of correction and
 * base values, four future values, and one ETF value. All blocks come from one BitReader in bit
 * order, so each block that is present moves where the next one starts. An unknown symbol drops
 * the packet.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

class CorrectionParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        StockEntry stockEntry = QuoteData.findStock(packet.symbol);

        if (stockEntry == null) {
            return;
        }
        QuoteData quoteData = stockEntry.history;

        BitReader bitReader = new BitReader(packet.data, packet.length * 8);

        // Bit 0 selects the six-double block, bit 1 the future block and bit 2 the ETF block. For
        // example, 0x05 reads the six doubles, skips the future block, then reads the ETF value.
        int count = bitReader.readBits(16);
        Log.d("NewTick","8-5  NewCorrectionParser   pi = "+stockEntry.getDisplayName());

        if((count & 0x01)==1) {
            quoteData.correctionA = (float) bitReader.readDouble();
            quoteData.correctionB = (float) bitReader.readDouble();
            quoteData.correctionC = (float) bitReader.readDouble();
            quoteData.baseTime = (long)bitReader.readDouble();
            quoteData.correctionD = (float) bitReader.readDouble();
            quoteData.baseVolume = (long)bitReader.readDouble();
        }

        if((count & 0x02)>>1==1) {
            // The cast on the next line relies on typeData holding a FutureData once the type is
            // set to Future.
            QuoteData.setSecurityType(quoteData, SecurityType.Future);
            FutureData typeData = (FutureData) quoteData.typeData;
            typeData.valueA = (float) bitReader.readDouble();
            typeData.valueB = (float) bitReader.readDouble();
            typeData.valueC = (float) bitReader.readDouble();
            typeData.valueD = (float) bitReader.readDouble();
        }

        // This block is read last, so its bits follow any correction or future block that is
        // present.
        if((count & 0x04)>>2==1) {
            QuoteData.setSecurityType(quoteData, SecurityType.ETF);
            EtfData typeData = (EtfData) quoteData.typeData;
            // Unlike the other fields, this value is read scaled by quoteData.referencePrice.
            typeData.value = bitReader.readRelative(quoteData.referencePrice);
        }

        if (packet.status == 0) QuoteData.publish(stockEntry);
    }
}
