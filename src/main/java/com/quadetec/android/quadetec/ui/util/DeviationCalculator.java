package com.quadetec.android.quadetec.ui.util;

import com.quadetec.android.quadetec.data.cache.BarData;

/**
 * The standard deviation of the closes of the n bars ending at a bar.
 */
class DeviationCalculator {
	final IndicatorCalculator calculator;

	DeviationCalculator(IndicatorCalculator calculator) {
		this.calculator = calculator;
	}

	double calculate(int index, int n) {
		double sum = 0;
		double squares = 0;
		for (int i = index - n + 1; i <= index; i++) {
			double close = ((BarData) calculator.getBars().get(i)).getClose();
			sum += close;
			squares += close * close;
		}
		double mean = sum / n;
		return Math.sqrt(Math.max(0, squares / n - mean * mean));
	}
}
