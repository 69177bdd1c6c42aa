/*
 * Describes trading markets and keeps a static registry of them, keyed by integer id. The static
 * initializer fills `markets` with built-in markets. Each id is a MarketId ordinal and each
 * session is a TimeRange in minutes after midnight. The initializer then registers
 * MarketInfoHandler and MarketUpdateHandler as packet callbacks. Those handlers rename, add and
 * remove registry entries and store symbol and hour lists in PreferenceStore. loadSettings reads
 * those stored strings back into `marketHours` and `symbolMarketIds`, which
 * TradingHours.matchSymbol then queries.
 */
package com.quadetec.android.quadetec.data.stock;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.format.PacketType;
import com.quadetec.android.quadetec.data.format.PreferenceStore;
import com.quadetec.android.quadetec.data.format.SecurityType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Each instance is a mutable record of one market, and all instances share the static maps below;
 * the registry identifies a market by its id.
 */
public class Market {
	@SuppressWarnings("rawtypes")
	public static LinkedHashMap marketHours = new LinkedHashMap();
	@SuppressWarnings("rawtypes")
	public static LinkedHashMap symbolMarketIds=new LinkedHashMap<String,Integer>();
	/**
	 * 市場ID
	 */
	private int id = 0;

	/**
	 * 國別代碼
	 */
	private String countryCode = "";

	/**
	 * 市場分類
	 */
	private MarketCategory category = MarketCategory.stockCategory;
	
	/**
	 * The default is overwritten by the full constructor, so only defaultMarket keeps Stock
	 * without setting it.
	 */
	private SecurityType marketType = SecurityType.Stock;

	/**
	 * 市場名稱，例如「集中」
	 */
	private String name = "";

	/**
	 * 上次更新日期
	 */
	private Date lastUpdate = new Date(1960, 1, 1);

	/**
	 * 開盤時間起迄
	 */
	private List timeRanges = null;

	/**
	 * findById returns this shared instance for any id not in the registry, so lookups never give
	 * null. It has id 0, empty name and country code, and null time ranges.
	 */
	public final static Market defaultMarket = new Market();
	
	private int sortOrder = 0;

	/**
	 * The raw map holds Integer keys (autoboxed from int ids) and Market values, so readers cast
	 * on get. It is filled by the static block and changed by MarketInfoHandler.
	 */
	public static HashMap markets = new HashMap();

	public Market() {

	}

	/**
	 * The varargs ranges are copied into a new ArrayList, so the market holds its own modifiable
	 * list; passing no ranges gives an empty list rather than null.
	 */
	public Market(int id, String countryCode, SecurityType marketType, String name, int sort, TimeRange... timeRanges) {
		setId(id);
		setCountryCode(countryCode);
		MarketCategory.forMarketType(marketType);
		setMarketType(marketType);
		setName(name);
		setTimeRanges(new ArrayList(Arrays.asList(timeRanges)));
		setSortOrder(sort);
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTimeRanges(List timeRanges) {
		this.timeRanges = timeRanges;
	}

	public List getTimeRanges() {
		return timeRanges;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	/**
	 * containsValue scans all values using equals, which this class does not define, so only the
	 * same object is skipped. A different Market with an existing id replaces the old entry.
	 */
	public static void register(Market market) {
		if (!markets.containsValue(market)) markets.put(market.getId(), market);
	}

	public static void remove(int marketIdToBeRemove) {
		if (markets.containsKey(marketIdToBeRemove)) markets.remove(marketIdToBeRemove);
	}

	/**
	 * Misses return the shared defaultMarket, so a caller that changes the result of a failed
	 * lookup changes it for every later miss.
	 */
	public static Market findById(int id) {
		if (markets.containsKey(id)) return (Market) markets.get(id);
		else return defaultMarket;
	}

	/**
	 * Both requests go through RequestSender.sendRequestDefault with a null second argument.
	 * MarketInfoHandler calls requestCalendar after each market info packet unless the product is
	 * a web payment build.
	 */
	public static void requestMarketList() {
		RequestSender.sendRequestDefault(new DateResetRequest(), null);
	}

	public static void requestCalendar() {
		RequestSender.sendRequestDefault(new TimeSettingRequest(), null);
	}

	/**
	 * Times are minutes after midnight; for example, 9 * 60 = 540 to 13 * 60 + 30 = 810. Keys come
	 * from MarketId ordinals, so the enum order must stay fixed. This block runs once, when the
	 * class is first initialized, and the handlers are only registered at that point.
	 */
	static
	{
		markets.put(MarketId.TaiwanStockTSE.ordinal(), new Market(MarketId.TaiwanStockTSE.ordinal(), "TW", SecurityType.Stock, "集中", 7, new TimeRange(9 * 60, 13 * 60 + 30)));
		markets.put(MarketId.TaiwanStockOTC.ordinal(), new Market(MarketId.TaiwanStockOTC.ordinal(), "TW", SecurityType.Stock, "店頭", 7, new TimeRange(9 * 60, 13 * 60 + 30)));
		markets.put(MarketId.TaiwanFuture.ordinal(), new Market(MarketId.TaiwanFuture.ordinal(), "TW", SecurityType.Future, "期貨", 1, new TimeRange(8 * 60 + 45, 13 * 60 + 45)));
		markets.put(MarketId.TaiwanFuture_Option.ordinal(), new Market(MarketId.TaiwanFuture_Option.ordinal(), "TW", SecurityType.Option, "選擇權", 1, new TimeRange(8 * 60 + 45, 13 * 60 + 45)));
		markets.put(MarketId.TaiwanXing.ordinal(), new Market(MarketId.TaiwanXing.ordinal(), "TW", SecurityType.Stock, "興櫃", 0, new TimeRange(9 * 60, 15 * 60)));
		// Two ranges give a split session: 565 to 690, then 780 to 900 minutes.
		markets.put(MarketId.CN_SHE.ordinal(), new Market(MarketId.CN_SHE.ordinal(), "CN", SecurityType.Stock, "SHE", 0, new TimeRange(9 * 60 + 25, 11 * 60 + 30), new TimeRange(13 * 60, 15 * 60)));
		markets.put(MarketId.CN_SZE.ordinal(), new Market(MarketId.CN_SZE.ordinal(), "CN", SecurityType.Stock, "SZE", 0, new TimeRange(9 * 60 + 25, 11 * 60 + 30), new TimeRange(13 * 60, 15 * 60)));
		markets.put(MarketId.US_NYSE.ordinal(), new Market(MarketId.US_NYSE.ordinal(), "US", SecurityType.Stock, "NYSE", 0, new TimeRange(9 * 60 + 30, 16 * 60)));
		markets.put(MarketId.US_NASD.ordinal(), new Market(MarketId.US_NASD.ordinal(), "US", SecurityType.Stock, "NASDAQ", 0, new TimeRange(9 * 60 + 30, 16 * 60)));
		markets.put(MarketId.US_AMEX.ordinal(), new Market(MarketId.US_AMEX.ordinal(), "US", SecurityType.Stock, "AMEX", 0, new TimeRange(9 * 60 + 30, 16 * 60)));
		markets.put(MarketId.US_INDEX.ordinal(), new Market(MarketId.US_INDEX.ordinal(), "US", SecurityType.Index, "U.S. Indices", 0, new TimeRange(9 * 60 + 30, 16 * 60)));
		markets.put(MarketId.GX_USA.ordinal(), new Market(MarketId.GX_USA.ordinal(), "US", SecurityType.Index, "USA", 0, new TimeRange(9 * 60 + 30, 16 * 60)));
		markets.put(MarketId.GX_JPN.ordinal(), new Market(MarketId.GX_JPN.ordinal(), "JA", SecurityType.Index, "JPN", 0, new TimeRange(9 * 60, 15 * 60 + 30)));
		markets.put(MarketId.GX_KOR.ordinal(), new Market(MarketId.GX_KOR.ordinal(), "KS", SecurityType.Index, "KOR", 0, new TimeRange(9 * 60, 15 * 60 + 30)));
		markets.put(MarketId.GX_HK.ordinal(), new Market(MarketId.GX_HK.ordinal(), "HK", SecurityType.Index, "HK", 0, new TimeRange(10 * 60, 16 * 60 + 30)));
		markets.put(MarketId.GX_MAL.ordinal(), new Market(MarketId.GX_MAL.ordinal(), "MA", SecurityType.Index, "MAL", 0, new TimeRange(9 * 60, 17 * 60 + 30)));
		markets.put(MarketId.GX_ENG.ordinal(), new Market(MarketId.GX_ENG.ordinal(), "UK", SecurityType.Index, "ENG", 0, new TimeRange(8 * 60, 17 * 60)));
		markets.put(MarketId.GX_GER.ordinal(), new Market(MarketId.GX_GER.ordinal(), "DE", SecurityType.Index, "GER", 0, new TimeRange(9 * 60, 19 * 60 + 30)));
		markets.put(MarketId.GX_FRA.ordinal(), new Market(MarketId.GX_FRA.ordinal(), "FR", SecurityType.Index, "FRA", 0, new TimeRange(9 * 60, 18 * 60)));
		markets.put(MarketId.GX_SHE.ordinal(), new Market(MarketId.GX_SHE.ordinal(), "CN", SecurityType.Index, "GX_SHE", 0, new TimeRange(9 * 60 + 25, 15 * 60)));
		markets.put(MarketId.GX_SZE.ordinal(), new Market(MarketId.GX_SZE.ordinal(), "CN", SecurityType.Index, "GX_SZE", 0, new TimeRange(9 * 60 + 25, 15 * 60)));
		markets.put(MarketId.FX_FOREX.ordinal(), new Market(MarketId.FX_FOREX.ordinal(), "GX", SecurityType.Forex, "FX_FOREX", 0, new TimeRange(8 * 60, 20 * 60)));

		// 0 to 23 * 60 + 59 = 1439 covers the whole day.
		markets.put(MarketId.TaiwanNews.ordinal(), new Market(MarketId.TaiwanNews.ordinal(), "TW", SecurityType.News, "新聞", 0, new TimeRange(0, 23 * 60 + 59)));
		markets.put(MarketId.DJNews.ordinal(), new Market(MarketId.DJNews.ordinal(), "US", SecurityType.News, "DOW JONES News", 0, new TimeRange(0, 23 * 60 + 59)));
		markets.put(MarketId.HK.ordinal(), new Market(MarketId.HK.ordinal(), "HK", SecurityType.Stock, "港交所", 0, new TimeRange(10 * 60, 16 * 60)));

		// Both handlers use the same code 10 under different packet types: Command goes to
		// MarketInfoHandler and bCommand to MarketUpdateHandler.
		CallbackRegistry.register(PacketType.Command, 10, new MarketInfoHandler());
		CallbackRegistry.register(PacketType.bCommand, 10, new MarketUpdateHandler());
	}

	public void setMarketType (SecurityType securityType)
	{
		this.marketType = securityType;
	}

	public SecurityType getMarketType ()
	{
		return marketType;
	}

	static int currentMarketId = 0;
	/**
	 * Holds the symbols from the last loadSettings call, in stored order. It stays null until
	 * then, and TradingHours returns false while it is null.
	 */
	static String[] symbolKeys;
	/**
	 * Rebuilds the lookup maps from four stored strings, which must all be non-null. These are
	 * market ids joined by ':', times joined by '&' (each one
	 * "startHour:startMinute:endHour:endMinute"), symbols joined by '&', and their market ids
	 * joined by ':'. Entries are put into the existing maps, so keys missing from the new data
	 * keep their old values.
	 */
	public static void loadSettings()
	{
		if(PreferenceStore.getInstance(Quadetec.getAppContext()).getSymbols()!=null&&PreferenceStore.getInstance(Quadetec.getAppContext()).getMarketIds()!=null
				&&PreferenceStore.getInstance(Quadetec.getAppContext()).getMarketTimes()!=null)
			PreferenceStore.getInstance(Quadetec.getAppContext()).getSymbolMarketIds();
		// Example: ids "1:2" with times "9:0:13:30&9:30:16:0" give marketHours {1=[9,0,13,30],
		// 2=[9,30,16,0]}. The times list needs at least as many entries as the ids list, and each
		// entry needs four integer fields.
		String marketIds[] = PreferenceStore.getInstance(Quadetec.getAppContext()).getMarketIds().split(":");
		String symbols[] =PreferenceStore.getInstance(Quadetec.getAppContext()).getSymbols().split("&");
		symbolKeys = symbols;
		String timeRanges[]=PreferenceStore.getInstance(Quadetec.getAppContext()).getMarketTimes().split("&");
		String marketsID[] = PreferenceStore.getInstance(Quadetec.getAppContext()).getSymbolMarketIds().split(":");
		int marketID[] = new int[marketIds.length];
		for (int i = 0; i < marketIds.length; i++)
		{
			List timeRange = new ArrayList();
			String timeFormat[] = timeRanges[i].split(":");

			timeRange.add(Integer.valueOf(timeFormat[0]));
			timeRange.add(Integer.valueOf(timeFormat[1]));
			timeRange.add(Integer.valueOf(timeFormat[2]));
			timeRange.add(Integer.valueOf(timeFormat[3]));
			marketID[i] = Integer.valueOf(marketIds[i]).intValue();
			marketHours.put(marketID[i], timeRange);
		}
		int marketsIDinParser[] = new int[marketsID.length];
		// Loops over the smaller of the two lengths, so neither symbols nor marketsID is indexed
		// past its end.
		int symbolsLength = (symbolKeys.length < marketsID.length) ? symbols.length : marketsID.length;
		for (int i = 0; i < symbolsLength; i++)
		{
			marketsIDinParser[i] = Integer.valueOf(marketsID[i]).intValue();
			// A symbol that appears twice keeps the id of its last occurrence.
			symbolMarketIds.put(symbols[i], marketsIDinParser[i]);
		}

	}
}
