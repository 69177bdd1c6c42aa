/*
 * Builds the BROKER_BRANCH subtype 39 request: the stored table date as 16 bits from bit 40, then
 * a header whose length rounds the bit position up to whole bytes, so 56 bits give (56 + 7) / 8 =
 * 7.
 */
package com.quadetec.android.quadetec.data.brokerbranch;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class BrokerBranchWriter implements RequestWriter {

  @Override
  public void writeRequest(OutgoingPacket packet) {
    BitWriter writer = new BitWriter(packet.data, 40);
    int date   = BrokerBranchCache.database.getDate("brokerBranch");
    // write date
    writer.writeBits(16, date);
    // header
    RequestSender.fillHeader(writer.data, (writer.position + 7) / 8, PacketType.BROKER_BRANCH, 39);
  }
}
