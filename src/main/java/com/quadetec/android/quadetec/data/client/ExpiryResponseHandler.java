/*
 * Reads a reference value, a skipped 16-bit field, an entry count and 6-byte entries from an
 * expiry response; each entry with code 31 overwrites the shared license, marked NORMAL when its
 * expiry is at least the reference value, else EXPIRE.
 */
package com.quadetec.android.quadetec.data.client;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class ExpiryResponseHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet response) {
		int overall, week, expire;
		boolean flag;

		BitReader rdr =new BitReader(response.data, response.length *8);
		week =rdr.readBits(16);

		rdr.readBits(16);
		overall =rdr.readBits(16);

		for (int i = 0; i < overall; i++) {
			int oper = rdr.readBits(8);
			int code =rdr.readBits(16);
			expire =rdr.readBits(16);
			String account =Integer.toBinaryString(rdr.readBits(8));
			// flag is set when the highest of the 8 bits is 1
			flag = account.length()>=8 && account.startsWith("1");

			switch (code) {
			case 31:
				Client.getLicense().setOperation(oper);
				Client.getLicense().setCode(code);
				Client.getLicense().setExpireDate(expire);
				Client.getLicense().setFlag(flag);
				Client.getLicense().setStatus(expire>=week? ExpiryStatus.NORMAL : ExpiryStatus.EXPIRE);
				break;
			}
		}
	}
}
