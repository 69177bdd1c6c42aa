/*
 * Holds the static news state: the list of parsed NewsItems, the listener, the request id, the
 * current stock and a singleton INSTANCE. Class initialization registers NewsUpdateHandler for
 * News packets, and requestNews adds NewsPacketHandler for RT packets. parseNews decodes a
 * bit-packed list of MIME-style news bodies from a reply. isCurrentStock tells whether a value
 * matches the last price of the selected watchlist stock.
 */
package com.quadetec.android.quadetec.data.news;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.BaseBitReader;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.PriceFormatter;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Commodity;
import com.quadetec.android.quadetec.data.tick.QuoteData;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsManager {
	private static List newsList;
	static NewsListener listener;
	static int requestId;
	static StockEntry currentStock;
	static final NewsManager INSTANCE;
	private static int currentDate = -1;

	public static List getNewsList() {
		return newsList;
	}

	private NewsToken pending = null;

	static {
		newsList = Collections.emptyList();
		INSTANCE = new NewsManager();
		NewsManager.newsList = new ArrayList();
		CallbackRegistry.register(PacketType.News, 5, new NewsUpdateHandler());
		requestId = 0;
	}

	static void parseNews(BaseBitReader reader, NewsRange range) {
		String content = "";

		// Record layout per item: a 32-bit serial number, a 16-bit date, an 11-bit time and 5
		// padding bits (64 bits so far), then a 16-bit byte length followed by that many bytes.
		int size = reader.readBits(8);
		if (size != 0) {
			for (int i = 0; i < size; i++) {
				int serialNo = reader.readBits(32);
				int date = reader.readBits(16);
				int time = reader.readBits(11);
				reader.skipBits(5);

				int contentLength = reader.readBits(16);
				byte[] contentBytes = new byte[contentLength];

				for (int j = 0; j < contentLength; j++) {
					contentBytes[j] = (byte) reader.readBits(8);
				}

				try {
					content = new String(contentBytes, "UTF-8");
					// Example: "Content-Type: text/plain;
					// charset=utf-8\r\nContent-Transfer-Encoding: quoted-printable\r\n\r\nHello"
					// keeps "Hello".
					int start = content.indexOf("text/plain");
					int end = content.indexOf("utf-8");
					int data = content.indexOf("quoted-printable");
					int skip = content.indexOf("\r\n\r\n");

					// only plain-text parts are kept; the body follows the first blank line
					if ((start >= 0) && (end >= 0) && (data >= 0)
							&& (skip >= 0)) {

						skip = content.indexOf("\r\n\r\n");
						content = content.substring(skip + 4);
					} else {
						// Skipping is safe here because all of this item's bits were already read,
						// leaving the reader at the next record.
						continue;
					}
				} catch (UnsupportedEncodingException ex) {
					ex.printStackTrace();

				}
				// TODAY replies add nothing to newsList. Other ranges keep an item only when the
				// number between the first and last "/" of its formatted date equals currentDate,
				// which starts at -1; a formatted date of the form a/05/b yields 5.
				if (range != NewsRange.TODAY) {

					String formatedate = PriceFormatter.formatDate(date);
					int d = formatedate.indexOf("/");
					int d2 = formatedate.lastIndexOf("/");
					int inttime = Integer.valueOf(formatedate
							.substring(d + 1, d2));

					if (inttime == currentDate) {
						newsList.add(new NewsItem(serialNo, date, time,
								content));
					}
				}
			}
		}
	}

	public static NewsManager getInstance() {
		return INSTANCE;
	}

	private NewsManager() {
	}

	public static void requestNews() {
		// Only registers the handler; nothing is sent here.
		CallbackRegistry.register(PacketType.RT, 22, new NewsPacketHandler());
	}

	public void reset() {
		listener = null;
		QuoteData.release();
	}

	static boolean isCurrentStock(int price) {
		// True only when all of these hold: the selected symbol is a Stock in
		// Commodity.cacheHolder, it is non-null and not the same object as the literal "", and it
		// has an itemCache entry in the watchlist. That entry's last price must also equal price;
		// for example, last price 1234 with price 1234 gives true.
		if (Commodity.cacheHolder.contains(PortfolioManager
				.getSelectedSymbol())
				&& Commodity.cacheHolder.get(
						PortfolioManager.getSelectedSymbol()).getCategory() == SecurityType.Stock
				&& PortfolioManager.getSelectedSymbol() != ""
				&& PortfolioManager.getSelectedSymbol() != null
				&& PortfolioManager.itemCache.get(PortfolioManager
						.getSelectedSymbol()) != null
				&& PortfolioManager.itemCache.get(PortfolioManager
						.getSelectedSymbol()).isInWatchlist()) {
			if (PortfolioManager.itemCache.get(PortfolioManager
					.getSelectedSymbol()).getLastPrice() == price)
				return true;
			else
				return false;
		} else
			return false;
	}

	public static void setListener(NewsListener listener) {
		NewsManager.listener = listener;
	}
}
