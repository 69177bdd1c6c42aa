/*
 * Fills the shared tag map from an API version 2 response: each record gives a two-byte code, a
 * name and a 16-bit value stored under the key name:code, then waiters are released.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.io.UnsupportedEncodingException;

class PairMapHandler implements ResponseCallback{
	@Override
	public void onResponse(Packet response) {
		int overall, retail;
		String start, events;

		byte[] byteArray = new byte[2];

		BitReader rdr = new BitReader(response.data, response.length *8);
		int apiVer =rdr.readBits(8);
		overall =rdr.readBits(8);

		// Any other version or an empty list returns before waiters are released.
		if (apiVer != 2 || overall == 0) {
			return;
		}

		events = "";
		retail = 0;

		for (int i = 0; i < overall; i++) {
			for (int j = 0; j < 2; j++) {
				byteArray[j] = (byte) rdr.readBits(8);
			}

			try {
				start = new String(byteArray, "UTF8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				start = "";
			}

			retail =rdr.readBits(8);
			// A zero name length leaves the value at 0, so that record is skipped.
			if (retail > 0) {
				if (retail > 100) {
					retail = 100;
				}

				byte[] bytes = new byte[retail];
				for (int j = 0; j < retail; j++) {
					bytes[j] = (byte) rdr.readBits(8);
				}

				try {
					events = new String(bytes, "UTF8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					events = "";
				}

				retail =rdr.readBits(16);
			}

			if (retail > 0 && events.length() > 0 && start.length() > 0) {
				String _symbolNameKey = events + ":" + start;
				// An existing key keeps its first value; with name "ABC" and code "XY" the key is
				// "ABC:XY".
				if (Client.tagMap.get(_symbolNameKey) == null)
					Client.tagMap.put(_symbolNameKey, String.valueOf(retail));
			}
		}

		Client.releaseNotifier();
	}
}
