/*
 * Logs the two fields of a focus acknowledgement, a 32-bit time stamp followed by an 8-bit code,
 * and stores nothing.
 */
package com.quadetec.android.quadetec.data.tick;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class FocusAckParser implements ResponseCallback {
  @Override
  public void onResponse(Packet packet) {
    BitReader br = new BitReader(packet.data, packet.length * 8);
    int time_stamp = br.readBits(32);
    int code = br.readBits(8);
    Log.d("ss", "set focus   time_stamp = "+time_stamp);
    Log.d("ss", "set focus   code = "+code);
  }
}
