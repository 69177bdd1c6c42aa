/*
 * Handles RT packets registered by NewsManager.requestNews. It reads a 32-bit value and skips two
 * 16-bit fields. When isCurrentStock matches that value against the selected item's last price, it
 * calls NewsCache.checkStock with that item and its symbol.
 */
package com.quadetec.android.quadetec.data.news;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.Packet;

class NewsPacketHandler implements ResponseCallback {
	@Override
	public void onResponse(Packet packet) {
		BaseBitReader reader = new BaseBitReader(packet.data, packet.length * 8);
		int data = reader.readBits(32);
		reader.readBits(16);
		reader.readBits(16);
		if (NewsManager.isCurrentStock(data)) {
			NewsCache.checkStock(
					PortfolioManager.itemCache
							.get(PortfolioManager.getSelectedSymbol()),
					PortfolioManager.getSelectedSymbol());
		}
	}
}
