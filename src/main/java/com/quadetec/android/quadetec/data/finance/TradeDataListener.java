/*
 * Decodes a statement response into the StatementLoader while holding StatementLoader.lock. Header
 * fields go into the loader's static current fields, then two counted record lists fill the A and
 * B slots.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class TradeDataListener implements ResponseCallback {
    final StatementLoader loader;

    TradeDataListener(StatementLoader statementLoader) {
        loader = statementLoader;
    }

    public void onResponse(Packet packet) {
        BitReader bitReader;
        int aCode;
        int bCode;
        int idx;

        // The whole decode runs under the shared lock, so code holding the same lock sees the
        // fields and slots of one response at a time.
        synchronized (StatementLoader.lock) {
            bitReader = new BitReader(packet.data, packet.length * 8);

            StatementLoader.currentCode = bitReader.readUtf8(2);
            StatementLoader.currentName = bitReader.readPrefixedString();
            StatementLoader.currentYear = bitReader.readBits(16);
            StatementLoader.currentPeriod = bitReader.readBits(16);
            StatementLoader.currentValue = bitReader.readDouble();

            // Each list starts with an 8-bit count that sizes its slots; A records are read with
            // true, B records with false.
            aCode = bitReader.readBits(8);
            loader.resizeASlots(aCode);
            for (idx = 0; idx < aCode; idx++) {
                loader.aSlots[idx].readRecord(bitReader, true);
            }

            bCode = bitReader.readBits(8);
            loader.resizeBSlots(bCode);
            for (idx = 0; idx < bCode; idx++) {
                loader.bSlots[idx].readRecord(bitReader, false);
            }

            // Counts are published and refresh is called only when a callback exists and status is
            // 0; otherwise the slots are filled but the counts keep their old values.
            if (DataDispatcher.callback != null && packet.status == 0) {
                loader.setACount(aCode);
                loader.setBCount(bCode);
                DataDispatcher.callback.refresh();
            }
        }
    }
}
