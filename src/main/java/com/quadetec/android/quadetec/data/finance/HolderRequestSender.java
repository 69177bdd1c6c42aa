/*
 * Writes a holder request for HolderLoader as packet TA code 31, but only when the selected
 * stock's history date is newer than the version last received.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class HolderRequestSender
    implements RequestWriter {
  final HolderLoader owner;

  HolderRequestSender(final HolderLoader loader) {
    super();
    this.owner = loader;
  }

  @Override
  public void writeRequest(final OutgoingPacket packet) {
    final int latestSerial = HolderLoader.getLatestSerial();
    if (latestSerial > HolderLoader.version) {
      final BitWriter bitWriter = new BitWriter(packet.data, 40);
      // Body: a 16-bit broker id and a 16-bit date, then three 8-bit fields: the lot size ordinal
      // plus 1 (the first constant sends 1), a constant 1, and the trade side ordinal.
      bitWriter.writeBits(16, this.owner.client.getId());
      bitWriter.writeBits(16, latestSerial);
      bitWriter.writeBits(8, this.owner.queryType.ordinal() + 1);
      bitWriter.writeBits(8, 1);
      bitWriter.writeBits(8, this.owner.query.ordinal());
      // Rounds the written bits up to whole bytes for the header length.
      RequestSender.fillHeader(bitWriter.data, (bitWriter.position + 7) / 8, PacketType.TA, 31);
    }
  }
}
