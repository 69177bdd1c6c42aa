/*
 * Parses a tips-list response into TipsItem objects and stores them through
 * DownloadControlDao.saveItems.
 */
package com.quadetec.android.quadetec.data.tips;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

class TipsListHandler
  implements ResponseCallback
{
  /**
   * True for the protocol-buffer id 2 registration; it makes onResponse skip a prefixed string
   * before the length field.
   */
  private boolean compressed;
  
  public TipsListHandler(boolean compressed)
  {
    this.compressed = compressed;
  }
  
  @Override
  public void onResponse(Packet response)
  {
    // Reading starts at bit 80, skipping the first 10 bytes of the packet.
    BitReader reader = new BitReader(response.data, 80);
    if (compressed) {
      reader.readPrefixedString();
    }
    PreferenceStore.getInstance(Quadetec.getAppContext());
    // The 16-bit length field is multiplied by 8 before readBytes extracts the protobuf payload.
    int dataLength = reader.readBits(16) * 8;
    try
    {
      List<TipsItem> tipsList = TipsParser.parseFrom(reader.readBytes(dataLength)).getItemList();
      new DownloadControlDao(Quadetec.getAppContext()).saveItems(tipsList);
      return;
    }
    catch (InvalidProtocolBufferException e)
    {
      e.printStackTrace();
    }
  }
}
