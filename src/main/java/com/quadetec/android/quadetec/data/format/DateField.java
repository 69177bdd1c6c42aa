package com.quadetec.android.quadetec.data.format;

/**
 * How PriceFormatter.formatDate shows a packed date ((year - 1960) << 9 | month << 5 | day).
 * ROC years count from 1912 (year - 1911); a quarter is the month's (Q1 to Q4).
 */
public enum DateField {
	/** "Q1" */
	Q,
	/** "03/15" */
	M_D,
	/** "2024/03/15" */
	Y_M_D,
	/** "113" */
	ROC_Y,
	/** "2024" */
	Year,
	/** "2024Q1" */
	YYYY_Q,
	/** "2024-03-15" */
	YYYY_MM_DD,
	/** "113Q1" */
	ROC_Y_Q,
	/** "20240315" */
	YYYY_MM_DD2,
	/** "2024" */
	YYYY,
	/** "113/03/15" */
	Y_M_D3,
	/** "24Q1" */
	YY_Q,
	/** "2024/03" */
	YYYY_MM,
	/** "Q1 2024" */
	Q_YYYY,
	/** "24/03/15" */
	YY_MM_DD,
	/** "24" */
	YY
}
