/*
 * Walks a KPI block whose first byte is an item count, each item being an 8-bit id followed by a
 * float, so that readBlock can capture the whole block.
 */
package com.quadetec.android.quadetec.data.finance;

import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.QuoteListener;

// 件数と、項目番号付きの値の並びを読み込む
class KpiDetailParser implements QuoteListener {
	@Override
	public void onData(BitReader data) {
		int x = data.readBits(8);
		// A count of zero reads nothing more.
		if (x != 0) {
			KpiDetail $wi = new KpiDetail();
			for (int i = 0; i < x; i++) {
				// Ids 0x01 to 0x15 each read one float; 0x06, 0x0b, 0x0e and 0x0f read and drop
				// theirs, and the rest map in order onto value1 to value17, so 0x07 goes to value6
				// and 0x10 to value12. Any other id reads no float, so the next byte is taken as
				// the following id.
				switch (data.readBits(8)) {
					case 0x01:
						$wi.value1 = data.readFloat();
						break;
					
					case 0x02:
						$wi.value2 = data.readFloat();
						break;
					
					case 0x03:
						$wi.value3 = data.readFloat();
						break;
					
					case 0x04:
						$wi.value4 = data.readFloat();
						break;
					
					case 0x05:
						$wi.value5 = data.readFloat();
						break;

					case 0x06:
						data.readFloat();
						break;

					case 0x07:
						$wi.value6 = data.readFloat();
						break;

					case 0x08:
						$wi.value7 = data.readFloat();
						break;
	
					case 0x09:
						$wi.value8 = data.readFloat();
						break;
	
					case 0x0a:
						$wi.value9 = data.readFloat();
						break;

					case 0x0b:
						data.readFloat();
						break;

					case 0x0c:
						$wi.value10 = data.readFloat();
						break;

					case 0x0d:
						$wi.value11 = data.readFloat();
						break;

					case 0x0e:
						data.readFloat();
						break;
		
					case 0x0f:
						data.readFloat();
						break;

					case 0x10:
						$wi.value12 = data.readFloat();
						break;

					case 0x11:
						$wi.value13 = data.readFloat();
						break;

					case 0x12:
						$wi.value14 = data.readFloat();
						break;
		
					case 0x13:
						$wi.value15 = data.readFloat();
						break;

					case 0x14:
						$wi.value16 = data.readFloat();
						break;

					case 0x15:
						$wi.value17 = data.readFloat();
						break;
		
					default:
						break;
				}
			}
		}
	}
}
