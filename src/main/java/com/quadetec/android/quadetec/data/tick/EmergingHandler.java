/*
 * Applies an emerging-stock update to the "emerging" table in EmergingStocks.dataStore. Type 0
 * bulk-inserts size records, each read as a 16-bit id plus two skipped fields. Type 1 deletes size
 * ids. It then stores the 16-bit count, which EmergingRequester sends back on the next request,
 * marks the list stale and notifies emergingHandler.
 */
package com.quadetec.android.quadetec.data.tick;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.IdEncoder;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.QuoteListener;

class EmergingHandler implements ResponseCallback {
    private static final IdEncoder countReader = new CountReader();
    private static final QuoteListener entrySkipper = new DoubleFieldSkipper();

    @Override
    public void onResponse(Packet packet) {
        BitReader reader = new BitReader(packet.data, packet.length * 8);
        int count = reader.readBits(16);
        int type = reader.readBits(8);
        int size = reader.readBits(8);
        // With size 0 it returns before saving the count or notifying, so the stored value stays
        // as it was.
        if (size == 0) return;

        switch (type) {
            case 0:
                EmergingStocks.dataStore.bulkInsert("emerging", reader, size, countReader, entrySkipper);
                break;
            case 1:
                for (int i = 0; i < size; i++) {
                    int id = reader.readBits(16);
                    EmergingStocks.dataStore.deleteRowById("emerging", id);
                }
                break;
        }

        // Any type other than 0 or 1 changes no rows but still reaches this point.
        EmergingStocks.dataStore.saveDate("emerging", count);
        EmergingStocks.listStale = true;
        if (EmergingStocks.emergingHandler != null) {
            EmergingStocks.emergingHandler.onDataReady();
        }
    }
}
