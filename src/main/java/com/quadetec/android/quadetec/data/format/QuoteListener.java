package com.quadetec.android.quadetec.data.format;

public interface QuoteListener {
	/**
	 * Receives each QuoteData delivered to this listener.
	 */
	public void onData(QuoteData data);
}
