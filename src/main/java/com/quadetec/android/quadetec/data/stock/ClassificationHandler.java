/*
 * Replaces the sector list of one cached commodity with the 16-bit sector ids carried in a packet,
 * saves the commodity, and passes the new list to an optional static listener.
 */
package com.quadetec.android.quadetec.data.stock;

import android.util.Log;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BitReader;
import com.quadetec.android.quadetec.data.format.Packet;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import java.util.ArrayList;
import java.util.List;

public class ClassificationHandler implements ResponseCallback {

	public static CommodityListListener classificationListener;

	/**
	 * Event handler when response is received.
	 * 
	 * @param packet
	 *            response packet received
	 */
	@Override
	public void onResponse(Packet packet) {
		StockEntry entry = QuoteData.findStock(packet.symbol);
		// Packets whose symbol has no stock entry, or no cached commodity, are ignored before any
		// bytes are read.
		if (entry == null)
			return;

		Commodity commodity = Commodity.cacheHolder.get(entry.getKey());
		if (commodity == null)
			return;
		BitReader reader = new BitReader(packet.data, 8 * packet.length);
		List<Integer> classifications;
		int numberOfClassification = reader.readBits(8);
		classifications = new ArrayList<Integer>();
		for (int i = 0; i < numberOfClassification; i++) {
			int classification=reader.readBits(16);
			Log.d("classification", "classification = "+classification );
			classifications.add(classification);
		}
		// The save runs between resetSectorData and clearSectorData. The list assigned here
		// replaces the previous sectors rather than merging with them.
		Commodity.resetSectorData();
		commodity.sectors = classifications;
		Commodity.saveCommodity(commodity);
		Commodity.clearSectorData();
		if (null != ClassificationHandler.classificationListener) {
			ClassificationHandler.classificationListener.onListLoaded(classifications);
		}

	}

}
