package com.quadetec.android.quadetec.data.equationscreener;

/**
 * Told the progress of EquationScreenerLauncher's pattern screen of the alerted stocks.
 */
public interface EquationScreenerCallback {
	public void onScreenerStarted();

	/** symbol matched the pattern keys in text, such as "typed_long_3&custom_short_0". */
	public void onScreenerResult(String symbol, String text);

	public void onScreenerFinished();

	/** A screen was asked for while one was running. */
	public void onError();
}
