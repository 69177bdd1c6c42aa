/*
 * Rebuilds the shared history list from a response: the header pair becomes the first entry, then
 * each record with a two-byte code, a name and a non-zero port is appended.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.io.UnsupportedEncodingException;

class ListHistoryHandler implements ResponseCallback{
	@Override
	public void onResponse(Packet response)
	{
		ServerInfo serverInfo;

		int overall;

		byte[] codeBuf = new byte[2];
		String abb, name;
		int pCode;
		int code;
		int year;
		int retail;

		BitReader rdr = new BitReader(response.data, response.length *8);
		year=rdr.readBits(8);
		retail=rdr.readBits(8);
		// A zero in either header byte leaves the existing list untouched.
		if (year == 0 || retail == 0)
			return;

		Client.historyList.clear();

		serverInfo = new ServerInfo();
		serverInfo.name = "";
		// Ids are stored as the byte plus 1960; this header entry gets an empty name and flags 1.
		serverInfo.id = year+1960;
		serverInfo.port = retail;
		serverInfo.flags = 1;
		Client.historyList.add(serverInfo);

		overall =rdr.readBits(8);

		if (overall != 0) {
			name = "";
			pCode = 1;

			for (int i = 0; i < overall; i++) {
				for (int j = 0; j < 2; j++)
					codeBuf[j] = (byte)rdr.readBits(8);

				try {
					abb = new String(codeBuf, "UTF8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					abb = "";
				}

				// A zero name length reads nothing more, so the name, id, port and flags of the
				// previous record are reused with the new code.
				code =rdr.readBits(8);
				if (code > 0) {
					if (code > 100)
						code = 100;

					byte[] bytes = new byte[code];
					for (int j = 0; j < code; j++)
						bytes[j] = (byte)rdr.readBits(8);

					try {
						name = new String(bytes, "UTF8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
						name = "";
					}

					year =rdr.readBits(8);
					retail =rdr.readBits(8);
					pCode =rdr.readBits(8);
				}

				if (retail > 0 && name.length() > 0 && abb.length() > 0) {
					serverInfo = new ServerInfo();
					serverInfo.name = name;
					serverInfo.id = year+1960;
					serverInfo.port = retail;
					serverInfo.flags = pCode;
					Client.historyList.add(serverInfo);
				}
			}
			// Waiters are released only when at least one record was listed.
			Client.releaseNotifier();
		}
	}
}
