/*
 * Receives either a list of parsed track results or an error status code.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import java.util.List;

public interface TrackFetchListener {
	public void onResults(List list);
	public void onError(int statusCode);
}
