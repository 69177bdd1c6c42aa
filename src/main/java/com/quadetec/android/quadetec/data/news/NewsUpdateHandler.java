/*
 * Handles News reply packets registered by NewsManager. It checks the request id, then decodes the
 * sort order and range to choose how to read the rest of the packet.
 */
package com.quadetec.android.quadetec.data.news;

import com.quadetec.android.quadetec.data.client.ResponseCallback;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.Packet;

import java.util.ArrayList;
import java.util.List;

class NewsUpdateHandler implements ResponseCallback {

	@Override
	public void onResponse(Packet packet) {
		BaseBitReader reader = new BaseBitReader(packet.data, packet.length * 8);
		int receivedId = reader.readBits(32);
		// Replies whose first 32 bits differ from NewsManager.requestId are ignored, and no
		// callback runs.
		if (receivedId == NewsManager.requestId) {
			NewsSortOrder sort = NewsSortOrder.read(reader);

			if (sort.equals(NewsSortOrder.TIMESTAMP)) {
				NewsRange range = NewsRange.read(reader);
				if (range.equals(NewsRange.TODAY)) {
					// Today's serial list is read and discarded, and no listener is called.
					int lastSent = reader.readBits(16);
					int size = reader.readBits(8);
					if (size != 0)
						for (int i = 0; i < size; i++) {
							int serialNo = reader.readBits(16);
						}
				} else {
					List serialNoList = new ArrayList();
					int endDate = reader.readBits(16);
					int startDate = reader.readBits(16);
					int size = reader.readBits(8);
					if (size != 0) {
						for (int i = 0; i < size; i++) {
							int serialNo = reader.readBits(16);
							// The read flag is consumed only to keep the reader aligned.
							int hadRead = reader.readBits(8);
							serialNoList.add(serialNo);
						}
						// A non-empty list is stored only when status is 0 and a listener is set,
						// and NewsManager.currentStock must then be non-null; otherwise the list
						// is dropped without a callback.
						if (packet.status == 0
								&& NewsManager.listener != null) {
								NewsManager.currentStock.history
									.setSerialNoList(serialNoList);
								NewsManager.currentStock.history.setLoaded(true);
								NewsManager.listener.onNewsUpdated();
								return;
						}
						return;
					} else {
						// An empty interval list notifies the listener whatever the status,
						// leaving the stock's history unchanged.
						if (NewsManager.listener != null)
							NewsManager.listener.onNewsUpdated();
					}
				}
			} else {
				// For any sort other than TIMESTAMP, the range header fields are skipped so that
				// parseNews starts at the item count.
				NewsRange range = NewsRange.read(reader);
				if (range.equals(NewsRange.TODAY)) {
					int lastSent = reader.readBits(16);
					NewsManager.parseNews(reader, range);
				} else {
					int endDate = reader.readBits(16);
					int startDate = reader.readBits(16);
					NewsManager.parseNews(reader, range);
				}
				if (packet.status == 0 && NewsManager.listener != null) {
					NewsManager.listener.onNewsLoaded();
				}
			}
		}
	}
}
