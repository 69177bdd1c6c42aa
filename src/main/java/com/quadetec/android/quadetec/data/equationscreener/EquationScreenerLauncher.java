/*
 * Runs candlestick pattern alerts over a list of ScreenerAlertItem entries and schedules a daily
 * alarm that fires CandlestickAlertReciver. runScreen passes each item that has no stored alert
 * and has daily bars straight to checkStock. It queues the rest in pending and asks QuoteCache to
 * load their daily bars, with a ReceiveTask installed as QuoteCache's listener. checkStock matches
 * every alert key of an item against PatternScreener, then saves or merges the result through
 * ScreenerDb and reports it to the static EquationScreenerCallback. All state is static and shared
 * between these calls; evaluateStock uses its own screener and bar list and only returns the match
 * string.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class EquationScreenerLauncher {

	/**
	 * Copy of the items passed to runScreen; findItem and allChecked search it, so runScreen must
	 * have set it before either is called.
	 */
	static List items;
	static boolean running = false;
	/**
	 * Set by runScreen from ScreenerDb.isBeforeSessionEnd; when true, checkStock drops bars dated
	 * after its param.
	 */
	static boolean finished = false;
	/**
	 * Keys added by addPending without duplicates and drained by takePending; this is separate
	 * from pending, which holds StockEntry objects.
	 */
	static List queued = new ArrayList();
	static List bars;
	public static EquationScreenerCallback listener;
	private static final Object lock = new Object();
	static PatternScreener patternScreener;
	static PatternScreener alertScreener;

	static List alertBars;
	/**
	 * Stocks that runScreen sends to QuoteCache for daily bars; prepareStocks also refills it.
	 */
	public static List pending = new ArrayList();
	static Context context;

	public static void scheduleAlarm(Context context) {
		Intent intent = new Intent(context, CandlestickAlertReciver.class);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				intent, 0);

		// Cancelling first keeps a single repeating alarm, since an equal intent yields the same
		// PendingIntent.
		alarmManager.cancel(pendingIntent);

		Calendar cal = Calendar.getInstance();

		int min = ScreenerDb.getMarketMinuteOfDay(cal);

		int hr = min / 60;
		min = min % 60;

		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		int currentMinute = cal.get(Calendar.MINUTE);

		if (Quadetec.isTaiwanMarket()) {
			// Each field becomes the target market time minus the current market time plus the
			// current local time, which turns the target into local clock time: with the market at
			// 10:00 and local time at 09:00, the 18:30 target becomes 17:30. Out-of-range values
			// roll over because Calendar is lenient by default.
			cal.set(Calendar.HOUR_OF_DAY, 18 - hr + currentHour);
			cal.set(Calendar.MINUTE, 30 - min + currentMinute);
			cal.set(Calendar.SECOND, 0);
		} else if (Quadetec.isChinaMarket()) {
			cal.set(Calendar.HOUR_OF_DAY, 16 - hr + currentHour);
			cal.set(Calendar.MINUTE, 15 - min + currentMinute);
			cal.set(Calendar.SECOND, 0);
		} else if (Quadetec.isUsMarket()) {
			cal.set(Calendar.HOUR_OF_DAY, 21 - hr + currentHour);
			cal.set(Calendar.MINUTE, 15 - min + currentMinute);
			cal.set(Calendar.SECOND, 0);
		}

		long firstTime = cal.getTimeInMillis();

		Calendar cal2 = Calendar.getInstance();

		// A target that has already passed today moves to the same time tomorrow; after that the
		// alarm repeats daily.
		if (cal2.compareTo(cal) > 0) {
			firstTime = firstTime + 24 * 60 * 60 * 1000;
		}
		alarmManager
				.setRepeating(AlarmManager.RTC_WAKEUP, firstTime,
						AlarmManager.INTERVAL_DAY, pendingIntent);

	}

	/**
	 * Schedules the daily candlestick alert and screens the alerted stocks now.
	 */
	public static void launch(Context host) {
		scheduleAlarm(host);
		new Thread(new ScreenerTask(host)).start();
	}

	/**
	 * Returns a copy of queued and empties it, so each key is handed out once.
	 */
	public static List takePending() {
		List result = new ArrayList(queued);
		queued.clear();
		return result;
	}

	public static void addPending(String key) {
		if (!queued.contains(key)) {
			queued.add(key);
		}
	}

	public static boolean isRunning() {
		return running;
	}

	public static List buildFormatKeys() {
		List list = new ArrayList();
		// Yields 48 keys: typed_long_0 to typed_long_11, typed_short_0 to typed_short_11, then the
		// same for custom_long_ and custom_short_.
		for (int type = 0; type < 24; type++) {
			list.add(formatName(type, 0));
		}
		for (int type2 = 0; type2 < 24; type2++) {
			list.add(formatName(type2, 1));
		}

		return list;
	}

	public static void runScreen(Context context1, Period period, List items1,
			int param) {
		// running is true only while the synchronized block below runs, so a call that overlaps
		// one in progress gets onError. An empty list returns with no callback at all.
		if (running) {
			notifyError();
			return;
		}

		if (items1.size() == 0) {
			return;
		}

		synchronized (lock) {

			Calendar sessionEnd = ScreenerDb
					.adjustToMarketZone(Calendar.getInstance());
			finished = ScreenerDb.isBeforeSessionEnd(sessionEnd);

			running = true;

			context = context1;

			if (items == null) {
				items = new ArrayList(items1);
			} else {
				items.clear();
				items.addAll(items1);
			}

			// A new screener is made for each run; checkStock uses it, so checkStock must not run
			// before the first runScreen.
			patternScreener = new PatternScreener(context);

			// Installed before the loads at the end of this block are started.
			QuoteCache.setListener(new ReceiveTask(period, param));

			pending.clear();

			for (int i = 0; i < items.size(); i++) {
				String symbol = ((ScreenerAlertItem) items.get(i)).getCommodityId();

				StockEntry stock = (StockEntry) PortfolioManager.itemCache
						.get(symbol);

				// Stocks with a stored alert, or whose daily bars are not loaded yet, wait for daily
				// bars and stay unchecked; the rest are screened now.
				if (ScreenerDb.hasAlert(symbol) || stock != null && stock.quote.getBars(period).isEmpty()) {
					pending.add(stock);
				} else {
					((ScreenerAlertItem) items.get(i)).setChecked(true);

					if (stock != null) {
						checkStock(period, stock,
								(ScreenerAlertItem) items.get(i), param);
					}

					// Finish is reported here only when every item, including later ones in the
					// list, is already checked.
					if (allChecked()) {
						QuoteCache.setListener((DataListener) null);
						notifyFinish();
						Log.d("CAM", "update finish");
					}
				}
			}

			// 先檢視範圍內的日線
			for (int j = 0; j < pending.size(); j++) {
				QuoteCache.loadOneWithLimit(Period.DAILY, 60,
						(StockEntry) pending.get(j));
			}

			running = false;
		}
	}

	/**
	 * Marks the first item whose commodity id equals key as checked and returns it; returns null
	 * when none matches.
	 */
	static ScreenerAlertItem findItem(String key) {
		for (int i = 0; i < items.size(); i++) {
			if (i < items.size()) {
				if (((ScreenerAlertItem) items.get(i)).getCommodityId().equals(key)) {
					Log.d("CAM", key + " : OK");
					((ScreenerAlertItem) items.get(i)).setChecked(true);
					return (ScreenerAlertItem) items.get(i);
				}
			}

		}

		return null;
	}

	/**
	 * True for an empty items list.
	 */
	static boolean allChecked() {
		for (int i = 0; i < items.size(); i++) {
			if (i < items.size()) {
				if (((ScreenerAlertItem) items.get(i)).isChecked() == false) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Indexes below 12 are long and 12 and up are short, with the index mod 12 as suffix: (13, 0)
	 * gives typed_short_1. A second argument other than 0 or 1 gives an empty string.
	 */
	public static String formatName(int paramInt1, int paramInt2) {

		String str = "";

		switch (paramInt2) {
		case 0:
			str += (paramInt1 < 12 ? "typed_long_" : "typed_short_")
					+ paramInt1 % 12;
			break;
		case 1:
			str += (paramInt1 < 12 ? "custom_long_" : "custom_short_")
					+ paramInt1 % 12;
			break;
		}

		return str;
	}

	/**
	 * Matches stocks by getKey rather than by identity.
	 */
	static boolean containsStock(StockEntry stock) {
		boolean result = false;

		for (int j = 0; j < pending.size(); j++) {
			if (((StockEntry) pending.get(j)).getKey().equals(stock.getKey())) {
				result = true;
				break;
			}
		}

		return result;
	}

	/**
	 * Locks the class object, not lock. The shared bars list is reused and set to null at the end,
	 * so the next call allocates a new one. Always returns true.
	 */
	static synchronized boolean checkStock(Period period, StockEntry stock,
			ScreenerAlertItem data, int param) {
		boolean dataReady;
		String patternKey = "";
		if (context == null)
			context = Quadetec.getAppContext();

		if (bars == null) {
			bars = new ArrayList();
		} else {
			bars.clear();
		}

		// The list must not be empty, because the readiness check below reads its last element.
		bars.addAll(stock.quote.getBars(period));

		// Data counts as ready only when the last bar has the history's latest date; otherwise no
		// pattern is reported. A bar's date is a short: read unsigned, as the history's int date.
		if ((((BarData) bars.get(bars.size() - 1)).getDate() & 0xFFFF) == stock.history
				.getDate()) {
			dataReady = true;
		} else {
			dataReady = false;
		}

		if (finished && bars.size() > 0) {
			for (int i = 0; i < bars.size(); i++) {
				// Drops bars dated after param and steps i back so the element shifted into slot i
				// is tested too: with dates 10, 11 and 12 and param 11, only 10 and 11 remain.
				if ((((BarData) bars.get(i)).getDate() & 0xFFFF) > param) {
					bars.remove(i);
					i--;
				}
			}
		}

		patternScreener.setBars(bars);

		// Patterns are tested at the last remaining bar.
		int dateTag = bars.size() - 1;

		for (int i = 0; i < data.getAlertList().size(); i++) {
			String item = (String) data.getAlertList().get(i);
			boolean result = false;
			// The id is parsed from the suffix after the prefix, so typed_short_4 tests pattern 4
			// as short; a non-numeric suffix throws NumberFormatException. A key that matches no
			// prefix stays false.
			if (item.contains("typed_long_")) {
				int id = Integer.valueOf(item.substring("typed_long_".length()));

				result = patternScreener.matchPattern(id, true, dateTag);

			} else if (item.contains("typed_short_")) {
				int id = Integer.valueOf(item.substring("typed_short_".length()));
				result = patternScreener.matchPattern(id, false, dateTag);
			} else if (item.contains("custom_long_")) {

				int id = Integer
						.valueOf(item.substring("custom_long_".length()));
				result = patternScreener.matchesStrategy(id, true, dateTag);
			} else if (item.contains("custom_short_")) {
				int id = Integer
						.valueOf(item.substring("custom_short_".length()));
				result = patternScreener.matchesStrategy(id, false, dateTag);
			}

			Log.d("CAM", item + "-> 結果 :" + result);

			// Matching keys are joined with &, for example typed_long_2&custom_short_0.
			if (result) {
				if (patternKey.length() == 0) {
					patternKey += item;
				} else {
					patternKey += "&" + item;
				}
			}
		}

		// The empty key is still saved or merged and reported, so stale data gives an empty result
		// rather than no result.
		if (dataReady == false) {
			patternKey = "";
		}

		// Alert-date items store this key directly; the others report whatever
		// ScreenerDb.mergeAlertValue returns for it.
		if (data.isAlertDate()) {

			ScreenerDb.saveAlert(stock.getKey(), patternKey,
					ScreenerMode.PATTERN, param, data.getAlertType());
			notifyResult(stock.getKey(), patternKey);

		} else {
			String value = ScreenerDb.mergeAlertValue(stock.getKey(),
					patternKey, ScreenerMode.PATTERN, param, data.getAlertType());
			notifyResult(stock.getKey(), value);
		}

		bars = null;
		return true;
	}

	public static void setListener(EquationScreenerCallback listener) {
		EquationScreenerLauncher.listener = listener;
	}

	/**
	 * Detaches the callback, and detaches the ReceiveTask from QuoteCache.
	 */
	public static void reset() {
		setListener(null);
		QuoteCache.setListener((DataListener) null);
	}

	private static void notifyResult(String key, String name) {
		if (listener != null) {
			listener.onScreenerResult(key, name);
		}
	}

	static void notifyFinish() {
		if (listener != null) {
			listener.onScreenerFinished();
		}
	}

	private static void notifyError() {
		if (listener != null) {
			listener.onError();
		}
	}

	/**
	 * Only fills pending with each item's cache entry, in item order; nothing is loaded or
	 * screened here.
	 */
	public static void prepareStocks(Context context1, Period period,
			List items1, int param) {
		pending.clear();
		for (int i = 0; i < items1.size(); i++) {
			String symbol = ((ScreenerAlertItem) items1.get(i)).getCommodityId();
			StockEntry stock = (StockEntry) PortfolioManager.itemCache
					.get(symbol);
			pending.add(stock);
		}
	}

	/**
	 * Does the same matching as checkStock, but on a new screener fed through loadBars with true,
	 * with no date cutoff, no ScreenerDb write and no listener call. Returns the joined keys, or
	 * an empty string when the last bar's date differs from the history date.
	 */
	public static String evaluateStock(Period period, StockEntry stock,
			ScreenerAlertItem item, int param) {

		alertScreener = new PatternScreener(Quadetec.getAppContext());

		if (context == null)
			context = Quadetec.getAppContext();

		if (alertBars == null) {
			alertBars = new ArrayList();
		} else {
			alertBars.clear();
		}

		alertBars.addAll(stock.quote.getBars(period));
		String patternSelection = "";

		boolean barsFinished;

		if ((((BarData) alertBars.get(alertBars.size() - 1)).getDate() & 0xFFFF) == stock.history
				.getDate()) {
			barsFinished = true;
		} else {
			barsFinished = false;
		}

		alertScreener.loadBars(alertBars, true);
		int timeIndex = alertBars.size() - 1;

		for (int j = 0; j < item.getAlertList().size(); j++) {
			String formulaItem = (String) item.getAlertList().get(j);
			boolean formulaResult = false;

			if (formulaItem.contains("typed_long_")) {
				int id = Integer.valueOf(formulaItem.substring("typed_long_"
						.length()));
				formulaResult = alertScreener.matchPattern(id, true, timeIndex);

			} else if (formulaItem.contains("typed_short_")) {
				int id = Integer.valueOf(formulaItem.substring("typed_short_"
						.length()));
				formulaResult = alertScreener
						.matchPattern(id, false, timeIndex);
			} else if (formulaItem.contains("custom_long_")) {

				int id = Integer.valueOf(formulaItem.substring("custom_long_"
						.length()));
				formulaResult = alertScreener.matchesStrategy(id, true,
						timeIndex);
			} else if (formulaItem.contains("custom_short_")) {
				int id = Integer.valueOf(formulaItem.substring("custom_short_"
						.length()));
				formulaResult = alertScreener
						.matchesStrategy(id, false, timeIndex);
			}

			Log.d("CAM", formulaItem + "-> 結果 :" + formulaResult);

			if (formulaResult) {
				if (patternSelection.length() == 0) {
					patternSelection += formulaItem;
				} else {
					patternSelection += "&" + formulaItem;
				}
			}
		}

		if (!barsFinished) {
			patternSelection = "";
		}
		// The list is cleared and dropped, so each call starts from a new one.
		alertBars.clear();

		alertBars = null;
		return patternSelection;
	}
}
