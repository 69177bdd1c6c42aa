package com.quadetec.android.quadetec.ui.util;

/**
 * One operand series of an IndicatorCalculator formula, under its key: a value a bar, or a truth
 * a bar for condition operands.
 */
class SeriesResult {
	final IndicatorCalculator calculator;
	private String key;
	private double[] doubles;
	private boolean[] booleans;

	SeriesResult(IndicatorCalculator calculator) {
		this.calculator = calculator;
	}

	String getKey() {
		return key;
	}

	void setKey(String key) {
		this.key = key;
	}

	double[] getDoubles() {
		return doubles;
	}

	void setDoubles(double[] doubles) {
		this.doubles = doubles;
	}

	boolean[] getBooleans() {
		return booleans;
	}

	void setBooleans(boolean[] booleans) {
		this.booleans = booleans;
	}

	boolean isBoolean() {
		return booleans != null;
	}
}
