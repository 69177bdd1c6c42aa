/*
 * Static holder of bar lists and request entry points. Both request methods first reset state when
 * the stock key or the period changes, then send a KLineRequestSender request with the stock, the
 * period and three integers. On first load, a static initializer registers a TrendChannelParser
 * for EOD packets of type 11 and creates the three lists.
 */
package com.quadetec.android.quadetec.data.cache;

import com.quadetec.android.quadetec.data.client.CallbackRegistry;
import com.quadetec.android.quadetec.data.client.RequestSender;
import com.quadetec.android.quadetec.data.company.StockEntry;
import com.quadetec.android.quadetec.data.format.PacketType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuoteStore {

	public static List dailyBars;
	public static List weeklyBars;
	public static List monthlyBars;

	private static String currentSymbol;
	private static Period currentPeriod;

	public static int getMinuteCount() {
		return minuteCount;
	}

	public static int getDailyCount() {
		return dailyCount;
	}

	public static void setPendingListener(ParseCallback listener) {
		pendingListener = listener;
	}

	public static void requestDaily(StockEntry stock, Period period, int a,
			int b, int c) {
		resetIfChanged(stock, period);
		// The parameter order is stock, period, a, b, c; the integers are boxed into the Object
		// array.
		Object[] params = new Object[] { stock, period, a, b, c };
		RequestSender.sendRequestDefault(new KLineRequestSender(), params);
	}
	
	public static void requestMinute(StockEntry stock, Period period, int a, int b,
			int c) {
		resetIfChanged(stock, period);
		Object[] params = new Object[] { stock, period, a, b, c };
		RequestSender.sendRequestDefault(new KLineRequestSender(), params);
	}

	private static void resetIfChanged(StockEntry stock, Period period) {
		// Compares by stock key and by period identity; a change in either counts as a new chart.
		if (!stock.getKey().equals(currentSymbol) || period != currentPeriod) {
			// Only monthlyBars is reset, to an immutable empty list; the daily and weekly lists
			// keep their contents.
			monthlyBars = Collections.emptyList();
			currentSymbol = stock.getKey();
			currentPeriod = period;
		}
	}

	static ParseCallback pendingListener;
	static short minuteCount;
	static short dailyCount;
	static {
		CallbackRegistry.register(PacketType.EOD, 11, new TrendChannelParser());
		dailyBars = new ArrayList();
		weeklyBars = new ArrayList();
		monthlyBars = new ArrayList();
	}

}
