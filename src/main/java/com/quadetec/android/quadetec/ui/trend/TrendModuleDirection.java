package com.quadetec.android.quadetec.ui.trend;

/**
 * The ordinal is passed to TrendDataStore.loadModules, so keep this order.
 */
public enum TrendModuleDirection
{
	LONG, SHORT
}
