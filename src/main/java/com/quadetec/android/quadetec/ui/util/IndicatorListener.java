package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.Period;
import com.quadetec.android.quadetec.data.stock.Commodity;

/**
 * Receives the values an IndicatorCalculator computes, bar by bar; returning true stops it.
 */
public interface IndicatorListener {
	boolean notifyValue(int ruleId, int paneId, Commodity dataSource, Period period, int barIndex, int date, int time,
			double value);

	void notifyFinished();
}
