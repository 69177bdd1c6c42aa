/*
 * Writes the body of an analysis request for the owning AnalysisLoader into an outgoing packet and
 * fills its header as type bTA code 46. Nothing is written unless the latest serial is greater
 * than the owner's lastSerial.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class AnalysisRequestSender
    implements RequestWriter {
  final AnalysisLoader owner;

  AnalysisRequestSender(final AnalysisLoader loader) {
    super();
    this.owner = loader;
  }

  @Override
  public void writeRequest(final OutgoingPacket packet) {
    if (AnalysisLoader.getLatestSerial() > this.owner.lastSerial) {
      // The body starts at bit 40, after the header space that fillHeader fills.
      final BitWriter bitWriter = new BitWriter(packet.data, 40);
      bitWriter.writeFixedString(this.owner.request.getExchange(), 2);
      final String code = this.owner.request.getCode();
      final int length = code.length();
      // The code goes out as an 8-bit length followed by that many characters; a 4-character code
      // writes 4 and then its 4 characters.
      bitWriter.writeBits(8, length);
      bitWriter.writeFixedString(code, length);
      bitWriter.writeBits(16, AnalysisLoader.dataType.getAmount());
      // An amount of 0 means an explicit date range follows as two 16-bit values; any other amount
      // sends no dates.
      if (AnalysisLoader.dataType.getAmount() == 0) {
        bitWriter.writeBits(16, AnalysisLoader.startDate);
        bitWriter.writeBits(16, AnalysisLoader.endDate);
      }
      // (position + 7) / 8 rounds the bit count up to whole bytes: 81 bits gives 11 bytes.
      RequestSender.fillHeader(bitWriter.data, (bitWriter.position + 7) / 8, PacketType.bTA, 46);
    }
  }
}
