/*
 * Static hub for news. Its static initializer builds the sorted sector list and registers the
 * packet handlers for News subtypes 1 to 4 and RT subtype 9, which decode replies into the
 * database from getDatabase. Handlers call existsAndMarkRead before inserting rows, then call
 * loadItems or loadItem, which read rows back as NewsItem objects and pass them to the registered
 * callbacks. Instances describe one news sector, while shared static fields such as
 * currentCommodityId, requestSectorId, fetching and bodyBytes carry state between requests,
 * handlers and the quote listener.
 */
package com.quadetec.android.quadetec.data.news;

import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.Client;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.AppUtil;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.SecurityType;
import com.quadetec.android.quadetec.data.stock.Sector;
import com.quadetec.android.quadetec.data.tick.QuoteData;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class NewsCache {
	/**
	 * Holds the sectors of type News in ascending sortKey order, as built by rebuildNewsList.
	 * NewsRequestHandler reads it to build the sector request.
	 */
	public static List newsList = null;
	/**
	 * Filled by loadItems from the news table, capped at maxItems.
	 */
	public static List commodityNewsList = null;
	/**
	 * Filled by loadItems from the commodityNews table, capped at maxItems.
	 */
	public static List cachedNewsList = null;
	/**
	 * Reused by getCommodityNews: each call clears it, so callers always get back the same list
	 * object.
	 */
	private static List commodityNewsResult = null;

	// body bytes of a news content reply, collected across packets
	static List bodyBytes;

	/**
	 * Set by the list and push handlers when entries arrive. Cleared by requestStocksNews and by
	 * an empty list reply.
	 */
	public static boolean fetching = false;
	/**
	 * The commodity whose news was last requested. NewsDataListener and NewsContentHandler read
	 * it.
	 */
	static String currentCommodityId = "";
	private static int lastSyncTime = 0;
	/**
	 * The value resent by NewsDataListener on each quote; 0 turns that resend off.
	 * requestStockNews passes today's packed date here.
	 */
	static int requestSectorId = 0;
	static int latestSectorId;
	/**
	 * The highest date seen in sector replies; it is only ever raised.
	 */
	static int latestNewsDate = 0;

	static {
		newsList = new ArrayList();
		commodityNewsList = new ArrayList();
		cachedNewsList = new ArrayList();
		commodityNewsResult = new ArrayList();

		// This must run after the lists are created, because rebuildNewsList adds to newsList.
		rebuildNewsList();

		// Registration happens once, when the class is first initialized, so first use of
		// NewsCache turns on decoding of news packets.
		CallbackRegistry.register(PacketType.News, 1, new NewsSectorHandler());
		CallbackRegistry.register(PacketType.News, 2, new NewsListHandler());
		CallbackRegistry.register(PacketType.News, 3, new NewsContentHandler());
		CallbackRegistry
				.register(PacketType.News, 4, new CommodityNewsHandler());
		CallbackRegistry.register(PacketType.RT, 9, new NewsPushHandler());
	}

	/**
	 * For a sector instance, sortKey holds the sector id and type holds the parent id, as set in
	 * rebuildNewsList.
	 */
	private int sortKey;
	private int type;
	private String content = "";
	private boolean enabled;

	static NewsManager commodityCache;

	/**
	 * A single listener shared by every subscription that requestStocksNews makes.
	 */
	private static final QuoteListener serverListener = new NewsDataListener();

	public NewsCache(int sortKey, int type, String title, boolean enabled) {
		this.setSortKey(sortKey);
		this.setType(type);
		this.setContent(title);
		this.setEnabled(enabled);
		// Each new instance reassigns the static commodityCache to NewsManager's instance.
		commodityCache = NewsManager.getInstance();
	}

	/**
	 * Locks Sector.sectorsById first and newsList second; other code taking both locks should use
	 * the same order.
	 */
	public static void rebuildNewsList() {
		synchronized (Sector.sectorsById) {
			synchronized (newsList) {
				newsList.clear();

				for (Iterator iter = Sector.sectorsById.values().iterator(); iter
						.hasNext();) {
					Sector sector = (Sector) iter.next();
					if (sector.getType() != SecurityType.News)
						continue;
					NewsCache cache = new NewsCache(sector.getSectorId(),
							sector.getParentId(), sector.getName(),
							sector.getEnabled());
					// Insertion sort: j stops at the first entry with a larger sortKey, so equal
					// keys keep their arrival order. For example, inserting key 5 into keys 3 and
					// 7 gives j=1 and the list 3, 5, 7.
					int j = 0;
					for (Iterator iter2 = newsList.iterator(); iter2.hasNext();) {
						NewsCache otherCache = (NewsCache) iter2.next();
						if (cache.getSortKey() < otherCache.getSortKey()) {
							break;
						}
						++j;
					}
					newsList.add(j, cache);
				}
			}
		}
	}

	private static NewsDatabase dbNews;

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static NewsDatabase getDatabase() {
		if (dbNews == null)
			dbNews = new NewsDatabase(Quadetec.getAppContext());
		return dbNews;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	public int getSortKey() {
		return sortKey;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Sends the sector request only in news-only mode; NewsRequestHandler writes its body.
	 */
	public static void requestNews() {
		if (Quadetec.isNewsOnly())
			RequestSender.sendRequestDefault(new NewsRequestHandler(), null);
	}

	public static void requestStockNews(StockEntry securityKey, String commodityId) {
		requestStocksNews(new StockEntry[] { securityKey }, commodityId, getTodayDate());
	}

	public static int getTodayDate() {
		Calendar calendar = Calendar.getInstance();
		// Calendar months are 0-based, hence the +1 before packing.
		int sectorId = AppUtil.packDate(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
		return sectorId;
	}

	public static void checkStock(StockEntry stock, final String commodityId) {
		if (!stock.isInWatchlist()) {
		}
	}

	/**
	 * Does nothing for a commodity id absent from PortfolioManager.itemCache. Otherwise it records
	 * the commodity and sector, shows any stored rows at once, and subscribes stocks[0] to quotes
	 * so NewsDataListener can resend. It then sends the request, or only fires the refresh
	 * callback when not connected.
	 */
	public static void requestStocksNews(StockEntry[] stocks, String commodityId, int sectorId) {
		fetching = false;
		if (PortfolioManager.itemCache.containsKey(commodityId)) {
			currentCommodityId = commodityId;
			requestSectorId = sectorId;

			Cursor c = getDatabase().queryByCommodity("commodityNews",
					currentCommodityId);
			// Stored rows are shown before the server replies; when the table has no rows for the
			// commodity, this step is skipped.
			if (c.moveToFirst()) {
				loadItems("commodityNews", currentCommodityId, 0, -1);
			}
			c.close();

			// Only the first stock in the array is subscribed.
			QuoteData.subscribe(new StockEntry[] { stocks[0] }, serverListener);

			StockEntry stockEntry = PortfolioManager.itemCache.get(commodityId);
			if (!Client.isConnected())
				notifyRefresh();
			else {
				RequestSender.sendRequestDefault(new NewsRequest(),
						new Object[] { commodityId, sectorId });
			}
		}
	}

	private static NewsListCallback listCallback;

	/**
	 * Each notify method does nothing while its callback is unset.
	 */
	private static void notifyListCallback(List newsList, String commodityId) {
		if (listCallback != null)
			listCallback.onNewsListLoaded(newsList, commodityId);
	}

	private static CommodityListCallback commodityListCallback;

	public static void setCommodityListCallback(CommodityListCallback callback) {
		NewsCache.commodityListCallback = callback;
	}

	private static void notifyCommodityListCallback(List newsList,
			String commodityId) {
		if (commodityListCallback != null)
			commodityListCallback.onCommodityListLoaded(newsList, commodityId);
	}

	private static RefreshCallback refreshCallback;

	public static void setRefreshCallback(RefreshCallback callback) {
		NewsCache.refreshCallback = callback;
	}

	static void notifyRefresh() {
		if (refreshCallback != null)
			refreshCallback.onRefresh();
	}

	private static ItemCallback itemCallback;

	private static void notifyItemCallback(int serialNo, Object newsItem) {
		if (itemCallback != null)
			itemCallback.onItemLoaded(serialNo, newsItem);
	}

	static ItemListener itemListener;

	static void notifyItemListener(NewsItem news) {
		if (itemListener != null)
			itemListener.onItemChanged(news);
	}

	/**
	 * Returns whether a row with this serial number already exists. Type 1 searches rows matching
	 * id, content, date and time. Type 0 searches by serial number alone, and when the row is
	 * found under another commodity it appends "&" and this id to its commodityID. An existing row
	 * with hadRead 1 is deleted and false is returned.
	 */
	static boolean existsAndMarkRead(String tableName, String id, int serialNo,
			int type, int hadRead, int date, int time, String content) {
		boolean exists = false;
		Cursor cursor;
		// Applies the same 1440 to -1 mapping the insert paths use, so the lookup compares against
		// stored values.
		if (time == 1440)
			time = -1;
		if (type == 1) {
			cursor = getDatabase().queryExisting(tableName, id, content,
					date, time, type);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				// Column 0 is compared with the serial number.
				if (cursor.getInt(0) == serialNo) {
					exists = true;
					break;
				}
				cursor.moveToNext();
			}
		} else if (type == 0) {
			Cursor existingCursor = getDatabase().queryWhere(tableName,
					"serialNO = " + serialNo);
			existingCursor.moveToFirst();
			while (!existingCursor.isAfterLast()) {
				if (existingCursor.getInt(0) == serialNo) {
					exists = true;
					break;
				}
				existingCursor.moveToNext();
			}
			if (exists) {
				// Column 8 holds the commodityID text; a substring match counts as already linked
				// to this id.
				if (existingCursor.getString(8).contains(id)) {
					cursor = getDatabase().queryByType(tableName, id, type);
				} else {
					getDatabase()
							.rawUpdate(
									tableName,
									"commodityID = \""
											+ existingCursor.getString(8) + "&"
											+ id + "\"", "serialNO = " + serialNo);
					cursor = getDatabase().queryByType(tableName, id, type);
				}
			} else {
				cursor = getDatabase().queryByType(tableName, id, type);
			}
			existingCursor.close();
		} else {
			cursor = null;
		}
		if (exists && hadRead == 1) {
			String query = null;
			if (tableName.equals("news")) {
				query = " ( serialNO=" + serialNo + " )";
			} else if (tableName.equals("commodityNews")) {
				query = " ( serialNO=" + serialNo + " ) ";
			}
			cursor.close();
			getDatabase().delete(tableName, query);
			exists = false;
		} else {
			cursor.close();
		}
		return exists;
	}

	/**
	 * Finds the row with this serial number among the rows for id and type and passes it to the
	 * item callback. When no row matches, the callback receives an empty string instead of a
	 * NewsItem.
	 */
	protected static void loadItem(String tableName, String id, int type,
			int serialNo) {
		Object item = "";
		Cursor cursor = getDatabase().queryByType(tableName, id, type);
		if (tableName.equals("news")) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (serialNo == cursor.getInt(0)) {
					item = new NewsItem(cursor);
					break;
				}
				cursor.moveToNext();
			}
			notifyItemCallback(serialNo, item);
		} else if (tableName.equals("commodityNews")) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (serialNo == cursor.getInt(0)) {
					item = new NewsItem(cursor);
					break;
				}
				cursor.moveToNext();
			}
			notifyItemCallback(serialNo, item);
		}
		cursor.close();
	}

	/**
	 * The cap on items held in memory per list; rows read beyond it are deleted from the table.
	 */
	private static final int maxItems = 150;

	/**
	 * Reads rows for id and type into commodityNewsList (news table) or cachedNewsList
	 * (commodityNews table), up to maxItems. The serial number of each further row is joined into
	 * an OR query and deleted after the callbacks run. For example, 152 rows read into an empty
	 * list keep 150 and delete the last 2.
	 */
	protected static void loadItems(String tableName, String id, int type,
			int limit) {
		NewsItem.clearAll();
		NewsItem.clearAll();
		Cursor cursor = getDatabase().queryByType(tableName, id, type);
		String query = "";
		if (tableName.equals("news")) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (commodityNewsList.size() < maxItems)
					commodityNewsList.add(new NewsItem(cursor));
				else
					query += (query.length() > 0 ? " or " : "") + "serialNO = "
							+ cursor.getInt(0);
				cursor.moveToNext();
			}
			cursor.close();
			// The callback gets a copy, so later changes to the shared list do not reach it.
			notifyListCallback(new ArrayList(commodityNewsList), id);
			notifyRefresh();
			if (query != null && query.length() > 0)
				getDatabase().delete(tableName, query);
		} else if (tableName.equals("commodityNews")) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				if (cachedNewsList.size() < maxItems)
					cachedNewsList.add(new NewsItem(cursor));
				else
					query += (query.length() > 0 ? " or " : "") + "serialNO = "
							+ cursor.getInt(0);
				cursor.moveToNext();
			}
			cursor.close();
			notifyCommodityListCallback(new ArrayList(cachedNewsList), id);
			notifyRefresh();
			if (query != null && query.length() > 0)
				getDatabase().delete(tableName, query);
		}
	}

	/**
	 * Deletes stored news from both tables.
	 */
	public static void clearNews() {
		NewsItem.clearAll();
		NewsItem.clearAll();
		getDatabase().delete("news", null);
		getDatabase().delete("commodityNews", null);
	}

	/**
	 * In news-only mode, returns up to maxCount of the latest rows for the commodity; otherwise
	 * the list comes back empty.
	 */
	public static List getCommodityNews(String commodityId, int maxCount) {
		commodityNewsResult.clear();
		if (Quadetec.isNewsOnly()) {
			Cursor cursor = getDatabase().queryLatest("commodityNews",
					commodityId, maxCount);
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				commodityNewsResult.add(new NewsItem(cursor));
				cursor.moveToNext();
			}
			cursor.close();
			return commodityNewsResult;
		} else {
			return commodityNewsResult;
		}
	}
}
