/*
 * Builds a length request for the owning BrokerBranchTrade and returns its byte length, or 0 when
 * the selected stock's history date does not exceed minDays. The request holds two back-to-back
 * requests, sort modes 0 and 1, written by BrokerBranchTrade.writeRequest.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.LengthRequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;

class BrokerBranchSizeCalculator implements LengthRequestWriter {
    final BrokerBranchTrade owner;

    BrokerBranchSizeCalculator(BrokerBranchTrade brokerBranchTrade) {
        owner = brokerBranchTrade;
    }

    public int writeRequestLength(OutgoingPacket outgoingPacket) {
        BitWriter bitWriter;
        int length;
        int today;

        today = BrokerBranchTrade.getBrokerCount();
        length = 0;

        Log.d("BrokerBranchTradeData", "today = "
                + BrokerBranchTrade.getBrokerCount());
        if (today > owner.minDays) {
            bitWriter = new BitWriter(outgoingPacket.data, 0);
            // Each writeRequest call leaves the writer on a byte boundary, so the second request
            // starts right after the first.
            owner.writeRequest(owner.stock, bitWriter, 0);
            owner.writeRequest(owner.stock, bitWriter, 1);
            // For example, two 13-byte requests end at bit 208, giving a length of 26.
            length = (bitWriter.position + 7) / 8;
        }

        return length;
    }
}
