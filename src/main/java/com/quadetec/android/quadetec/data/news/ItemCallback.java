/*
 * Callback that receives one loaded news item keyed by its serial number.
 */
package com.quadetec.android.quadetec.data.news;

public interface ItemCallback {
	void onItemLoaded(int serialNo, Object item);
}
