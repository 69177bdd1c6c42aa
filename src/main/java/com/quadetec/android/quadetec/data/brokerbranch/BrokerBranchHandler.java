/*
 * Applies a BROKER_BRANCH response, read in this order from one reader: a 16-bit version, then a
 * 16-bit new-row count and the rows, which loadBranches consumes. After that come an 8-bit
 * deletion count and, for each deletion, a prefixed key and one skipped prefixed string.
 */
package com.quadetec.android.quadetec.data.brokerbranch;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class BrokerBranchHandler implements ResponseCallback {

  @Override
  public void onResponse(Packet packet) {
    BitReader reader = new BitReader(packet.data, packet.length * 8);
    int version    = reader.readBits(16);
    boolean update = false;
    int numNewRow  = reader.readBits(16);
    if (numNewRow != 0) {
      BrokerBranchCache.loadBranches("brokerBranch", reader, numNewRow);
      update = true;
    }
    int numDelRow  = reader.readBits(8);
    if (numDelRow != 0) {
      for (int i = 0; i < numDelRow; i++) {
        String keyValue = reader.readPrefixedString();
        BrokerBranchCache.database.deleteRow("brokerBranch", keyValue);
        // skip one string
        reader.skipPrefixedBytes();
      }
      update = true;
    }
    // Any change saves the version as the table date and flags a cache rebuild; the listener hears
    // only of status 0 packets.
    if (update) {
      BrokerBranchCache.database.saveDate("brokerBranch", version);
      BrokerBranchCache.loaded = true;
      if (BrokerBranchCache.listener != null && packet.status == 0) {
        BrokerBranchCache.listener.onBranchesUpdated();
      }
    }
  }
}
