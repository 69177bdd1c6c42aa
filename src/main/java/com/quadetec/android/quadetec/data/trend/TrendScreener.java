/*
 * Checks trend alerts for a list of ScreenerAlertItem entries, using static state shared with
 * TrendStockCallback. start maps each item's commodity id to a cached StockEntry in matchedStocks,
 * installs the callback on QuoteCache and requests daily bars for each stock. As bars arrive, the
 * callback calls findItem, which marks the item checked, and then evaluateStock. evaluateStock
 * feeds the bars to the long and short checkers, tests each alert condition, and saves or merges
 * the result before notifying the listener. When allItemsDone is true, the callback reports
 * finished; evaluateStockText runs the same tests but does not save.
 */
package com.quadetec.android.quadetec.data.trend;

import android.content.Context;
import android.util.Log;

import com.quadetec.android.quadetec.Quadetec;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerAlertItem;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerDb;
import com.quadetec.android.quadetec.data.equationscreener.ScreenerMode;

import java.util.ArrayList;
import java.util.List;

public class TrendScreener
{
	static Context context;
	/**
	 * Holds this run's items, copied in start; findItem and allItemsDone read it.
	 */
	static List stocks;
	/**
	 * Holds cache entries for this run's items; containsStock uses it to filter incoming
	 * callbacks.
	 */
	public static List matchedStocks = new ArrayList();
	static TrendSignalChecker longChecker;
	static TrendSignalChecker shortChecker;
	private static final Object lock = new Object();
	static List pendingStocks = new ArrayList();

	/**
	 * Set true only while start's synchronized block runs; a start call during that window gets
	 * onError.
	 */
	public static boolean running = false;
	
	public static boolean isRunning()
	{
		return running;
	}
	
	/**
	 * Returns 12 names: typed_long_0 to 5, then typed_short_0 to 5. This matches evaluateStock,
	 * which treats positions 0 to 5 as long conditions and the rest as short.
	 */
	public static List buildTypedNames()
	{
		List out = new ArrayList();
		for (int i = 0; i < 6; i++) {
			out.add(typedName(i, 0));
		}
		for (int i = 0; i < 6; i++) {
			out.add(typedName(i, 1));
		}
		return out;
	}
	
	public static void start(final Context context, final Period period, final List stocks, final int limit) {
		// An empty list returns silently, without any callback.
		if(running){
			notifyError();
			return;
		}else if(stocks.size() == 0){
			return;
		}
		synchronized (TrendScreener.lock) {
			running = true;
			TrendScreener.context = context;
			
			longChecker = new TrendSignalChecker(context);
			// The long checker uses the caller's context; the short checker uses the app context.
			shortChecker = new TrendSignalChecker(Quadetec.getAppContext());
			// The list object is reused across runs and refilled from the caller's list.
			if (TrendScreener.stocks == null) {
				TrendScreener.stocks = new ArrayList(stocks);
			} else {
				TrendScreener.stocks.clear();
				TrendScreener.stocks.addAll(stocks);
			}

			// The listener is installed before any load, so the callbacks from these loads reach
			// it.
			QuoteCache.setListener(new TrendStockCallback(period,limit));
			matchedStocks.clear();
			for (int i = 0; i < TrendScreener.stocks.size(); i++) {
				ScreenerAlertItem item = (ScreenerAlertItem)TrendScreener.stocks.get(i);
				String id = item.getCommodityId();
				// Items with a null id, or with no cache entry, get no StockEntry in
				// matchedStocks.
				if (id != null) {
					StockEntry stock = (StockEntry)PortfolioManager.itemCache.get(id);
					if (stock != null) {
						matchedStocks.add(stock);
					}
				}
			}
			// Requests 120 daily bars per matched stock; evaluation happens in TrendStockCallback
			// as each stock's bars arrive.
			for (int i = 0; i < matchedStocks.size(); i++) {
				// 載入歷史K線資料, 結果由 call back 回報
				QuoteCache.loadOneWithLimit(Period.DAILY ,120, (StockEntry)matchedStocks.get(i));
			}
			running = false;
		}
	}	
	
	/**
	 * Stops at the first unchecked item; an empty list counts as done.
	 */
	static boolean allItemsDone() {
		boolean result = true;
		for (int i = 0; i < stocks.size(); i++) {
			if (i >= TrendScreener.stocks.size())
				break;
			ScreenerAlertItem go = (ScreenerAlertItem) stocks.get(i);
			if (!go.isChecked()) {
				result = false;
				break;
			}
		}
		return result;
	}	
	
	/**
	 * For example, typedName(2, 0) gives "typed_long_2"; any type other than 0 or 1 gives "".
	 */
	public static String typedName(int cond, int type) {
		String result = "";
		switch (type) {
			case 0:
				result = "typed_long_" + cond;
				break;
			case 1:
				result = "typed_short_" + cond;
				break;
		}
		return result;
	}
	
	/**
	 * Matches by getKey with a linear scan over matchedStocks.
	 */
	static boolean containsStock(final StockEntry stock){
		boolean result = false;
		for (int i = 0; i < matchedStocks.size(); i++) {
			StockEntry item = (StockEntry)matchedStocks.get(i);
			if (item.getKey().equals(stock.getKey())) {
				result = true;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Matches the commodity id against key and marks the first match checked, which is what
	 * allItemsDone counts; returns null if nothing matches.
	 */
	static ScreenerAlertItem findItem(String key) {
		ScreenerAlertItem result = null;
		for (int i = 0; i < stocks.size(); i++) {
			if (i >= TrendScreener.stocks.size())
				break;
			ScreenerAlertItem item = (ScreenerAlertItem) stocks.get(i);
			if (item.getCommodityId() != null && item.getCommodityId().equals(key)) {
				Log.d("CAM", key+" : OK");
				item.setChecked(true);
				result = item;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Only one listener is kept; setListener replaces the previous one.
	 */
	public static TrendCallback listener;

	public static void setListener(TrendCallback listener) {
		TrendScreener.listener = listener;
	}
	
	//	need call notifyError when error happen event
	private static void notifyError() {
		if (listener != null)
			listener.onError();
	}
	
	private static void notifyResult(String id, String value){
		if (listener != null)
			listener.onResult(id, value);
	}
	
	
	static void notifyFinished() {
		if (listener != null)
			listener.onFinished();
	}
	
	/**
	 * Rebuilds matchedStocks and sets context, but neither loads bars nor installs a callback.
	 */
	public static void loadStocks(final Context context, final Period period, final List stocks, final int limit){
		TrendScreener.context = context;
		matchedStocks.clear();
		for (int i = 0; i < stocks.size(); i++) {
			ScreenerAlertItem item = (ScreenerAlertItem)stocks.get(i);
			String id = item.getCommodityId();
			if (id != null) {
				StockEntry stock = (StockEntry)PortfolioManager.itemCache.get(id);
				if (stock != null) {
					matchedStocks.add(stock);
				}
			}
		}		
	}
	
	/**
	 * Uses every bar (updateAll true), with shortPeriod bars for the short checker, as the short
	 * trends' screens. Nothing is saved or notified. The result looks like
	 * "typed_long_0&typed_short_3".
	 */
	public static String evaluateStockText(final Period period, final StockEntry stock, final ScreenerAlertItem item, final int limit){
		// Replaces the shared checkers that evaluateStock also uses.
		longChecker = new TrendSignalChecker(Quadetec.getAppContext());
		shortChecker = new TrendSignalChecker(Quadetec.getAppContext());
		if(context == null){
			context = Quadetec.getAppContext();
		}
		List quotes = stock.quote.getBars(period);
		String value = "";
		longChecker.updateWithFlag(quotes, stock.getKey(), true);
		shortChecker.updateWithLimitAndFlag(quotes, stock.getKey(), TrendCriteriaBuilder.shortPeriod, true);
		for (int i = 0; i < item.getAlertList().size(); i++) {
			String condition = (String)item.getAlertList().get(i);
			boolean result;
			// Position decides the checker: the first six entries are long and the rest short. An
			// entry whose prefix does not fit its position counts as false; e.g. index 8 holding
			// "typed_short_2" calls shortChecker.checkRule(2).
			if (i < 6) {				
				result = false;
				if (condition.contains("typed_long_")) {
					String temp = condition.substring("typed_long_".length());
					// A suffix that is not numeric throws NumberFormatException.
					int id = Integer.valueOf(temp).intValue();
					result = longChecker.checkRule(id);
				}
				Log.d("CAM", condition + "-> 結果 :" + result);

				// Matches are joined with "&", in alert-list order.
				if (result) {
					if(value.length() == 0){
						value += condition;
					}else{
						value += "&" + condition;
					}
				}
			} else {
				result = false;
				if (condition.contains("typed_short_")) {
					String temp = condition.substring("typed_short_".length());
					int id = Integer.valueOf(temp).intValue();
					result = shortChecker.checkRule(id);
				}
				Log.d("CAM", condition + "-> 結果 :" + result);
				if (result) {
					if(value.length() == 0){
						value += condition;
					}else{
						value +=  "&" + condition;
					}
				}
			}
		}
		Log.e("Robin", value);
		return value;
	}

	/**
	 * Relies on the checkers made by start or evaluateStockText. Passing false lets the checkers
	 * drop a bar dated after the last trading date.
	 */
	static boolean evaluateStock(final Period period, final StockEntry stock, final ScreenerAlertItem item, final int limit) {
		if(context == null){
			context = Quadetec.getAppContext();
		}
		List quotes = stock.quote.getBars(period);
		String value = "";
		longChecker.updateWithFlag(quotes, stock.getKey(), false);
		shortChecker.updateWithLimitAndFlag(quotes, stock.getKey(), TrendCriteriaBuilder.shortPeriod, false);
		for (int i = 0; i < item.getAlertList().size(); i++) {
			String condition = (String)item.getAlertList().get(i);
			boolean result;
			if (i < 6) {				
				result = false;
				if (condition.contains("typed_long_")) {
					String temp = condition.substring("typed_long_".length());
					int id = Integer.valueOf(temp).intValue();
					result = longChecker.checkRule(id);
				}
				Log.d("CAM", condition + "-> 結果 :" + result);

				if (result) {
					if(value.length() == 0){
						value += condition;
					}else{
						value += "&" + condition;
					}
				}
			} else {
				result = false;
				if (condition.contains("typed_short_")) {
					String temp = condition.substring("typed_short_".length());
					int id = Integer.valueOf(temp).intValue();
					result = shortChecker.checkRule(id);
				}
				Log.d("CAM", condition + "-> 結果 :" + result);
				if (result) {
					if(value.length() == 0){
						value += condition;
					}else{
						value +=  "&" + condition;
					}
				}
			}
		}
		// On an alert date the value is saved as is; otherwise it is merged with the stored value,
		// and the merged text is what gets notified. The method always returns true.
		if(item.isAlertDate()){
			ScreenerDb.saveAlert(stock.getKey(), value, ScreenerMode.TREN,limit, item.getAlertType());
			notifyResult(stock.getKey(), value);
		}else{
			String newValue = ScreenerDb.mergeAlertValue(stock.getKey(), value, ScreenerMode.TREN, limit, item.getAlertType());
			notifyResult(stock.getKey(), newValue);
		}		
		
		return true;
	}	
	
}
