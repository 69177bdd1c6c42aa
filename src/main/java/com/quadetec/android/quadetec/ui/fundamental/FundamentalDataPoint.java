package com.quadetec.android.quadetec.ui.fundamental;

/**
 * The Class FundamentalDataPoint.
 */
public class FundamentalDataPoint {

	/** The period. */
	int period = 0;

	/** The value. */
	float value = Float.MIN_VALUE;

	/**
	 * Instantiates a new fundamental data point.
	 */
	public FundamentalDataPoint() {
		super();
	}

}
