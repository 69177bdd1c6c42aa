package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.BarData;

/**
 * The price range of the n bars ending at a bar: highest high less lowest low.
 */
class RangeCalculator {
	final IndicatorCalculator calculator;

	RangeCalculator(IndicatorCalculator calculator) {
		this.calculator = calculator;
	}

	double calculate(int index, int n) {
		double high = -Double.MAX_VALUE;
		double low = Double.MAX_VALUE;
		for (int i = index - n + 1; i <= index; i++) {
			BarData bar = (BarData) calculator.getBars().get(i);
			high = Math.max(high, bar.getHigh());
			low = Math.min(low, bar.getLow());
		}
		return high - low;
	}
}
