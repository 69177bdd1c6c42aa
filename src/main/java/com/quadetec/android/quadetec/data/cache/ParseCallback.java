package com.quadetec.android.quadetec.data.cache;

/**
 * No data is passed; the receiver reads the parsed results from the shared state the parser
 * filled.
 */
public interface ParseCallback {
	/**
	 * Called when new data has been fully parsed.
	 * <p>
	 * It is recommended to call this only when the
	 * incoming sequence has ended.
	 * 
	 */
    void onParsed();
}
