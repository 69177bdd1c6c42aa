/*
 * Splits a joint packet into sub-packets and hands each known sub-type to a handler on QuoteData.
 * The body holds a count byte, then one type byte per sub-packet, then for each sub-packet a
 * length byte followed by its bytes. The containing stock is looked up first but used only to
 * publish at the end, so sub-packets are still dispatched when the symbol is unknown.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class JointPacketParser implements ResponseCallback {

    @Override
    public void onResponse(Packet packet) {

        StockEntry stockEntry = QuoteData.findStock(packet.symbol);

        BitReader bitReader = new BitReader(packet.data, packet.length * 8);
        Log.d("NewTick","8-28     NewJointPacketParser");



        int count = bitReader.readBits(8);

        int[] types = new int[count];
        for (int i = 0; i < types.length; i++) {
            types[i] = bitReader.readBits(8);
        }

        // After each handler runs, the reader skips the declared length, so the next length byte
        // is found by that length rather than by how much the handler consumed.
        for (int i = 0; i < count; i++) {
            int length = bitReader.readBits(8);
            parseSubPacket(types[i], packet, bitReader);
            bitReader.skipBits(length*8);
        }
        if (packet.status == 0 && stockEntry != null) {
            QuoteData.publish(stockEntry);
        }
    }

    private void parseSubPacket(int subType, Packet packet, BitReader bitReader) {
        // The sub-packet begins at the reader's current byte and keeps the outer end, status,
        // msgType, symbol and twHk, with subType as its command type.
        Packet subPacket = new Packet(packet.data, bitReader.position/8, packet.end, packet.status, packet.msgType, subType, packet.symbol, packet.twHk);
        
        // Types 3 and 10 share subPacketHandler, and 31 uses subPacketHandler31. Any other type is
        // passed over by its length alone.
        switch (subType) {
            case 3:
                QuoteData.subPacketHandler.onResponse(subPacket);
                break;
            case 10:
                QuoteData.subPacketHandler.onResponse(subPacket);
                break;
            case 31:
                QuoteData.subPacketHandler31.onResponse(subPacket);
                break;
            default:
                break;
        }
    }

}
