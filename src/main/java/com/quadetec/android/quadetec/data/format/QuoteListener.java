package com.quadetec.android.quadetec.data.format;

public interface QuoteListener {
	/**
	 * Reads or steps over one record at the reader's position.
	 */
	public void onData(BitReader reader);
}
