package com.quadetec.android.quadetec.data.indicator;

import android.content.Context;

import com.quadetec.android.quadetec.data.cache.DataListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The daily KD inputs of each symbol (the 8-day high and low before today and yesterday's K and D
 * of 9 days), and the test of whether a price would make today's K cross D.
 */
public class IndicatorCache {
	/** Snapshots by symbol code. */
	public static Map<String, IndicatorSnapshot> cache = new HashMap<String, IndicatorSnapshot>();

	final Context context;
	final DataListener listener;

	public IndicatorCache(Context context, DataListener listener) {
		this.context = context;
		this.listener = listener;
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
