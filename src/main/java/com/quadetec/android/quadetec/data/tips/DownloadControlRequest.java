/*
 * Builds the download-control request. Starting at bit 40, it writes the string
 * "download_control", then a 16-bit length and an ItemService protobuf payload carrying the newest
 * stored data time. It finishes by filling the header with type ProtocolBuffer and id 2.
 */
package com.quadetec.android.quadetec.data.tips;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitWriter;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class DownloadControlRequest
  implements RequestWriter
{
  @Override
  public void writeRequest(OutgoingPacket request)
  {
    BitWriter bw = new BitWriter(request.data, 40);
    bw.writeString("download_control");
    Long lastDataTime = new DownloadControlDao(Quadetec.getAppContext()).queryLatestDataTime();
    byte[] data = ItemService.newBuilder().setDataTime(lastDataTime.longValue()).build().toByteArray();
    bw.writeBits(16, data.length);
    System.arraycopy(data, 0, bw.data, bw.position / 8, data.length);
    // The payload is copied without advancing position, so its length is added separately. For
    // example, a position of 180 bits gives 23 + data.length bytes, including the 5 bytes before
    // bit 40.
    int size = (bw.position + 7) / 8 + data.length;
    RequestSender.fillHeader(bw.data, size, PacketType.ProtocolBuffer, 2);
  }
}
