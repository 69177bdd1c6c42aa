package com.quadetec.android.quadetec.data.feed;

import java.util.List;

/**
 * Receives the alert quotes (QuoteEntry items) of a Securities/21 reply or an RT/21 push.
 */
public interface DataSource {
	void onQuotes(List entries);
}
