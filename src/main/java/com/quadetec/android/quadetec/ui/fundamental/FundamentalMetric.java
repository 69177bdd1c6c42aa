package com.quadetec.android.quadetec.ui.fundamental;

/**
 * FinanceListAdapter matches these names as strings, so a renamed constant changes how it is
 * formatted.
 */
public enum FundamentalMetric {
	OperatingIncome, NetIncome, GrossMargin, NetValue, RevPerShare, ReturnOnEquity, ReturnOnAssets;

}
