package com.quadetec.android.quadetec.ui.watchlist;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.feed.IdList;
import com.quadetec.android.quadetec.data.feed.PortfolioCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The notify and alert settings of the watched commodities: one WatchlistItem per code, reached by
 * code through itemMap and in order through alertItems, which the alert service walks on every
 * quote. The items mirror the rows of the notify-condition database, which conditionStore opens.
 */
public class WiselyNotifySetting {
	public static final Map<String, WatchlistItem> itemMap = new HashMap<String, WatchlistItem>();
	/**
	 * The same items as itemMap, in the order they were added. Callers that iterate it hold its
	 * lock.
	 */
	public static final List<WatchlistItem> alertItems = new ArrayList<WatchlistItem>();
	public static final NotifyConditionDb conditionStore = new NotifyConditionDb(
			Quadetec.getAppContext(), "db_NotifyAndAlertCondition");
	/**
	 * Which pushed alert types (slots 0 to 13) are applied to the items.
	 */
	public static final boolean[] alertTypeEnabled = new boolean[14];
	/**
	 * 4 while the ringtone picker of the setting page is open.
	 */
	public static int pickerRequest;

	static {
		Arrays.fill(alertTypeEnabled, true);
	}

	/**
	 * The notify switch of the old watchlist's setting page: every pushed alert type on or off.
	 */
	public static void enableNotify() {
		Arrays.fill(alertTypeEnabled, true);
	}

	public static void disableNotify() {
		Arrays.fill(alertTypeEnabled, false);
	}

	public static boolean isNotifyEnabled() {
		for (boolean enabled : alertTypeEnabled) {
			if (enabled) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gives the code an item when it has none, named after its portfolio entry.
	 */
	public static WatchlistItem addNotify(String code) {
		synchronized (alertItems) {
			WatchlistItem item = itemMap.get(code);
			if (item == null) {
				item = new WatchlistItem();
				item.setCode(code);
				item.initDefaults();
				StockEntry entry = PortfolioManager.itemCache == null ? null
						: (StockEntry) PortfolioManager.itemCache.get(code);
				item.setName(entry != null ? entry.getDisplayName() : code);
				itemMap.put(code, item);
				alertItems.add(item);
			}
			return item;
		}
	}

	/**
	 * Drops the code's item; its rows in the database are left to the caller.
	 */
	public static void removeNotify(String code) {
		synchronized (alertItems) {
			WatchlistItem item = itemMap.remove(code);
			if (item != null) {
				alertItems.remove(item);
			}
		}
	}

	public static void clearAll() {
		synchronized (alertItems) {
			itemMap.clear();
			alertItems.clear();
		}
	}

	/**
	 * Rebuilds the items from every portfolio and every action plan, then reads each one's rows
	 * from the summary, long and short tables, and asks the server for their alert quotes.
	 */
	public static void loadSettings() {
		List<String> codes = new ArrayList<String>(PortfolioManager.buildAllPortfolio(true).symbols);
		for (Object code : conditionStore.listAllCodes()) {
			if (!codes.contains(code)) {
				codes.add((String) code);
			}
		}
		clearAll();
		for (String code : codes) {
			WatchlistItem item = addNotify(code);
			Cursor cursor = conditionStore.queryByCommodity("WatchListNotifyCondition", code);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					item.setGain(orDefault(cursor.getString(cursor.getColumnIndex("_gainValue")), ""));
					item.setStop(orDefault(cursor.getString(cursor.getColumnIndex("_stopValue")), ""));
					item.setUnusual(orDefault(cursor.getString(cursor.getColumnIndex("_unusualValue")), ""));
				}
				cursor.close();
			}
			readSide(item, "WatchListNotifyCondition_long", true);
			readSide(item, "WatchListNotifyCondition_short", false);
		}
		queryAlertQuotes();
	}

	/**
	 * Asks the server for the alert quotes of the items (Securities/21), by the stock ids that
	 * their subscription replies gave; the replies call it again once they store the ids.
	 */
	public static void queryAlertQuotes() {
		List<WatchlistItem> items;
		synchronized (alertItems) {
			items = new ArrayList<WatchlistItem>(alertItems);
		}
		List<Integer> ids = new ArrayList<Integer>();
		for (WatchlistItem item : items) {
			StockEntry entry = (StockEntry) PortfolioManager.itemCache.get(item.getCode());
			if (entry != null && entry.getLastPrice() != null && entry.getLastPrice().intValue() != 0) {
				ids.add(entry.getLastPrice());
			}
		}
		PortfolioCache.getInstance().query(new IdList(ids.toArray()));
	}

	private static void readSide(WatchlistItem item, String table, boolean isLong) {
		Cursor c = conditionStore.queryByCommodity(table, item.getCode());
		if (c == null) {
			return;
		}
		if (c.moveToFirst()) {
			String gainValue = c.getString(c.getColumnIndex("_gainValue"));
			String stopValue = c.getString(c.getColumnIndex("_stopValue"));
			String targetIn = c.getString(c.getColumnIndex("_target_in"));
			String targetOut = c.getString(c.getColumnIndex("_target_out"));
			String atProfit = orDefault(c.getString(c.getColumnIndex("_at_profit")), "15");
			String atLoss = orDefault(c.getString(c.getColumnIndex("_at_loss")), "8");
			String atProfitIn = orDefault(c.getString(c.getColumnIndex("_at_profit_in")), "15");
			String atLossIn = orDefault(c.getString(c.getColumnIndex("_at_loss_in")), "8");
			String manual = c.getString(c.getColumnIndex("_manual"));
			String manualOut = c.getString(c.getColumnIndex("_manual_out"));
			String painGain = c.getString(c.getColumnIndex("_pain_gain"));
			String painStop = c.getString(c.getColumnIndex("_pain_stop"));
			String painYesterdayGain = c.getString(c.getColumnIndex("_pain_yesterday_gain"));
			String painYesterdayStop = c.getString(c.getColumnIndex("_pain_yesterday_stop"));
			String painBullish = c.getString(c.getColumnIndex("_pain_bullish"));
			String painBearish = c.getString(c.getColumnIndex("_pain_bearish"));
			int position = c.getInt(c.getColumnIndex("_pain_action_position"));
			boolean gainClicked = c.getInt(c.getColumnIndex("_gain_value_hasbeencilck")) == 1;
			boolean stopClicked = c.getInt(c.getColumnIndex("_stop_value_hasbeencilck")) == 1;
			boolean bullishClicked = c.getInt(c.getColumnIndex("_bullish_value_hasbeencilck")) == 1;
			boolean bearishClicked = c.getInt(c.getColumnIndex("_bearish_value_hasbeencilck")) == 1;
			if (isLong) {
				item.setLongGainValue(gainValue);
				item.setLongStopValue(stopValue);
				item.setLongTargetIn(targetIn);
				item.setLongTargetOut(targetOut);
				item.setLongAtProfit(atProfit);
				item.setLongAtLoss(atLoss);
				item.setLongAtProfitIn(atProfitIn);
				item.setLongAtLossIn(atLossIn);
				item.setLongManual(manual);
				item.setLongManualOut(manualOut);
				item.setLongPainGain(painGain);
				item.setLongPainStop(painStop);
				item.setLongPainYesterdayGain(painYesterdayGain);
				item.setLongPainYesterdayStop(painYesterdayStop);
				item.setLongPainBullish(painBullish);
				item.setLongPainBearish(painBearish);
				item.setLongPainActionPosition(position);
				item.setLongGainClicked(gainClicked);
				item.setLongStopClicked(stopClicked);
				item.setLongBullishClicked(bullishClicked);
				item.setLongBearishClicked(bearishClicked);
			} else {
				item.setShortGainValue(gainValue);
				item.setShortStopValue(stopValue);
				item.setShortTargetIn(targetIn);
				item.setShortTargetOut(targetOut);
				item.setShortAtProfit(atProfit);
				item.setShortAtLoss(atLoss);
				item.setShortAtProfitIn(atProfitIn);
				item.setShortAtLossIn(atLossIn);
				item.setShortManual(manual);
				item.setShortManualOut(manualOut);
				item.setShortPainGain(painGain);
				item.setShortPainStop(painStop);
				item.setShortPainYesterdayGain(painYesterdayGain);
				item.setShortPainYesterdayStop(painYesterdayStop);
				item.setShortPainBullish(painBullish);
				item.setShortPainBearish(painBearish);
				item.setShortPainActionPosition(position);
				item.setShortGainClicked(gainClicked);
				item.setShortStopClicked(stopClicked);
				item.setShortBullishClicked(bullishClicked);
				item.setShortBearishClicked(bearishClicked);
			}
		}
		c.close();
	}

	private static String orDefault(String value, String def) {
		return value == null || value.equals("") ? def : value;
	}

	/**
	 * Writes each item's watchlist alert values to its summary row, adding the row when the code
	 * has none.
	 */
	public static void save(Context context) {
		List<WatchlistItem> items;
		synchronized (alertItems) {
			items = new ArrayList<WatchlistItem>(alertItems);
		}
		for (WatchlistItem item : items) {
			ContentValues values = new ContentValues();
			values.put("_gainValue", item.getGain());
			values.put("_stopValue", item.getStop());
			values.put("_unusualValue", item.getUnusual());
			Cursor cursor = conditionStore.queryByCommodity("WatchListNotifyCondition", item.getCode());
			boolean exists = cursor != null && cursor.moveToFirst();
			if (cursor != null) {
				cursor.close();
			}
			if (exists) {
				conditionStore.updateCondition("WatchListNotifyCondition", values, item.getCode());
			} else {
				values.put("_commodityID", item.getCode());
				conditionStore.insertRow("WatchListNotifyCondition", values);
			}
		}
	}
}
