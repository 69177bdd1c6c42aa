package com.quadetec.android.quadetec.data.indicator;

import android.content.Context;

import com.quadetec.android.quadetec.data.cache.BarData;
import com.quadetec.android.quadetec.data.cache.DataListener;
import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.cache.QuoteCache;
import com.quadetec.android.quadetec.data.company.PortfolioManager;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.tick.QuoteListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The daily KD inputs of each symbol (the 8-day high and low before today and yesterday's K and D
 * of 9 days), and the test of whether a price would make today's K cross D.
 */
public class IndicatorCache {
	/** Snapshots by symbol code. */
	public static Map<String, IndicatorSnapshot> cache = new HashMap<String, IndicatorSnapshot>();

	static final int KD_PERIOD = 9;

	final Context context;
	final DataListener listener;

	public IndicatorCache(Context context, DataListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Works out the snapshot of symbol from its daily bars, loading them first when the symbol has
	 * too few, and tells the listener once it is in the cache.
	 */
	public void requestBidAsk(final String symbol) {
		StockEntry stock = (StockEntry) PortfolioManager.itemCache.get(symbol);
		if (stock == null)
			return;
		if (updateSnapshot(symbol, stock)) {
			listener.onDataReceived(stock);
			return;
		}
		QuoteCache.loadWithListener(Period.DAILY, new QuoteListener() {
			@Override
			public void onQuote(StockEntry entry) {
				if (updateSnapshot(symbol, entry))
					listener.onDataReceived(entry);
			}
		}, 2, stock);
	}

	/**
	 * Yesterday is the last bar before the live quote's day. Needs KD_PERIOD bars up to it.
	 */
	static boolean updateSnapshot(String symbol, StockEntry stock) {
		List bars = stock.quote.getBars(Period.DAILY);
		if (bars == null)
			return false;
		int last = bars.size() - 1;
		if (last >= 0 && (((BarData) bars.get(last)).getDate() & 0xFFFF) == stock.history.getDate())
			last--;
		if (last < KD_PERIOD - 1)
			return false;
		float k = 0, d = 0;
		for (int i = KD_PERIOD - 1; i <= last; i++) {
			float high = -Float.MAX_VALUE, low = Float.MAX_VALUE;
			for (int j = i - KD_PERIOD + 1; j <= i; j++) {
				high = Math.max(high, ((BarData) bars.get(j)).getHigh());
				low = Math.min(low, ((BarData) bars.get(j)).getLow());
			}
			float rsv = high > low ? 100f * (((BarData) bars.get(i)).getClose() - low) / (high - low) : 50f;
			if (i == KD_PERIOD - 1) {
				k = rsv;
				d = rsv;
			}
			k = (rsv + 2f * k) / 3f;
			d = (k + 2f * d) / 3f;
		}
		float high8 = -Float.MAX_VALUE, low8 = Float.MAX_VALUE;
		for (int j = last - KD_PERIOD + 2; j <= last; j++) {
			high8 = Math.max(high8, ((BarData) bars.get(j)).getHigh());
			low8 = Math.min(low8, ((BarData) bars.get(j)).getLow());
		}
		IndicatorSnapshot snapshot = new IndicatorSnapshot();
		snapshot.put("MAX8(D1HIGH)", high8);
		snapshot.put("MIN8(D1LOW)", low8);
		snapshot.put("D1KD_K9", k);
		snapshot.put("D1KD_D9", d);
		cache.put(symbol, snapshot);
		return true;
	}

	/**
	 * Today's K and D if the day closed at price: the raw stochastic of price within the 9-day
	 * range (the 8 days before plus price itself), smoothed by a third into yesterday's K and D.
	 * Returns 0 when K would rise to or above D from below (golden cross), 1 when it would fall
	 * to or below D from above (dead cross), and 2 otherwise.
	 */
	public int crossType(float price, float high8, float low8, float k, float d) {
		float high = Math.max(high8, price);
		float low = Math.min(low8, price);
		float rsv = high > low ? 100f * (price - low) / (high - low) : 50f;
		float newK = (2f * k + rsv) / 3f;
		float newD = (2f * d + newK) / 3f;
		if (k < d && newK >= newD)
			return 0;
		if (k > d && newK <= newD)
			return 1;
		return 2;
	}
}
