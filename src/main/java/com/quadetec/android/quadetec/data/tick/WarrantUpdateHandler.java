/*
 * Applies a batch of warrant records to cached stocks. Each record holds a warrant symbol, an
 * underlying symbol, price, 16-bit multiplier, ratio, 8-bit type and strike. For a known stock it
 * sets the Warrant type and fills the single leg. For any other record it skips the remaining
 * fields to keep the reader aligned. Once the batch is done, QuoteData.listener gets one call with
 * null.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.resources.StringIds;
import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.SecurityType;

class WarrantUpdateHandler implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {
        BitReader reader = new BitReader(packet.data, packet.length * 8);
        int count = reader.readBits(16);

        for (int i = 0; i < count; i++) {
            String symbol = QuoteData.normalizeSymbol(reader.readPrefixedString());

            // Records for blank symbols or stocks missing from itemCache are skipped.
            StockEntry stock = symbol == null ? null : (StockEntry) PortfolioManager.itemCache.get(symbol);
            // The skip must consume exactly the same fields in the same order as a known record,
            // or every later record is misread.
            if (stock == null) {
                reader.readPrefixedString();
                skipLegFields(reader);
                continue;
            }

            QuoteData rd = stock.history;
            QuoteData.setSecurityType(rd, SecurityType.Warrant);
            WarrantInfo warrantInfo = (WarrantInfo) rd.typeData;
            WarrantLeg leg = warrantInfo.legs[0];
            warrantInfo.legCount = 1;

            String legSymbol = QuoteData.normalizeSymbol(reader.readPrefixedString());
            if (legSymbol == null) {
                skipLegFields(reader);
                continue;
            }

            leg.underlying = Commodity.cacheHolder.get(legSymbol);
            leg.code = legSymbol;
            warrantInfo.price = reader.readFloat();
            warrantInfo.multiplier = (short) reader.readBits(16);
            leg.ratio = reader.readFloat();
            int type = reader.readBits(8);
            // 1 means CALL and 2 means PUT. Type 0 keeps the previous type. Any other value shows
            // server_error and the record is still read to the end.
            if (type > 0 && type < 3) {
                warrantInfo.type = OptionType.values()[type-1];
            } else if (type != 0) {
                Quadetec.showStringRes(StringIds.server_error);
            }
            warrantInfo.strike = reader.readFloat();
        }

        if (QuoteData.listener != null) {
            QuoteData.listener.onQuote(null);
        }
    }

    /**
     * Mirrors the reads for price, multiplier, ratio, type and strike, in that order.
     */
    private static void skipLegFields(BitReader reader) {
        reader.readFloat();
        reader.readBits(16);
        reader.readFloat();
        reader.readBits(8);
        reader.readFloat();
    }
}
