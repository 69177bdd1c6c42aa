/*
 * Decodes the broker-branch trade response and loads it into the owning BrokerBranchTrade, which
 * registers this listener for PacketType.bTA code 35. The header fields go into
 * BrokerBranchTrade's static fields. A count byte then sizes the owner's items, and each record is
 * read in turn. After that the count is published and the dispatcher callback, if set, is asked to
 * refresh.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

/**
 * response listener for BrokerBranch
 */
class BrokerBranchResponseListener implements ResponseCallback {
    final BrokerBranchTrade owner;

    BrokerBranchResponseListener(BrokerBranchTrade brokerBranchTrade) {
        owner = brokerBranchTrade;
    }

    public void onResponse(Packet packet) {
        BitReader bitReader;
        int count;

        Log.d("BrokerBranchTradeData", "BranchTrade");
        bitReader = new BitReader(packet.data, packet.length * 8);

        BrokerBranchTrade.identCode = bitReader.readUtf8(2);       //ident code
        BrokerBranchTrade.symbol = bitReader.readPrefixedString();           //symbol
        BrokerBranchTrade.startDate = bitReader.readBits(16);   //start date
        BrokerBranchTrade.endDate = bitReader.readBits(16);     //end date
        BrokerBranchTrade.totalValue = bitReader.readDouble();    //total value

        Log.d("ss", "startDate=" + BrokerBranchTrade.startDate + "endDate=" + BrokerBranchTrade.endDate);
        Log.d("BrokerBranchTradeData", "code=" + BrokerBranchTrade.identCode
                + "symbol=" + BrokerBranchTrade.symbol);

        // The count byte (0 to 255) both sizes items and bounds the loop; ensureCapacity returns
        // it unchanged.
        count = owner.ensureCapacity(bitReader.readBits(8));
        for (int i = 0; i < count; i++) {
            // Each record is preceded by one byte that is skipped unread.
            bitReader.skipBits(8);
            owner.items[i].readFields(bitReader);
        }

        // setCount runs only after every record is filled and drops the cached view, so getList
        // rebuilds it at the new length.
        owner.setCount(count);

        if (DataDispatcher.callback != null) {
            Log.d("BrokerBranchTradeData", "sListener="
                    + DataDispatcher.callback);
            DataDispatcher.callback.refresh();
        }

    }
}
