/*
 * Serializes a broker branch trade query from the owning BrokerBranchTradeData. It writes the
 * branch code with an 8-bit length, the 16-bit date range amount, the explicit dates only when
 * that amount is zero, an item count and the sort order's ordinal. It then fills the header with
 * the byte length and request type.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

/**
 * trade detail request sender
 */
class BrokerBranchTradeSender implements RequestWriter {

    final BrokerBranchTradeData owner;

    BrokerBranchTradeSender(BrokerBranchTradeData data) {
        owner = data;
    }

    @Override
    public void writeRequest(OutgoingPacket packet) {
        BitWriter writer = new BitWriter(packet.data, 40);
        // broker id
        int i = owner.currentDate.getCode().length();
        writer.writeBits(8, i);
        writer.writeFixedString(owner.currentDate.getCode(), i);
        // number of date range
        writer.writeBits(16, owner.dateRange.getAmount());

        // Only a zero amount appends the two 16-bit dates, e.g. amount 0 adds 32 bits and amount 5
        // adds none.
        if (owner.dateRange.getAmount() == 0) {
            writer.writeBits(16, owner.getStartDate());
            writer.writeBits(16, owner.getEndDate());
        }

        // total item
        writer.writeBits(8, 30);
        // sort order
        writer.writeBits(8, owner.sortOrder.ordinal());
        // After logging, the header gets the bit position rounded up to whole bytes, e.g. 83 bits
        // give (83+7)/8 = 11.
        Log.d("BrokerBranchTradeData", "mBrokerBranch.getId()="
                + owner.currentDate.getCode() + "  mDays=" + owner.dateRange.ordinal() + "   count=30" + "   mSort="
                + owner.sortOrder.ordinal());
        // write packet header
        RequestSender.fillHeader(writer.data, (writer.position + 7) / 8,
                PacketType.bTA, 38);
    }
}
