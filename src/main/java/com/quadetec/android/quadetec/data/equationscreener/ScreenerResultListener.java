/*
 * Declares a callback receiving a request id, index, level, result code, a raw contents list and
 * an extra string.
 */
package com.quadetec.android.quadetec.data.equationscreener;

import java.util.List;

public interface ScreenerResultListener {
	public void onScreenerResult(int requestId, int index, int level, int resultCode, List contents, String extra);
}
