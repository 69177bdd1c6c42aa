/*
 * Builds the broker-branch trade request packet for the owning BrokerBranchTrade. It reads the
 * owner's stock, broker selection and side, plus the static currentDate and date range of
 * BrokerBranchTrade, and bit-packs them after a 40-bit gap that fillHeader then fills with the
 * packet header. Nothing is written unless the selected stock's history date exceeds the owner's
 * minDays.
 */
package com.quadetec.android.quadetec.data.finance;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class BrokerBranchRequestSender implements RequestWriter {
    final BrokerBranchTrade owner;

    BrokerBranchRequestSender(BrokerBranchTrade brokerBranchTrade) {
        owner = brokerBranchTrade;
    }

    public void writeRequest(OutgoingPacket outgoingPacket) {
        String tempStr1;
        String tempStr2;
        int count;
        int nameCount;
        BitWriter bitWriter;
        int today;

        today = BrokerBranchTrade.getBrokerCount();

        Log.d("BrokerBranchTradeData", "today = "
                + BrokerBranchTrade.getBrokerCount());
        // With no stock selected getBrokerCount gives 0, so the request is skipped unless minDays
        // is negative; the packet data is then left as it was.
        if (today > owner.minDays) {
            bitWriter = new BitWriter(outgoingPacket.data, 40);
            tempStr1 = owner.stock.getExchange();
            // The exchange takes exactly 2 characters, while the code that follows carries its own
            // 8-bit length prefix.
            bitWriter.writeFixedString(tempStr1, 2);

            tempStr2 = owner.stock.getCode();
            nameCount = tempStr2.length();

            bitWriter.writeBits(8, nameCount);
            bitWriter.writeFixedString(tempStr2, nameCount);

            bitWriter.writeBits(16, BrokerBranchTrade.currentDate.getAmount());


            // When the lot size amount is 0, the stored start and end dates are appended as two
            // 16-bit fields; for any other amount they are left out, so the field layout depends
            // on the amount.
            if (BrokerBranchTrade.currentDate.getAmount() == 0) {
                bitWriter.writeBits(16, BrokerBranchTrade.startDate);
                bitWriter.writeBits(16, BrokerBranchTrade.endDate);
            }
            bitWriter.writeBits(8, owner.brokerSelect);
            Log.d("BrokerBranchTradeData", "ident code=" + tempStr1 + "  symbol="
                    + tempStr2 + " days=" + owner.days
                    + "  broker select=" + owner.brokerSelect
                    + "  count=" + 30
                    + "   sort type=" + owner.side);

            // Both branches write the fixed count 30; only broker selection 0 also writes the
            // side's ordinal as a sort byte.
            if (owner.brokerSelect == 0) {
                bitWriter.writeBits(8, 30);
                bitWriter.writeBits(8, owner.side.ordinal());
            } else {
                bitWriter.writeBits(8, 30);
            }

            // Rounds the bit position up to whole bytes, e.g. 83 bits gives (83 + 7) / 8 = 11;
            // writing began at bit 40, so this length includes the 5 header bytes.
            count = (bitWriter.position + 7) / 8;
            RequestSender.fillHeader(bitWriter.data, count, PacketType.bTA, 35);

            Log.d("BrokerBranchTradeData", "bw.Buffer=\n" + bitWriter.data);
            Log.d("BrokerBranchTradeData",
                    "bw.Buffer.toString()=" + bitWriter.data.toString());
        }


    }
}
