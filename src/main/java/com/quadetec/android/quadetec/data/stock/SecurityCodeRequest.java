/*
 * Writes a securities request for one sector, whose id comes from args[0] as a string. The request
 * is written only when Sector.sectorsById knows the id and Commodity.memoryCache has no entry for
 * it; otherwise the buffer stays untouched.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.client.RequestWriter;
import com.quadetec.android.quadetec.data.format.BitUtil;
import com.quadetec.android.quadetec.data.format.OutgoingPacket;
import com.quadetec.android.quadetec.data.format.PacketType;

class SecurityCodeRequest implements RequestWriter {

	@Override
	public void writeRequest(OutgoingPacket dp) {
		byte[] buffer = dp.data;
		if(dp.args != null){
			int modeId = 0;
			try {
				// A non-numeric id returns without writing anything.
				modeId = Integer.valueOf((String) dp.args[0]);
			} catch (NumberFormatException e) {
				return;
			}
			Sector sector = (Sector) Sector.sectorsById.get(modeId);
			if (sector != null) {
				if (!Commodity.memoryCache.containsKey(sector.getSectorId())) {
					BitUtil.writeBits(buffer, 40, 16, modeId);
					BitUtil.writeBits(buffer, 56, 16, sector.getDisplayMode());
					// The length is 40 header bits plus two 16-bit fields, which is 72 bits or 9
					// bytes.
					RequestSender.fillHeader(buffer, 9, PacketType.Securities, 4);
				}
			}
		}
	}
}
