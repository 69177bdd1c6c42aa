/*
 * Applies a holder response to HolderLoader when its broker id matches the current client. It
 * stores the version, reads the stated number of records into the first slots, updates the count
 * and notifies DataManager's listener.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class HolderResponseHandler
    implements ResponseCallback {
  final HolderLoader owner;

  HolderResponseHandler(final HolderLoader loader) {
    super();
    this.owner = loader;
  }

  @Override
  public void onResponse(final Packet packet) {
    final BitReader bitReader = new BitReader(packet.data, packet.length * 8);
    final int version = bitReader.readBits(16);
    // A response for another broker is dropped without touching the version or the rows.
    if (bitReader.readBits(16) == this.owner.client.getId()) {
      HolderLoader.version = (short)version;
      // ensureCapacity returns the requested count, so exactly that many records are read even
      // when the array is larger.
      final int ensureCapacity = this.owner.ensureCapacity(bitReader.readBits(8));
      HolderLoader.beginParse();
      for (int i = 0; i < ensureCapacity; ++i) {
        this.owner.slots[i].readRecord(bitReader);
      }
      HolderLoader.endParse();
      // setCount also clears the cached list, so getItems rebuilds it with this count.
      this.owner.setCount(ensureCapacity);
      if (DataManager.listener != null) {
        DataManager.listener.onLoaded();
      }
    }
  }
}
