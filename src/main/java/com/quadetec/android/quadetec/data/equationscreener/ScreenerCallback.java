package com.quadetec.android.quadetec.data.equationscreener;

/**
 * Told the new advanced-criteria text after the criteria dialog is saved.
 */
public interface ScreenerCallback {
	public void onConditionChanged(String newFilter);
}
